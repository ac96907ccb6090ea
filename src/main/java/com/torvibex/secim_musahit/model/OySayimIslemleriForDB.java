/*
 * A Serializable holder for a valid total and a list of AdayResult; no code ties the total to the
 * list.
 */
package com.torvibex.secim_musahit.model;

import com.torvibex.secim_musahit.rest.model.AdayResult;

import java.io.Serializable;
import java.util.ArrayList;

public class OySayimIslemleriForDB  implements Serializable {
    int gecerli_toplam=0;
    /**
     * getSonuclar returns this live list, and setSonuclar swaps in the reference it is given, not
     * a copy.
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
}
