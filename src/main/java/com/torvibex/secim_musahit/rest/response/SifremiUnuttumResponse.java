package com.torvibex.secim_musahit.rest.response;

import com.torvibex.secim_musahit.rest.base.DResponse;

import java.io.Serializable;

/**
 * Response body for the forgotten-password call.
 */
public class SifremiUnuttumResponse extends DResponse implements Serializable {
    // Field name matches the JSON key of the service response
    String a;

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }
}
