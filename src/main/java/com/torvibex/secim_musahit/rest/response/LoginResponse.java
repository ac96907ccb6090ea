/*
 * Holds the flat fields of a login reply and turns them into one UserInformation through getKisi,
 * which LoginService stores after a successful login. Each field has a plain getter and setter
 * with no checks or defaults, so unset strings stay null and yetki_id stays 0.
 */
package com.torvibex.secim_musahit.rest.response;

import com.torvibex.secim_musahit.rest.base.DResponse;
import com.torvibex.secim_musahit.rest.model.UserInformation;

import java.io.Serializable;

public class LoginResponse extends DResponse implements Serializable {
    String kisi_id;

    /**
     * A new UserInformation is built on each call, with arguments in the order kisi_id, ad_soyad,
     * yetki, yetki_id, ilce_id, hash, token, type. Since most of these are Strings, reordering
     * them would swap values without a compile error.
     */
    public UserInformation getKisi() {
        return new UserInformation(kisi_id, ad_soyad, yetki, yetki_id, ilce_id, hash,token,type);
    }

    String ad_soyad;
    String yetki;
    int yetki_id;
    String ilce_id;
    String hash;
    String token;
    String type;

    public String getKisi_id() {
        return kisi_id;
    }

    public void setKisi_id(String kisi_id) {
        this.kisi_id = kisi_id;
    }

    public String getAd_soyad() {
        return ad_soyad;
    }

    public void setAd_soyad(String ad_soyad) {
        this.ad_soyad = ad_soyad;
    }

    public String getYetki() {
        return yetki;
    }

    public void setYetki(String yetki) {
        this.yetki = yetki;
    }

    public String getIlce_id() {
        return ilce_id;
    }

    public void setIlce_id(String ilce_id) {
        this.ilce_id = ilce_id;
    }

    public int getYetki_id() {
        return yetki_id;
    }

    public void setYetki_id(int yetki_id) {
        this.yetki_id = yetki_id;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
