/*
 * Serializable cell whose value/deger and name/adi fields act as two alias pairs: each getter
 * returns its own field, falling back to its partner when that field is null.
 */
package com.torvibex.secim_musahit.rest.model;

import java.io.Serializable;

public class TutanakIslemCell implements Serializable{
    String value;
    String deger;
    String name;
    String adi;

    public String getName() {
        // Example: with only adi set to "X", both getName and getAdi return "X"; null comes back
        // only when both fields of a pair are null.
        return name == null ?  adi:name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value == null ? deger:value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAdi() {
        return adi == null ? name : adi;
    }

    public void setAdi(String adi) {
        this.adi = adi;
    }

    public String getDeger() {
        return deger == null ? value : deger;
    }

    public void setDeger(String deger) {
        this.deger = deger;
    }
}
