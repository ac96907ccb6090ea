/*
 * Carries the Sandik entries of one school alongside the inherited DResponse data, as returned
 * through OkulService.getSandikListesiByOkulId. The list starts empty.
 */
package com.torvibex.secim_musahit.rest.response;

import com.torvibex.secim_musahit.rest.base.DResponse;
import com.torvibex.secim_musahit.rest.model.Sandik;

import java.io.Serializable;
import java.util.ArrayList;

public class OkuldakiSandiklarResponse extends DResponse implements Serializable {

    ArrayList<Sandik> sandiklar = new ArrayList<>();

    public ArrayList<Sandik> getSandiklar() {
        return sandiklar;
    }

    public void setSandiklar(ArrayList<Sandik> sandiklar) {
        this.sandiklar = sandiklar;
    }
}
