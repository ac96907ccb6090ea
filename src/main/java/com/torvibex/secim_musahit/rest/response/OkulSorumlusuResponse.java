/*
 * Carries a list of Okul entries alongside the inherited DResponse data, and OkulService hands it
 * on from getOkulSorumlusu. The list starts empty.
 */
package com.torvibex.secim_musahit.rest.response;

import com.torvibex.secim_musahit.rest.base.DResponse;
import com.torvibex.secim_musahit.rest.model.Okul;

import java.io.Serializable;
import java.util.ArrayList;

public class OkulSorumlusuResponse extends DResponse implements Serializable {

    ArrayList<Okul> okullar = new ArrayList<>();

    public ArrayList<Okul> getOkullar() {
        return okullar;
    }

    public void setOkullar(ArrayList<Okul> okullar) {
        this.okullar = okullar;
    }
}
