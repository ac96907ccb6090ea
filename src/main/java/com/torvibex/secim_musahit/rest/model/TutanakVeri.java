/*
 * Serializable wrapper around one String field, veri, read and written through a getter and
 * setter.
 */
package com.torvibex.secim_musahit.rest.model;

import java.io.Serializable;

public class TutanakVeri implements Serializable {
    String veri;

    public String getVeri() {
        return veri;
    }

    public void setVeri(String veri) {
        this.veri = veri;
    }
}
