/*
 * Adds no fields, so it carries only the inherited DResponse data.
 */
package com.torvibex.secim_musahit.rest.response;

import com.torvibex.secim_musahit.rest.base.DResponse;

import java.io.Serializable;

public class EmptyResponse extends DResponse implements Serializable {
}
