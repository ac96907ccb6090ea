/*
 * Carries one box's count record as read-only strings: the election type and its name, the box
 * number, the date added, the valid total, and the person's id and names. Every value stays a
 * String, including the total, so a reader must parse it. There are no setters, so the fields are
 * filled without calling this class's code.
 */
package com.torvibex.secim_musahit.rest.model;

import java.io.Serializable;

/**
 * One box's count result of a school's monitoring page, as OkulIzlemeResponse groups it.
 */
public class SayimDokumIslemi implements Serializable {
    String secim_turu;
    String secim_turu_adi;
    String s_no;
    String eklenme_tarihi;
    String gecerli_toplam;
    String kisi_id;
    String kisi_ad;
    String kisi_soyad;

    public String getSecim_turu() {
        return secim_turu;
    }

    public String getSecim_turu_adi() {
        return secim_turu_adi;
    }

    public String getS_no() {
        return s_no;
    }

    public String getEklenme_tarihi() {
        return eklenme_tarihi;
    }

    public String getGecerli_toplam() {
        return gecerli_toplam;
    }

    public String getKisi_id() {
        return kisi_id;
    }

    public String getKisi_ad() {
        return kisi_ad;
    }

    public String getKisi_soyad() {
        return kisi_soyad;
    }
}
