package com.torvibex.secim_musahit.service;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.torvibex.secim_musahit.Constants;
import com.torvibex.secim_musahit.rest.ApiInterface;
import com.torvibex.secim_musahit.rest.ApiInterfacePhoto;
import com.torvibex.secim_musahit.rest.NetworkEngine;
import com.torvibex.secim_musahit.rest.model.AdayResult;
import com.torvibex.secim_musahit.rest.model.UserInformation;
import com.torvibex.secim_musahit.rest.request.BaseRequest;
import com.torvibex.secim_musahit.rest.request.CustomCallListener;
import com.torvibex.secim_musahit.rest.response.AdaylarResponse;
import com.torvibex.secim_musahit.rest.response.EmptyResponse;
import com.torvibex.secim_musahit.rest.response.SandikDetayResponse;
import com.torvibex.secim_musahit.rest.response.SecimTuruResponse;
import com.torvibex.secim_musahit.utils.UserUtil;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Wraps the election-observer API calls for a ballot box. Every request carries the stored user's
 * token, the shared request type and key, the user's kisi_id and hash.
 */
public class SandikService {

    Activity activity;
    ApiInterface apiInterface;
    ApiInterfacePhoto apiInterfacePhoto;
    UserInformation user;

    public SandikService(Activity activity) {
        this.activity = activity;
        this.apiInterface = NetworkEngine.getInstance().getSecimMusahitApi();
        this.apiInterfacePhoto = NetworkEngine.getInstance().getSecimMusahitPhotoApi();
        // The user is read once here, so a login or logout after construction is not seen by this
        // instance. If nothing is stored, user is null and every call below throws.
        this.user = UserUtil.getCurrentUser();
    }

    public void getSandikDetayById(String sandik_id, final CustomCallListener<SandikDetayResponse> listener) {
        retrofit2.Call call = apiInterface.sandikDetay(user.getToken(), Constants.REQUEST_TYPE, Constants.REQUEST_KEY, user.getKisi_id(), sandik_id, user.getHash());
        // Null responses are dropped, so the caller's listener only ever sees a non-null result. A
        // null reply produces no callback at all.
        CustomCallListener customCallListener = new CustomCallListener<SandikDetayResponse>() {
            @Override
            public void getResult(SandikDetayResponse response) {
                if (response != null) {
                    listener.getResult(response);
                }
            }
        };
        // Both flags are true here, as in every call in this class. UserService.getSecimEvraklari
        // is the one call that passes false first.
        BaseRequest.getInstance().getObject(customCallListener, call, activity, true, true);
    }

    public void getSecimTurListesiBySandikId(String sandik_id, final CustomCallListener<SecimTuruResponse> listener) {
        retrofit2.Call call = apiInterface.secimTuru(user.getToken(), Constants.REQUEST_TYPE, Constants.REQUEST_KEY, user.getKisi_id(), sandik_id, user.getHash());
        CustomCallListener customCallListener = new CustomCallListener<SecimTuruResponse>() {
            @Override
            public void getResult(SecimTuruResponse response) {
                if (response != null) {
                    listener.getResult(response);
                }
            }
        };
        BaseRequest.getInstance().getObject(customCallListener, call, activity, true, true);
    }

    public void getAdayListBySecimTuru(String secim_turu_id, String sandik_id, final CustomCallListener<AdaylarResponse> listener) {
        retrofit2.Call call = apiInterface.adaylar(user.getToken(), Constants.REQUEST_TYPE, Constants.REQUEST_KEY, user.getKisi_id(), secim_turu_id, sandik_id, user.getHash());
        CustomCallListener customCallListener = new CustomCallListener<AdaylarResponse>() {
            @Override
            public void getResult(AdaylarResponse response) {
                if (response != null) {
                    listener.getResult(response);
                }
            }
        };
        BaseRequest.getInstance().getObject(customCallListener, call, activity, true, true);
    }

