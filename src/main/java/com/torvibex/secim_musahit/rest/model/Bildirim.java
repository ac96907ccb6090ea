package com.torvibex.secim_musahit.rest.model;

import java.io.Serializable;

/**
 * One notification: title, text and date as the backend sends them.
 */
public class Bildirim implements Serializable {
    String baslik;
    String icerik;
    /**
     * Kept as the text sent; nothing here parses or checks its date format.
     */
    String tarih;

    public String getBaslik() {
        return baslik;
    }

    public String getIcerik() {
        return icerik;
    }

    public String getTarih() {
        return tarih;
    }
}
