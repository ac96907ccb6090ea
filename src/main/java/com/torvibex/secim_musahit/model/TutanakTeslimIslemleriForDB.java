/*
 * A Serializable holder of six int fields, each starting at 0, read and written through getters
 * and setters that do no checks.
 */
package com.torvibex.secim_musahit.model;

import java.io.Serializable;

public class TutanakTeslimIslemleriForDB  implements Serializable {
    /**
     * The parts of ApiInterfacePhoto.tutanakTeslim2Sahis use four of these names: tutanak_imza,
     * tutanak_muhur, oylar_tutuyor and tutanak_aldim. Where this class has nusha_teslim and
     * kime_teslim, the parts are tutanak_teslim and teslim_kime. Each int must be wrapped in a
     * RequestBody before that call.
     */
    int nusha_teslim=0;
    int kime_teslim=0;
    int tutanak_imza=0;
    int tutanak_muhur=0;
    int oylar_tutuyor=0;
    int tutanak_aldim=0;

    public int getNusha_teslim() {
        return nusha_teslim;
    }

    public void setNusha_teslim(int nusha_teslim) {
        this.nusha_teslim = nusha_teslim;
    }

    public int getKime_teslim() {
        return kime_teslim;
    }

    public void setKime_teslim(int kime_teslim) {
        this.kime_teslim = kime_teslim;
    }

    public int getTutanak_imza() {
        return tutanak_imza;
    }

    public void setTutanak_imza(int tutanak_imza) {
        this.tutanak_imza = tutanak_imza;
    }

    public int getTutanak_muhur() {
        return tutanak_muhur;
    }

    public void setTutanak_muhur(int tutanak_muhur) {
        this.tutanak_muhur = tutanak_muhur;
    }

    public int getOylar_tutuyor() {
        return oylar_tutuyor;
    }

    public void setOylar_tutuyor(int oylar_tutuyor) {
        this.oylar_tutuyor = oylar_tutuyor;
    }

    public int getTutanak_aldim() {
        return tutanak_aldim;
    }

    public void setTutanak_aldim(int tutanak_aldim) {
        this.tutanak_aldim = tutanak_aldim;
    }
}
