/*
 * Carries four Sorumlu lists named il, ilce, okul and sandik, alongside the inherited DResponse
 * data, as returned by OkulService.getSorumluListesiByOkulId for one school. All four start empty,
 * so a missing group reads as an empty list rather than null, unless null is set through a setter.
 */
package com.torvibex.secim_musahit.rest.response;

import com.torvibex.secim_musahit.rest.base.DResponse;
import com.torvibex.secim_musahit.rest.model.Sorumlu;

import java.io.Serializable;
import java.util.ArrayList;

public class SorumluResponse extends DResponse implements Serializable {

    ArrayList<Sorumlu> il = new ArrayList<>();
    ArrayList<Sorumlu> ilce = new ArrayList<>();
    ArrayList<Sorumlu> okul = new ArrayList<>();
    ArrayList<Sorumlu> sandik = new ArrayList<>();

    public ArrayList<Sorumlu> getIl() {
        return il;
    }

    public void setIl(ArrayList<Sorumlu> il) {
        this.il = il;
    }

    public ArrayList<Sorumlu> getIlce() {
        return ilce;
    }

    public void setIlce(ArrayList<Sorumlu> ilce) {
        this.ilce = ilce;
    }

    public ArrayList<Sorumlu> getOkul() {
        return okul;
    }

    public void setOkul(ArrayList<Sorumlu> okul) {
        this.okul = okul;
    }

    public ArrayList<Sorumlu> getSandik() {
        return sandik;
    }

    public void setSandik(ArrayList<Sorumlu> sandik) {
        this.sandik = sandik;
    }
}
