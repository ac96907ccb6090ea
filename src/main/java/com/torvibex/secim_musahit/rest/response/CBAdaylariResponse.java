/*
 * Carries a list of Aday entries alongside the inherited DResponse data, and the list starts
 * empty. It has the same shape as AdaylarResponse but is a separate type.
 */
package com.torvibex.secim_musahit.rest.response;

import com.torvibex.secim_musahit.rest.base.DResponse;
import com.torvibex.secim_musahit.rest.model.Aday;

import java.io.Serializable;
import java.util.ArrayList;

public class CBAdaylariResponse extends DResponse implements Serializable {

    ArrayList<Aday> adaylar = new ArrayList<>();

    public ArrayList<Aday> getAdaylar() {
        return adaylar;
    }

    public void setAdaylar(ArrayList<Aday> adaylar) {
        this.adaylar = adaylar;
    }
}
