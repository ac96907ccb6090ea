/*
 * Serializable bean holding two String fields, a single basliklar string and a list of TutanakVeri
 * items, each read and written through a getter and setter.
 */
package com.torvibex.secim_musahit.rest.model;

import java.io.Serializable;
import java.util.List;

public class TutanakIslem implements Serializable{

    String secim_turu;
    String secim_turu_adi;
    String basliklar;
    /**
     * The list reference is stored and returned as is, so changes made through the getter's result
     * show up in this object; it stays null until setVeriler runs.
     */
    List<TutanakVeri> veriler;

    public String getSecim_turu() {
        return secim_turu;
    }

    public void setSecim_turu(String secim_turu) {
        this.secim_turu = secim_turu;
    }

    public String getSecim_turu_adi() {
        return secim_turu_adi;
    }

    public void setSecim_turu_adi(String secim_turu_adi) {
        this.secim_turu_adi = secim_turu_adi;
    }

    public String getBasliklar() {
        return basliklar;
    }

    public void setBasliklar(String basliklar) {
        this.basliklar = basliklar;
    }

    public List<TutanakVeri> getVeriler() {
        return veriler;
    }

    public void setVeriler(List<TutanakVeri> veriler) {
        this.veriler = veriler;
    }
}
