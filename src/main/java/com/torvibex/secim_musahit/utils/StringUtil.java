/*
 * Treats null and zero-length strings as empty; whitespace-only strings are not.
 */
package com.torvibex.secim_musahit.utils;

public class StringUtil {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
