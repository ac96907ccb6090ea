/*
 * Holds the logged-in person's id, name, role text and role number, district, hash and token. The
 * constructor sets all eight fields, and only getters follow. As a Serializable object with plain
 * fields, it can be written out and read back as one unit.
 */
package com.torvibex.secim_musahit.rest.model;

import java.io.Serializable;

/**
 * The logged-in person as LoginResponse.getKisi builds it; stored as JSON by SharedUtil.
 */
public class UserInformation implements Serializable {
    String kisi_id;
    String ad_soyad;
    String yetki;
    int yetki_id;
    String ilce_id;
    String hash;
    String token;
    String type;

    /**
     * Arguments are stored as given, with no null or format check, so an empty id or token reaches
     * the getters unchanged.
     */
    public UserInformation(String kisi_id, String ad_soyad, String yetki, int yetki_id, String ilce_id, String hash, String token, String type) {
        this.kisi_id = kisi_id;
        this.ad_soyad = ad_soyad;
        this.yetki = yetki;
        this.yetki_id = yetki_id;
        this.ilce_id = ilce_id;
        this.hash = hash;
        this.token = token;
        this.type = type;
    }

    public String getKisi_id() {
        return kisi_id;
    }

    /**
     * The same value as getKisi_id; the local drafts are keyed by it.
     */
    public String getUserId() {
        return kisi_id;
    }

    public String getAdSoyad() {
        return ad_soyad;
    }

    public String getYetki() {
        return yetki;
    }

    public int getYetki_id() {
        return yetki_id;
    }

    public String getIlce_id() {
        return ilce_id;
    }

    public String getHash() {
        return hash;
    }

    public String getToken() {
        return token;
    }
}
