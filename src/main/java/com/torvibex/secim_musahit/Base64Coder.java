package com.torvibex.secim_musahit;

import android.util.Base64;

/**
 * Base64 for the objects Helper keeps in SharedPreferences.
 */
public class Base64Coder {

    /**
     * NO_WRAP leaves out line breaks, so the stored text is one line; decode must be given the
     * same flag.
     */
    public static char[] encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP).toCharArray();
    }

    public static byte[] decode(String s) {
        return Base64.decode(s, Base64.NO_WRAP);
    }
}
