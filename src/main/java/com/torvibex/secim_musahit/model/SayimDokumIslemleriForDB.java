/*
 * A Serializable holder of seven int fields, all starting at 0, exposed through plain getters and
 * setters that store any value unchecked.
 */
package com.torvibex.secim_musahit.model;

import java.io.Serializable;

public class SayimDokumIslemleriForDB  implements Serializable {
    /**
     * Each field name matches, one for one and in the same order, an int form field of
     * ApiInterface.sayimDokumIslemleri, so the values can be passed across in field order.
     */
    int zarf_kontrol=0;
    int seyyar_sandik=0;
    int seyyar_sandik_zarf=0;
    int artan_zarf=0;
    int oy_sayisi=0;
    int zarflar_tutuyor=0;
    /**
     * No code here derives toplam_gecerli_zarf from the other counts; it holds only what its
     * setter was last given.
     */
    int toplam_gecerli_zarf=0;

    public int getZarf_kontrol() {
        return zarf_kontrol;
    }

    public void setZarf_kontrol(int zarf_kontrol) {
        this.zarf_kontrol = zarf_kontrol;
    }

    public int getSeyyar_sandik() {
        return seyyar_sandik;
    }

    public void setSeyyar_sandik(int seyyar_sandik) {
        this.seyyar_sandik = seyyar_sandik;
    }

    public int getSeyyar_sandik_zarf() {
        return seyyar_sandik_zarf;
    }

    public void setSeyyar_sandik_zarf(int seyyar_sandik_zarf) {
        this.seyyar_sandik_zarf = seyyar_sandik_zarf;
    }

    public int getArtan_zarf() {
        return artan_zarf;
    }

    public void setArtan_zarf(int artan_zarf) {
        this.artan_zarf = artan_zarf;
    }

    public int getOy_sayisi() {
        return oy_sayisi;
    }

    public void setOy_sayisi(int oy_sayisi) {
        this.oy_sayisi = oy_sayisi;
    }

    public int getZarflar_tutuyor() {
        return zarflar_tutuyor;
    }

    public void setZarflar_tutuyor(int zarflar_tutuyor) {
        this.zarflar_tutuyor = zarflar_tutuyor;
    }

    public int getToplam_gecerli_zarf() {
        return toplam_gecerli_zarf;
    }

    public void setToplam_gecerli_zarf(int toplam_gecerli_zarf) {
        this.toplam_gecerli_zarf = toplam_gecerli_zarf;
    }
}
