/*
 * Loads the saved user from preferences and decides, from permission ids or a title, whether phone
 * calls are allowed.
 */
package com.torvibex.secim_musahit.utils;

import com.torvibex.secim_musahit.Constants;
import com.torvibex.secim_musahit.MainActivity;
import com.torvibex.secim_musahit.rest.model.UserInformation;

public class UserUtil {

    /**
     * Each call parses the stored JSON again and returns null when no user has been saved.
     */
    public static UserInformation getCurrentUser() {
        return SharedUtil.getDefaults(Constants.KEY_USER_INFORMATION, MainActivity.getContext(), UserInformation.class);
    }

    /**
     * Returns true only for the three permission constants listed below.
     */
    public static boolean isUserCanMakePhoneCall(UserInformation userInformation) {
        int yetkiId = userInformation.getYetki_id();

        return (
                yetkiId == Constants.YETKI_ID_OKUL_SORUMLUSU
                        ||
                        yetkiId == Constants.YETKI_ID_SANDIK_KURULU_UYESI
                        ||
                        yetkiId == Constants.YETKI_ID_MUSAHIT
        );
    }

    /**
     * Compares in lower case by substring; for example "Okul Sorumlusu" becomes "okul sorumlusu",
     * which contains "oku", so the result is true. A null title throws.
     */
    public static boolean isUserCallable(String unvan) {
        return (
                unvan.toLowerCase().contains("oku")
                        ||
                        unvan.toLowerCase().contains("sandık")
                        ||
                        unvan.toLowerCase().contains("müşahit")
        );
    }
}