    /**
     * The photo is optional. A null photo, or one whose MIME type cannot be told from its name,
     * sends a null image part.
     */
    public void uploadTutanak2Sahis(int secim_id, int secim_turu_id, int sandik_id, String secmen_tc, File photo, int gecerli_oy, int gecersiz_oy, int bos_oy, int toplam_oy, final CustomCallListener<EmptyResponse> listener) {
        MultipartBody.Part imagePart = null;

        if(photo != null){
            // The photo lives in the app's own files, which MediaStore neither indexes nor lets an
            // app register, so its MIME type is read from the file name.
            imagePart = prepareFilePart("tutanak_resmi", photo);
        }

        // Multipart order must match ApiInterfacePhoto.tutanakTeslim2Sahis exactly. The ints are
        // turned into strings, so 12 is sent as "12".
        retrofit2.Call call = apiInterfacePhoto.tutanakTeslim2Sahis(
                createPartFromString(user.getToken())
                , createPartFromString(Constants.REQUEST_TYPE)
                , createPartFromString(Constants.REQUEST_KEY)
                , createPartFromString("" + secim_id)
                , createPartFromString("" + secim_turu_id)
                , createPartFromString(user.getKisi_id())
                , createPartFromString(secmen_tc)
                , createPartFromString("" + sandik_id)
                , imagePart
                , createPartFromString("" + gecerli_oy)
                , createPartFromString("" + gecersiz_oy)
                , createPartFromString("" + bos_oy)
                , createPartFromString("" + toplam_oy)
                , createPartFromString(user.getHash()));
        CustomCallListener customCallListener = new CustomCallListener<EmptyResponse>() {
            @Override
            public void getResult(EmptyResponse response) {
                if (response != null) {
                    listener.getResult(response);
                }
            }
        };
        BaseRequest.getInstance().getObject(customCallListener, call, activity, true, true);

    }

    /**
     * The candidate list is sent as one JSON array string, for example "[{...},{...}]". The vote
     * counts go as separate int fields.
     */
    public void tutanakKayit(String secim_id, String sandik_id, int gecerli_oy, int gecersiz_oy, int bos_oy, int toplam_oy, List<AdayResult> adaylar, final CustomCallListener<EmptyResponse> listener) {

        Gson gson = new GsonBuilder().create();

        // A null list becomes JsonNull, and getAsJsonArray then throws. An empty list is sent as
        // "[]".
        JsonArray jsonElements = gson.toJsonTree(adaylar).getAsJsonArray();

        retrofit2.Call call = apiInterface.tutanakKayit(user.getToken(), Constants.REQUEST_TYPE, Constants.REQUEST_KEY, gecerli_oy, gecersiz_oy, bos_oy, toplam_oy, jsonElements.toString(), user.getKisi_id(), secim_id, sandik_id, user.getHash());
        CustomCallListener customCallListener = new CustomCallListener<EmptyResponse>() {
            @Override
            public void getResult(EmptyResponse response) {
                if (response != null) {
                    listener.getResult(response);
                }
            }
        };
        BaseRequest.getInstance().getObject(customCallListener, call, activity, true, true);
    }

    /**
     * Same candidate-array encoding as tutanakKayit, with a status (durum) and an explanation
     * (aciklama).
     */
    public void uploadOySayisi(int id, List<AdayResult> adaylar, String durum, String aciklama, final CustomCallListener<EmptyResponse> listener) {
        Gson gson = new GsonBuilder().create();

        JsonArray jsonElements = gson.toJsonTree(adaylar).getAsJsonArray();

        retrofit2.Call call = apiInterface.oySayimIslemleri(user.getToken(), Constants.REQUEST_TYPE, Constants.REQUEST_KEY, id, jsonElements.toString(), user.getKisi_id(), durum, aciklama, user.getHash());
        CustomCallListener customCallListener = new CustomCallListener<EmptyResponse>() {
            @Override
            public void getResult(EmptyResponse response) {
                if (response != null) {
                    listener.getResult(response);
                }
            }
        };
        BaseRequest.getInstance().getObject(customCallListener, call, activity, true, true);
    }

