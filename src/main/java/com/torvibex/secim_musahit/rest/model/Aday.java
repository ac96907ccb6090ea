package com.torvibex.secim_musahit.rest.model;

import java.io.Serializable;

/**
 * A candidate or party of one election type; totalOy holds the count entered on the device.
 */
public class Aday implements Serializable {
    String id;
    String adi;
    String sutun;
    /**
     * Defaults to 0 until a count is entered through setTotalOy.
     */
    int totalOy = 0;

    public String getId() {
        return id;
    }

    public String getAdi() {
        return adi;
    }

    public String getSutun() {
        return sutun;
    }

    public int getTotalOy() {
        return totalOy;
    }

    public void setTotalOy(int totalOy) {
        this.totalOy = totalOy;
    }
}
