/*
 * Serializable holder of six String fields that, unlike the other beans in this package, has only
 * an all-arguments constructor, so it cannot be built without supplying every value at once. The
 * setters can still replace any field afterwards.
 */
package com.torvibex.secim_musahit.rest.model;

import java.io.Serializable;

public class SandikSayimDokumSonuc implements Serializable {
    String s_no ;
    /**
     * Kept as a raw string; no parsing or format check is done on it.
     */
    String eklenme_tarihi ;
    /**
     * Stored as text, so summing or comparing it numerically requires parsing by the caller.
     */
    String gecerli_toplam ;
    String kisi_id ;
    String kisi_ad ;
    String kisi_soyad ;

    /**
     * Arguments are stored in the order given with no checks; null is accepted for any of them.
     */
    public SandikSayimDokumSonuc(String s_no, String eklenme_tarihi, String gecerli_toplam, String kisi_id, String kisi_ad, String kisi_soyad) {
        this.s_no = s_no;
        this.eklenme_tarihi = eklenme_tarihi;
        this.gecerli_toplam = gecerli_toplam;
        this.kisi_id = kisi_id;
        this.kisi_ad = kisi_ad;
        this.kisi_soyad = kisi_soyad;
    }

    public String getS_no() {
        return s_no;
    }

    public void setS_no(String s_no) {
        this.s_no = s_no;
    }

    public String getEklenme_tarihi() {
        return eklenme_tarihi;
    }

    public void setEklenme_tarihi(String eklenme_tarihi) {
        this.eklenme_tarihi = eklenme_tarihi;
    }

    public String getGecerli_toplam() {
        return gecerli_toplam;
    }

    public void setGecerli_toplam(String gecerli_toplam) {
        this.gecerli_toplam = gecerli_toplam;
    }

    public String getKisi_id() {
        return kisi_id;
    }

    public void setKisi_id(String kisi_id) {
        this.kisi_id = kisi_id;
    }

    public String getKisi_ad() {
        return kisi_ad;
    }

    public void setKisi_ad(String kisi_ad) {
        this.kisi_ad = kisi_ad;
    }

    public String getKisi_soyad() {
        return kisi_soyad;
    }

    public void setKisi_soyad(String kisi_soyad) {
        this.kisi_soyad = kisi_soyad;
    }
}
