/*
 * Carries a list of SecimTuru entries in secimler, alongside the inherited DResponse data. The
 * list starts empty until a setter replaces it.
 */
package com.torvibex.secim_musahit.rest.response;

import com.torvibex.secim_musahit.rest.base.DResponse;
import com.torvibex.secim_musahit.rest.model.SecimTuru;

import java.io.Serializable;
import java.util.ArrayList;

public class SecimTuruResponse extends DResponse implements Serializable {
    ArrayList<SecimTuru> secimler = new ArrayList<>();
    public ArrayList<SecimTuru> getSecimler() {
        return secimler;
    }

    public void setSecimler(ArrayList<SecimTuru> secimler) {
        this.secimler = secimler;
    }
}
