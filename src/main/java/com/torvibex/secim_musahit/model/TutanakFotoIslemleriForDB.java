/*
 * A Serializable holder of two int totals and a list of AdayResult. It has the same shape as
 * OySayimIslemleriForDB plus toplam_oy.
 */
package com.torvibex.secim_musahit.model;

import com.torvibex.secim_musahit.rest.model.AdayResult;

import java.io.Serializable;
import java.util.ArrayList;

public class TutanakFotoIslemleriForDB  implements Serializable {
    int gecerli_toplam=0;
    int toplam_oy=0;
    /**
     * The list starts empty and is handed out and replaced by reference, so edits made through
     * getSonuclar change this object.
     */
    ArrayList<AdayResult> sonuclar =new ArrayList<>();

    public int getGecerli_toplam() {
        return gecerli_toplam;
    }

    public void setGecerli_toplam(int gecerli_toplam) {
        this.gecerli_toplam = gecerli_toplam;
    }

    public ArrayList<AdayResult> getSonuclar() {
        return sonuclar;
    }

    public void setSonuclar(ArrayList<AdayResult> sonuclar) {
        this.sonuclar = sonuclar;
    }

    public int getToplam_oy() {
        return toplam_oy;
    }

    public void setToplam_oy(int toplam_oy) {
        this.toplam_oy = toplam_oy;
    }
}
