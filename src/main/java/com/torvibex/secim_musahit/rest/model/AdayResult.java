/*
 * Serializable holder of two String fields and an int tally, each reached through a plain getter
 * and setter with no other logic.
 */
package com.torvibex.secim_musahit.rest.model;

import java.io.Serializable;

public class AdayResult implements Serializable{
    String aday_id;
    String sutun;
    /**
     * Starts at 0, so an instance whose setToplamOy is never called reports zero instead of
     * failing.
     */
    int toplamOy = 0;

    public String getSutun() {
        return sutun;
    }

    public void setSutun(String sutun) {
        this.sutun = sutun;
    }

    public String getAday_id() {
        return aday_id;
    }

    public void setAday_id(String aday_id) {
        this.aday_id = aday_id;
    }

    public int getToplamOy() {
        return toplamOy;
    }

    public void setToplamOy(int toplamOy) {
        this.toplamOy = toplamOy;
    }
}
