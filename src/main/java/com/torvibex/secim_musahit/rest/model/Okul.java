/*
 * Serializable bean of nine String fields with no logic beyond getters and setters: an okul_id,
 * okul_adi and okul_adres triple followed by three id-and-name pairs for mahalle, ilce and il.
 * Every field is package-private, so other classes in this package can read and write them
 * directly without going through the accessors.
 */
package com.torvibex.secim_musahit.rest.model;

import java.io.Serializable;

public class Okul implements Serializable {
    /**
     * All fields stay null until set; nothing here trims or validates them, and ids are kept as
     * text so no numeric parsing happens.
     */
    String okul_id ;
    String okul_adi ;
    String okul_adres ;
    /**
     * Each id field sits beside its name field, but setting one never updates the other, so
     * callers must keep each pair in step themselves.
     */
    String mahalle_id ;
    String mahalle ;
    String ilce_id ;
    String ilce ;
    String il_id ;
    String il ;

    public String getOkul_id() {
        return okul_id;
    }

    public void setOkul_id(String okul_id) {
        this.okul_id = okul_id;
    }

    public String getOkul_adi() {
        return okul_adi;
    }

    public void setOkul_adi(String okul_adi) {
        this.okul_adi = okul_adi;
    }

    public String getOkul_adres() {
        return okul_adres;
    }

    public void setOkul_adres(String okul_adres) {
        this.okul_adres = okul_adres;
    }

    public String getMahalle_id() {
        return mahalle_id;
    }

    public void setMahalle_id(String mahalle_id) {
        this.mahalle_id = mahalle_id;
    }

    public String getMahalle() {
        return mahalle;
    }

    public void setMahalle(String mahalle) {
        this.mahalle = mahalle;
    }

    public String getIlce_id() {
        return ilce_id;
    }

    public void setIlce_id(String ilce_id) {
        this.ilce_id = ilce_id;
    }

    public String getIlce() {
        return ilce;
    }

    public void setIlce(String ilce) {
        this.ilce = ilce;
    }

    public String getIl_id() {
        return il_id;
    }

    public void setIl_id(String il_id) {
        this.il_id = il_id;
    }

    public String getIl() {
        return il;
    }

    public void setIl(String il) {
        this.il = il;
    }

}
