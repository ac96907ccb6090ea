package com.torvibex.secim_musahit.rest.model;

import java.io.Serializable;

/**
 * A person responsible at one level; durum is 1 once they reported their arrival.
 */
public class Sorumlu implements Serializable {
    String ad_soyad;
    String yetki;
    String telefon;
    /**
     * Compare with 1 rather than testing for nonzero, since only 1 is described as arrived.
     */
    int durum;

    public String getAd_soyad() {
        return ad_soyad;
    }

    public String getYetki() {
        return yetki;
    }

    public String getTelefon() {
        return telefon;
    }

    public int getDurum() {
        return durum;
    }
}
