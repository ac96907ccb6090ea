package com.torvibex.secim_musahit.rest.model;

import java.io.Serializable;

/**
 * One election document: its title and the address it is read at.
 */
public class SecimEvrak implements Serializable {
    String adi;
    /**
     * Used as given; nothing here checks that it is well formed.
     */
    String url;

    public String getAdi() {
        return adi;
    }

    public String getUrl() {
        return url;
    }
}
