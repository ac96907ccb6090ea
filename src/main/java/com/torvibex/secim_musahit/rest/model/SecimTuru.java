/*
 * Serializable pair of String fields, secim_turu and adi, each with a plain getter and setter and
 * null until set.
 */
package com.torvibex.secim_musahit.rest.model;

import java.io.Serializable;

public class SecimTuru implements Serializable {

    String secim_turu;
    String adi;

    public String getSecim_turu() {
        return secim_turu;
    }

    public void setSecim_turu(String secim_turu) {
        this.secim_turu = secim_turu;
    }

    public String getAdi() {
        return adi;
    }

    public void setAdi(String adi) {
        this.adi = adi;
    }
}
