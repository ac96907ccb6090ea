/*
 * Declares the single multipart upload endpoint, which NetworkEngine binds to BASE_URL_PHOTO with
 * its own client. The caller must wrap every text value, int or string, in a RequestBody, and the
 * photo travels as one file part alongside them.
 */
package com.torvibex.secim_musahit.rest;

import com.torvibex.secim_musahit.rest.base.DResponse;
import com.torvibex.secim_musahit.rest.response.EmptyResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterfacePhoto {
    /**
     * The tutanak_foto part has no name in its annotation because a MultipartBody.Part carries its
     * own form name and file name. The other parts take the names given here and are written into
     * the body in parameter order.
     */
    @Multipart
    @POST("wsmrTutanakTeslim.php?do=wsmrTutanakTeslim")
    Call<DResponse<EmptyResponse>> tutanakTeslim2Sahis(@Part("token") RequestBody token,
                                                       @Part("type") RequestBody type,
                                                       @Part("kimBu") RequestBody kimBu,
                                                       @Part("tutanak_teslim") RequestBody tutanak_teslim,
                                                       @Part("teslim_kime") RequestBody teslim_kime,
                                                       @Part("kisi_id") RequestBody kisi_id,
                                                       @Part("sandik_id") RequestBody sandik_id,
                                                       @Part("secim_turu") RequestBody secim_turu,
                                                       @Part MultipartBody.Part tutanak_foto,
                                                       @Part("tutanak_imza") RequestBody tutanak_imza,
                                                       @Part("tutanak_muhur") RequestBody tutanak_muhur,
                                                       @Part("oylar_tutuyor") RequestBody oylar_tutuyor,
                                                       @Part("tutanak_aldim") RequestBody tutanak_aldim,
                                                       @Part("hash") RequestBody hash
    );
}
