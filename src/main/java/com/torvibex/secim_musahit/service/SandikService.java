/*
 * Sends the ballot-box requests of the current user to the server. Each method builds a Retrofit
 * call on one of two API interfaces and passes it to the shared BaseRequest with a wrapper
 * listener that forwards only non-null responses. Every call carries the stored user's token,
 * person id and hash, plus the request type and key constants. The photo upload sends its fields
 * as multipart form parts instead of plain arguments. The user is read once, in the constructor,
 * so each request uses the user saved at that moment.
 */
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

public class SandikService {

    Activity activity;
    ApiInterface apiInterface;
    ApiInterfacePhoto apiInterfacePhoto;
    UserInformation user;

    /**
     * Needs a user saved in preferences; if none is stored, user is null and every request method
     * throws on its first user.getToken() call.
     */
    public SandikService(Activity activity) {
        this.activity = activity;
        this.apiInterface = NetworkEngine.getInstance().getSecimMusahitApi();
        this.apiInterfacePhoto = NetworkEngine.getInstance().getSecimMusahitPhotoApi();
        this.user = UserUtil.getCurrentUser();
    }

    /**
     * The result reaches the listener only when BaseRequest hands back a non-null response; a null
     * response is dropped silently, so callers must not wait on a callback for it.
     */
    public void getSandikDetayById(String sandik_id, final CustomCallListener<SandikDetayResponse> listener) {
        retrofit2.Call call = apiInterface.sandikDetay(user.getToken(), Constants.REQUEST_TYPE, Constants.REQUEST_KEY, user.getKisi_id(), sandik_id, user.getHash());
        // Raw types are used here, so nothing checks that the call's response type matches
        // SandikDetayResponse at compile time.
        CustomCallListener customCallListener = new CustomCallListener<SandikDetayResponse>() {
            @Override
            public void getResult(SandikDetayResponse response) {
                if (response != null) {
                    listener.getResult(response);
                }
            }
        };
        // Every request in this class passes the same activity and two true flags; only
        // UserService.getSecimEvraklari passes false as the first flag.
        BaseRequest.getInstance().getObject(customCallListener, call, activity, true, true);
    }

    /**
     * Same pattern as getSandikDetayById, but it fetches the election types for one ballot box.
     */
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

