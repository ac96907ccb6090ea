/*
 * Carries a list of SecimEvrak entries. Unlike most lists in these replies, Evraklar has no
 * initial value, so getEvraklar returns null until it is set.
 */
package com.torvibex.secim_musahit.rest.response;

import com.torvibex.secim_musahit.rest.base.DResponse;
import com.torvibex.secim_musahit.rest.model.SecimEvrak;

import java.io.Serializable;
import java.util.ArrayList;

public class SecimEvraklariResponse extends DResponse implements Serializable {
    ArrayList<SecimEvrak> Evraklar;

    public ArrayList<SecimEvrak> getEvraklar() {
        return Evraklar;
    }

    public void setEvraklar(ArrayList<SecimEvrak> evraklar) {
        Evraklar = evraklar;
    }
}
