/*
 * Serializable bean with two String fields and a two-level map of TutanakIslemCell values, keyed
 * first by one string and then by another.
 */
package com.torvibex.secim_musahit.rest.model;

import java.io.Serializable;
import java.util.Map;

public class TutanakIslemi implements Serializable{
    String secim_turu;
    String secim_turu_adi;
    /**
     * Stored by reference with no copy; lookups must check both levels for null, since nothing
     * here fills or guards the map.
     */
    Map<String,Map<String,TutanakIslemCell>> data;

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

    public Map<String, Map<String, TutanakIslemCell>> getData() {
        return data;
    }

    public void setData(Map<String, Map<String, TutanakIslemCell>> data) {
        this.data = data;
    }
}