    /**
     * The election type goes to the server as a String here, while uploadTutanak2Sahis takes it as
     * an int.
     */
    public void getAdayListBySecimTuru(String sandik_id, String secim_turu, final CustomCallListener<AdaylarResponse> listener) {
        retrofit2.Call call = apiInterface.adaylar(user.getToken(), Constants.REQUEST_TYPE, Constants.REQUEST_KEY, user.getKisi_id(), sandik_id, secim_turu, user.getHash());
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
    public void uploadTutanak2Sahis(int tutanak_teslim, int teslim_kime, int secim_turu, String sandik_id, File photo, int tutanak_imza, int tutanak_muhur, int oylar_tutuyor, int tutanak_aldim, final CustomCallListener<EmptyResponse> listener) {
        // Stays null when there is no photo or its type is unknown, and is then passed as the
        // image argument as is.
        MultipartBody.Part imagePart = null;

        if(photo != null){
            // The photo lives in the app's own files, which MediaStore neither indexes nor lets an
            // app register, so its MIME type is read from the file name.
            imagePart = prepareFilePart("tutanak_resmi", photo);
        }

        // Arguments are positional, so this order must match the parameters of tutanakTeslim2Sahis
        // exactly; each int becomes a text part by string concatenation, for example 1 becomes
        // "1".
        retrofit2.Call call = apiInterfacePhoto.tutanakTeslim2Sahis(
                createPartFromString(user.getToken())
                , createPartFromString(Constants.REQUEST_TYPE)
                , createPartFromString(Constants.REQUEST_KEY)
                , createPartFromString("" + tutanak_teslim)
                , createPartFromString("" + teslim_kime)
                , createPartFromString(user.getKisi_id())
                , createPartFromString(sandik_id)
                , createPartFromString("" + secim_turu)
                , imagePart
                , createPartFromString("" + tutanak_imza)
                , createPartFromString("" + tutanak_muhur)
                , createPartFromString("" + oylar_tutuyor)
                , createPartFromString("" + tutanak_aldim)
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
     * The candidate list is flattened into one JSON string field, sent next to the vote totals and
     * ids.
     */
    public void tutanakKayit(String sandik_id, String secim_turu, int toplam_oy_sayisi, int gecerli_toplam, int gecersiz_toplam, int diger_oy_sayi, List<AdayResult> adaylar, final CustomCallListener<EmptyResponse> listener) {

        Gson gson = new GsonBuilder().create();

        // An empty list becomes "[]". A null list gives JsonNull, on which getAsJsonArray throws
        // IllegalStateException before any request is made.
        JsonArray jsonElements = gson.toJsonTree(adaylar).getAsJsonArray();

        retrofit2.Call call = apiInterface.tutanakKayit(user.getToken(), Constants.REQUEST_TYPE, Constants.REQUEST_KEY, toplam_oy_sayisi, gecerli_toplam, gecersiz_toplam, diger_oy_sayi, jsonElements.toString(), user.getKisi_id(), sandik_id, secim_turu, user.getHash());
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
     * Same candidate-array encoding as tutanakKayit, with the valid-vote total and the election
     * type.
     */
    public void uploadOySayisi(int gecerli_toplam, List<AdayResult> adaylar, String sandik_id, String secim_turu, final CustomCallListener<EmptyResponse> listener) {
        Gson gson = new GsonBuilder().create();

        JsonArray jsonElements = gson.toJsonTree(adaylar).getAsJsonArray();

        // Only the valid total is sent as a number; the candidate counts travel inside the JSON
        // string.
        retrofit2.Call call = apiInterface.oySayimIslemleri(user.getToken(), Constants.REQUEST_TYPE, Constants.REQUEST_KEY, gecerli_toplam, jsonElements.toString(), user.getKisi_id(), sandik_id, secim_turu, user.getHash());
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
     * Seven int values go out in argument order, before the person id, ballot-box id and hash.
     */
    public void sabahIslemleri(int cb_pusula, int mv_pusula, int gelen_zarf, int sandik_kurulu, int pusula_muhur, int zarf_muhur, int deftere_islendi, String sandik_id, final CustomCallListener<EmptyResponse> listener) {
        retrofit2.Call call = apiInterface.sabahIslemleri(user.getToken(), Constants.REQUEST_TYPE, Constants.REQUEST_KEY, cb_pusula, mv_pusula, gelen_zarf, sandik_kurulu, pusula_muhur, zarf_muhur, deftere_islendi, user.getKisi_id(), sandik_id, user.getHash());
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
     * Unlike sabahIslemleri and sayimDokumIslemleri, this starts with a String, the start time.
     * It sends no envelope counts, but it does send the complaint's reason.
     */
    public void aksamIslemleri(String baslangic_saat, int diger_oy_sayi, int belge_teslim, int sandik_dilekce, String sandik_dilekce_neden, String sandik_id, final CustomCallListener<EmptyResponse> listener) {
        retrofit2.Call call = apiInterface.aksamIslemleri(user.getToken(), Constants.REQUEST_TYPE, Constants.REQUEST_KEY, baslangic_saat, diger_oy_sayi, belge_teslim, sandik_dilekce, sandik_dilekce_neden, user.getKisi_id(), sandik_id, user.getHash());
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

    public void sayimDokumIslemleri(int zarf_kontrol, int seyyar_sandik, int seyyar_sandik_zarf, int artan_zarf, int oy_sayisi, int zarflar_tutuyor, int toplam_gecerli_zarf, String sandik_id, final CustomCallListener<EmptyResponse> listener) {
        // Same shape as sabahIslemleri: seven ints, then the person id, ballot-box id and hash.
        retrofit2.Call call = apiInterface.sayimDokumIslemleri(user.getToken(), Constants.REQUEST_TYPE, Constants.REQUEST_KEY, zarf_kontrol, seyyar_sandik, seyyar_sandik_zarf, artan_zarf, oy_sayisi, zarflar_tutuyor, toplam_gecerli_zarf, user.getKisi_id(), sandik_id, user.getHash());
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
     * Marks each text field with the multipart/form-data media type, so the server reads it as a
     * plain form value.
     */
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MultipartBody.FORM, descriptionString);
    }

    /**
     * Returns null when no MIME type is found, so the upload goes ahead without an image.
     */
    private MultipartBody.Part prepareFilePart(String partName, File file) {

        // The type comes from the file extension alone; for example "a.jpg" gives "image/jpeg",
        // and a name with no known extension gives null.
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());

        if (mimeType == null)
            return null;

        // The body is backed by the file itself, so the file must still exist when the request is
        // written.
        RequestBody requestFile = RequestBody.create(
                MediaType.parse(mimeType),
                file);

        // The part carries both the form field name and the file's own name as its filename.
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }
}
