/*
 * Wraps the school-related API calls, each signed with the token of the user read from UserUtil
 * when the instance is built; most also send that user's person id and hash. Every method builds a
 * Call, hands it to BaseRequest with a listener, and forwards only a non-null result to the
 * caller's returnListener. A null result therefore gives the caller no callback, and the Activity
 * is passed along with every request.
 */
package com.torvibex.secim_musahit.service;

import android.app.Activity;

import com.torvibex.secim_musahit.Constants;
import com.torvibex.secim_musahit.rest.ApiInterface;
import com.torvibex.secim_musahit.rest.NetworkEngine;
import com.torvibex.secim_musahit.rest.model.UserInformation;
import com.torvibex.secim_musahit.rest.request.BaseRequest;
import com.torvibex.secim_musahit.rest.request.CustomCallListener;
import com.torvibex.secim_musahit.rest.response.EmptyResponse;
import com.torvibex.secim_musahit.rest.response.OkulIzlemeResponse;
import com.torvibex.secim_musahit.rest.response.OkulSorumlusuResponse;
import com.torvibex.secim_musahit.rest.response.OkuldakiSandiklarResponse;
import com.torvibex.secim_musahit.rest.response.SorumluResponse;
import com.torvibex.secim_musahit.utils.UserUtil;

import retrofit2.Call;

public class OkulService {

    public static String SORUN_TIP_ARA = "ara";
    public static String SORUN_TIP_GEL = "gel";

    Activity activity;
    ApiInterface apiInterface;
    UserInformation user;

    public OkulService(Activity activity) {
        this.activity = activity;
        apiInterface = NetworkEngine.getInstance().getSecimMusahitApi();
        // The user is read only once, so a later change of the logged-in user is not seen by this
        // instance. Every method calls getters on user, so it must not be null by the time a
        // method runs.
        user = UserUtil.getCurrentUser();
    }

    public void getSandikListesiByOkulId(String okulId, final CustomCallListener<OkuldakiSandiklarResponse> returnListener) {
        // Sends the person id and the given school id, signed with the token and hash.
        Call call = apiInterface.okuldakiSandiklar(user.getToken(),Constants.REQUEST_TYPE, Constants.REQUEST_KEY, user.getKisi_id(), okulId, user.getHash());

        BaseRequest.getInstance().getObject(new CustomCallListener<OkuldakiSandiklarResponse>() {
            @Override
            public void getResult(OkuldakiSandiklarResponse result) {
                if (result != null) {
                    returnListener.getResult(result);
                }
            }
        }, call, activity, true, true);
    }

    public void getOkulSorumlusu(final CustomCallListener<OkulSorumlusuResponse> returnListener) {
        // The school list is chosen by the user's own kisi_id and ilce_id, so no school id is
        // passed.
        Call call = apiInterface.okulSorumlusuOkullar(user.getToken(),Constants.REQUEST_TYPE, Constants.REQUEST_KEY,user.getKisi_id(),user.getIlce_id(), user.getHash());

        BaseRequest.getInstance().getObject(new CustomCallListener<OkulSorumlusuResponse>() {
            @Override
            public void getResult(OkulSorumlusuResponse result) {
                if(result!=null){
                    returnListener.getResult(result);
                }
            }
        }, call, activity, true, true);

    }

    /**
     * Location is passed as strings unchanged. Note the API takes sandikId before okulId, the
     * opposite of this method's parameter order.
     */
    public void setOkulaGeldim(String okulId, String sandikId, String enlem, String boylam, String adres, final CustomCallListener<EmptyResponse> returnListener) {
        Call call = apiInterface.okulaGeldim(user.getToken(),Constants.REQUEST_TYPE, Constants.REQUEST_KEY, user.getKisi_id(), sandikId, okulId, enlem, boylam, adres, user.getHash());

        // Applies the same null filter as the other methods, written as a lambda with a typed
        // parameter instead of an anonymous class.
        BaseRequest.getInstance().getObject((EmptyResponse result) -> {
            if(result!=null){
                returnListener.getResult(result);
            }
        }, call, activity, true, true);
    }

    public void getSorumluListesiByOkulId(String okulId, final CustomCallListener<SorumluResponse> returnListener) {
        // Only the school id is sent with the token and hash; the user's kisi_id is not part of
        // this request.
        Call call = apiInterface.sorumluListesi(user.getToken(),Constants.REQUEST_TYPE, Constants.REQUEST_KEY, okulId, user.getHash());

        BaseRequest.getInstance().getObject(new CustomCallListener<SorumluResponse>() {
            @Override
            public void getResult(SorumluResponse result) {
                if(result!=null){
                    returnListener.getResult(result);
                }
            }
        }, call, activity, true, true);
    }

    /**
     * The tip value is expected to be SORUN_TIP_ARA or SORUN_TIP_GEL.
     */
    public void sorunBildir(String okulId, String tip, final CustomCallListener<EmptyResponse> returnListener) {

        // Reports a problem at a school using the person id, school id and tip, signed with the
        // token and hash.
        Call call = apiInterface.emergencyRequest(user.getToken(),Constants.REQUEST_TYPE, Constants.REQUEST_KEY, user.getKisi_id(), okulId, tip, user.getHash());

        BaseRequest.getInstance().getObject(new CustomCallListener<EmptyResponse>() {
            @Override
            public void getResult(EmptyResponse result) {
                if (result != null) {
                    returnListener.getResult(result);
                }
            }
        }, call, activity, true, true);

    }

    public void okulIzle(String okulId, final CustomCallListener<OkulIzlemeResponse> returnListener) {
        // Sends only the token and school id, with neither kisi_id nor hash. The caller can group
        // the reply's count entries with OkulIzlemeResponse.parse2SayimDokumMap.
        Call call = apiInterface.okulIzleme(user.getToken(),Constants.REQUEST_TYPE, Constants.REQUEST_KEY, okulId);

        BaseRequest.getInstance().getObject(new CustomCallListener<OkulIzlemeResponse>() {
            @Override
            public void getResult(OkulIzlemeResponse result) {
                if (result != null) {
                    returnListener.getResult(result);
                }
            }
        }, call, activity, true, true);

    }
}
