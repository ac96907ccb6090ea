/*
 * Serializable bean of twelve String fields reached through getter and setter pairs, with no other
 * behaviour. It holds its own copies of the okul_id, okul_adi and the mahalle, ilce and il
 * id-and-name pairs that Okul also has; nothing links a Sandik to an Okul instance, so changing
 * one leaves the other untouched.
 */
package com.torvibex.secim_musahit.rest.model;

import java.io.Serializable;

public class Sandik implements Serializable {
    /**
     * Every field starts as null until its setter runs.
     */
    String bolge_id;
    String sandik_id;
    /**
     * Kept apart from sandik_id; the two are independent fields and neither setter touches the
     * other.
     */
    String sandik_no;
    /**
     * Held as a String even though it reads as a count, so any arithmetic needs parsing by the
     * caller, which fails on null or non-digit text.
     */
    String secmen_sayisi;
    String okul_id;
    String okul_adi;
    String mahalle_id;
    String mahalle;
    String ilce_id;
    String ilce;
    String il_id;
    String il;

    public String getBolge_id() {
        return bolge_id;
    }

    public void setBolge_id(String bolge_id) {
        this.bolge_id = bolge_id;
    }

    public String getSandik_id() {
        return sandik_id;
    }

    public void setSandik_id(String sandik_id) {
        this.sandik_id = sandik_id;
    }

    public String getSandik_no() {
        return sandik_no;
    }

    public void setSandik_no(String sandik_no) {
        this.sandik_no = sandik_no;
    }

    public String getSecmen_sayisi() {
        return secmen_sayisi;
    }

    public void setSecmen_sayisi(String secmen_sayisi) {
        this.secmen_sayisi = secmen_sayisi;
    }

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
