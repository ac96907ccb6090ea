package com.torvibex.secim_musahit.rest.base;

import java.io.Serializable;

/**
 * Envelope of every backend reply: success flag, message, the payload under "data" and an
 * optional redirecturl to open.
 */
public class DResponse<T> implements Serializable {
    /**
     * Set only when a reply is read in; there are no setters, so success stays false unless the
     * reply says true.
     */
    boolean success;
    String message;
    T data;
    String redirecturl;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public String getRedirecturl() {
        return redirecturl;
    }
}
