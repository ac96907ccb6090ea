/*
 * Carries a list of Aday entries alongside the inherited DResponse data. The list starts empty, so
 * reading it before anything is set gives an empty list rather than null.
 */
package com.torvibex.secim_musahit.rest.response;

import com.torvibex.secim_musahit.rest.base.DResponse;
import com.torvibex.secim_musahit.rest.model.Aday;

import java.io.Serializable;
import java.util.ArrayList;

public class AdaylarResponse extends DResponse implements Serializable {

    ArrayList<Aday> adaylar = new ArrayList<>();

    public ArrayList<Aday> getAdaylar() {
        return adaylar;
    }

    public void setAdaylar(ArrayList<Aday> adaylar) {
        this.adaylar = adaylar;
    }
}
