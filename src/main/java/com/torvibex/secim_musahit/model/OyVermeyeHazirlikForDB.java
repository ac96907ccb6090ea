/*
 * A Serializable holder of seven int fields, each starting at 0, with plain getters and setters
 * that store any value without a range check.
 */
package com.torvibex.secim_musahit.model;

import java.io.Serializable;

public class OyVermeyeHazirlikForDB  implements Serializable {
    /**
     * ApiInterface.sabahIslemleri names two of these fields differently: gelen_pusula_cb and
     * gelen_pusula_mv are sent there as cb_pusula and mv_pusula. The other five keep their names,
     * so a caller copying values across must map those two by hand.
     */
    int gelen_pusula_cb=0;
    int gelen_pusula_mv=0;
    int gelen_zarf=0;
    int sandik_kurulu=0;
    int pusula_muhur=0;
    int zarf_muhur=0;
    int deftere_islendi=0;

    public int getGelen_pusula_cb() {
        return gelen_pusula_cb;
    }

    public void setGelen_pusula_cb(int gelen_pusula_cb) {
        this.gelen_pusula_cb = gelen_pusula_cb;
    }

    public int getGelen_pusula_mv() {
        return gelen_pusula_mv;
    }

    public void setGelen_pusula_mv(int gelen_pusula_mv) {
        this.gelen_pusula_mv = gelen_pusula_mv;
    }

    public int getGelen_zarf() {
        return gelen_zarf;
    }

    public void setGelen_zarf(int gelen_zarf) {
        this.gelen_zarf = gelen_zarf;
    }

    public int getSandik_kurulu() {
        return sandik_kurulu;
    }

    public void setSandik_kurulu(int sandik_kurulu) {
        this.sandik_kurulu = sandik_kurulu;
    }

    public int getPusula_muhur() {
        return pusula_muhur;
    }

    public void setPusula_muhur(int pusula_muhur) {
        this.pusula_muhur = pusula_muhur;
    }

    public int getZarf_muhur() {
        return zarf_muhur;
    }

    public void setZarf_muhur(int zarf_muhur) {
        this.zarf_muhur = zarf_muhur;
    }

    public int getDeftere_islendi() {
        return deftere_islendi;
    }

    public void setDeftere_islendi(int deftere_islendi) {
        this.deftere_islendi = deftere_islendi;
    }
}
