/*
 * Holds one set of values as plain fields with getters and setters and no checks. The class is
 * Serializable, and its five field names are also the form field names in
 * ApiInterface.aksamIslemleri.
 */
package com.torvibex.secim_musahit.model;

import java.io.Serializable;

public class AksamIslemleriForDB  implements Serializable {
    /**
     * Strings start as empty and ints as 0, so a getter on a new instance never returns null
     * unless a setter has been given null.
     */
    String baslangic_saat="";
    int diger_oy_sayi=0;
    int belge_teslim=0;
    int sandik_dilekce=0;
    String sandik_dilekce_neden="";

    public String getBaslangic_saat() {
        return baslangic_saat;
    }

    public void setBaslangic_saat(String baslangic_saat) {
        this.baslangic_saat = baslangic_saat;
    }

    public int getDiger_oy_sayi() {
        return diger_oy_sayi;
    }

    public void setDiger_oy_sayi(int diger_oy_sayi) {
        this.diger_oy_sayi = diger_oy_sayi;
    }

    public int getBelge_teslim() {
        return belge_teslim;
    }

    public void setBelge_teslim(int belge_teslim) {
        this.belge_teslim = belge_teslim;
    }

    public int getSandik_dilekce() {
        return sandik_dilekce;
    }

    public void setSandik_dilekce(int sandik_dilekce) {
        this.sandik_dilekce = sandik_dilekce;
    }

    public String getSandik_dilekce_neden() {
        return sandik_dilekce_neden;
    }

    public void setSandik_dilekce_neden(String sandik_dilekce_neden) {
        this.sandik_dilekce_neden = sandik_dilekce_neden;
    }

}
