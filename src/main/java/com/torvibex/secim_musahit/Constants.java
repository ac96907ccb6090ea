/*
 * Holds static values shared across the app: the preferences file name, keys for each stored form
 * and for user data, and fragment indexes. It also holds permission role ids, the storage folder
 * and the permissions to request. Several fields are not final, so code elsewhere could reassign
 * them at runtime.
 */
package com.torvibex.secim_musahit;

import android.Manifest;
import android.os.Environment;

public class Constants {
    public static String SHARED_PREF="secim_musahit_prefs";
    /**
     * Indexes 0 to 6 are consecutive and distinct, so each screen maps to exactly one value.
     */
    public static final int FRAGMENT_HOME =0;
    public static final int FRAGMENT_SORUMLU_LISTESI =1;
    public static final int FRAGMENT_SORUN_BILDIR =2;
    public static final int FRAGMENT_BILDIRIMLER =3;
    public static final int FRAGMENT_MUSAHIT_KITI =4;
    public static final int FRAGMENT_OKUL_IZLEME =5;
    public static final int FRAGMENT_LOGOUT =6;
    public static final String REDIRECT_URL = "REDIRECT_URL";
    public static final String SHARED_USER = "SHARED_USER";
    public static String LOG_TAG ="Secim Musahit Log";

    /**
     * Computed once, at class load, from the external storage root plus a fixed subfolder.
     */
    public static String BASE_DIR = Environment.getExternalStorageDirectory().getAbsoluteFile()+"/IyiSecim";
    /**
     * 1678 fits in the lower 16 bits that Android allows for permission request codes.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 1678;

    /**
     * All three permissions are requested together, camera included.
     */
    public static String PERMISSIONS_STORAGE[] = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Role ids 1 to 3 are distinct values compared against user data.
     */
    public  static int YETKI_ID_OKUL_SORUMLUSU=1;
    public  static int YETKI_ID_SANDIK_KURULU_UYESI=2;
    public  static int YETKI_ID_MUSAHIT=3;


    public static String REQUEST_TYPE = "Android";
    public static String DEVICE_TYPE = "android";
    public static String REQUEST_KEY = "YOUR_REQUEST_KEY";
    public static String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";


    public static String KEY_IS_USER_LOGGED_IN="KEY_IS_USER_LOGGED_IN";
    public static String KEY_USER_INFORMATION="KEY_USER_INFORMATION";
    /**
     * These keys name separate stored entries, so each form's draft is kept apart.
     */
    public static String KEY_SABAH_ISLEMLERI="KEY_SABAH_ISLEMLERI";
    public static String KEY_AKSAM_ISLEMLERI="KEY_AKSAM_ISLEMLERI";
    public static String KEY_SAYIM_DOKUM_ISLEMLERI="KEY_SAYIM_DOKUM_ISLEMLERI";
    public static String KEY_OY_SAYIM_ISLEMLERI="KEY_OY_SAYIM_ISLEMLERI";
    public static String KEY_TUTANAK_FOTO_ISLEMLERI="KEY_TUTANAK_FOTO_ISLEMLERI";
    public static String KEY_TUTANAK_TESLIM_ISLEMLERI="KEY_TUTANAK_TESLIM_ISLEMLERI";

    /**
     * Four labels whose order gives each its index.
     */
    public static String[] OKUL_SORUMLU_TYPES={"İL","İLÇE","OKUL","SANDIK"};
}
