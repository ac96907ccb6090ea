/*
 * Carries a list in the field partiler whose items are Aday objects, alongside the inherited
 * DResponse data. The list starts empty.
 */
package com.torvibex.secim_musahit.rest.response;

import com.torvibex.secim_musahit.rest.base.DResponse;
import com.torvibex.secim_musahit.rest.model.Aday;

import java.io.Serializable;
import java.util.ArrayList;

public class PartilerResponse extends DResponse implements Serializable {

    ArrayList<Aday> partiler = new ArrayList<>();

    public ArrayList<Aday> getPartiler() {
        return partiler;
    }

    public void setPartiler(ArrayList<Aday> partiler) {
        this.partiler = partiler;
    }
}
