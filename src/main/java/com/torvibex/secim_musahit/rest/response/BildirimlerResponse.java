/*
 * Carries a list of Bildirim entries in the field liste, alongside the inherited DResponse data.
 * It starts as an empty list until a setter replaces it.
 */
package com.torvibex.secim_musahit.rest.response;

import com.torvibex.secim_musahit.rest.base.DResponse;
import com.torvibex.secim_musahit.rest.model.Bildirim;

import java.io.Serializable;
import java.util.ArrayList;

public class BildirimlerResponse extends DResponse implements Serializable {
    ArrayList<Bildirim> liste = new ArrayList<>();

    public ArrayList<Bildirim> getListe() {
        return liste;
    }

    public void setListe(ArrayList<Bildirim> liste) {
        this.liste = liste;
    }
}