    public void sabahIslemleri(int id, int secmen_sayisi, int kullanilan_oy_sayisi, int oy_zarfi_sayisi, int bos_zarf_sayisi, int acilmamis_zarf_sayisi, int bozuk_zarf_sayisi, String aciklama, final CustomCallListener<EmptyResponse> listener) {
        retrofit2.Call call = apiInterface.sabahIslemleri(user.getToken(), Constants.REQUEST_TYPE, Constants.REQUEST_KEY, id, secmen_sayisi, kullanilan_oy_sayisi, oy_zarfi_sayisi, bos_zarf_sayisi, acilmamis_zarf_sayisi, bozuk_zarf_sayisi, user.getKisi_id(), aciklama, user.getHash());
        CustomCallListener customCallListener = new CustomCallListener<EmptyResponse>() {
            @Override
            public void getResult(EmptyResponse response) {
                if (response != null) {
                    listener.getResult(response);
                }
            }
        };
        BaseRequest.getInstance().getObject(customCallListener, call, activity, true, true);
    }


    /**
     * Unlike sabahIslemleri and sayimDokumIslemleri, this takes the id as a String. It sends no
     * envelope counts, but it does send durum.
     */
    public void aksamIslemleri(String id, int secmen_sayisi, int kullanilan_oy_sayisi, int oy_zarfi_sayisi, String aciklama, String durum, final CustomCallListener<EmptyResponse> listener) {
        retrofit2.Call call = apiInterface.aksamIslemleri(user.getToken(), Constants.REQUEST_TYPE, Constants.REQUEST_KEY, id, secmen_sayisi, kullanilan_oy_sayisi, oy_zarfi_sayisi, aciklama, user.getKisi_id(), durum, user.getHash());
        CustomCallListener customCallListener = new CustomCallListener<EmptyResponse>() {
            @Override
            public void getResult(EmptyResponse response) {
                if (response != null) {
                    listener.getResult(response);
                }
            }
        };
        BaseRequest.getInstance().getObject(customCallListener, call, activity, true, true);
    }

    public void sayimDokumIslemleri(int id, int secmen_sayisi, int kullanilan_oy_sayisi, int oy_zarfi_sayisi, int bos_zarf_sayisi, int acilmamis_zarf_sayisi, int bozuk_zarf_sayisi, String aciklama, final CustomCallListener<EmptyResponse> listener) {
        retrofit2.Call call = apiInterface.sayimDokumIslemleri(user.getToken(), Constants.REQUEST_TYPE, Constants.REQUEST_KEY, id, secmen_sayisi, kullanilan_oy_sayisi, oy_zarfi_sayisi, bos_zarf_sayisi, acilmamis_zarf_sayisi, bozuk_zarf_sayisi, user.getKisi_id(), aciklama, user.getHash());
        CustomCallListener customCallListener = new CustomCallListener<EmptyResponse>() {
            @Override
            public void getResult(EmptyResponse response) {
                if (response != null) {
                    listener.getResult(response);
                }
            }
        };
        BaseRequest.getInstance().getObject(customCallListener, call, activity, true, true);
    }

    /**
     * Sends the text as a form field, not a file. Every scalar field of the photo upload goes
     * through here.
     */
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MultipartBody.FORM, descriptionString);
    }

    /**
     * Returns null when no MIME type is found, so the upload goes ahead without an image.
     */
    private MultipartBody.Part prepareFilePart(String partName, File file) {

        String mimeType = URLConnection.guessContentTypeFromName(file.getName());

        if (mimeType == null)
            return null;

        RequestBody requestFile = RequestBody.create(
                MediaType.parse(mimeType),
                file);

        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }
}
