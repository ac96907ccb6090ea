/*
 * Carries a single Sandik alongside the inherited DResponse data. It has no default and stays null
 * until set.
 */
package com.torvibex.secim_musahit.rest.response;

import com.torvibex.secim_musahit.rest.base.DResponse;
import com.torvibex.secim_musahit.rest.model.Sandik;

import java.io.Serializable;

public class SandikDetayResponse extends DResponse implements Serializable {
    Sandik sandik;

    public Sandik getSandik() {
        return sandik;
    }

    public void setSandik(Sandik sandik) {
        this.sandik = sandik;
    }
}
