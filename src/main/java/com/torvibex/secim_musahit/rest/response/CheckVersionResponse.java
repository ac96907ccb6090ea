package com.torvibex.secim_musahit.rest.response;

import com.torvibex.secim_musahit.rest.base.DResponse;

import java.io.Serializable;

/**
 * Reply of the version check; its message and redirecturl travel in the DResponse envelope.
 */
public class CheckVersionResponse extends DResponse implements Serializable {
}
