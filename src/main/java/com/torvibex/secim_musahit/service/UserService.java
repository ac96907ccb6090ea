/*
 * Fetches notifications and election documents for the current user in the same way as
 * SandikService. Each call goes through the shared BaseRequest, and a wrapper forwards only
 * non-null responses to the caller's listener.
 */
package com.torvibex.secim_musahit.service;

import android.app.Activity;

import com.torvibex.secim_musahit.Constants;
import com.torvibex.secim_musahit.rest.ApiInterface;
import com.torvibex.secim_musahit.rest.NetworkEngine;
import com.torvibex.secim_musahit.rest.model.UserInformation;
import com.torvibex.secim_musahit.rest.request.BaseRequest;
import com.torvibex.secim_musahit.rest.request.CustomCallListener;
import com.torvibex.secim_musahit.rest.response.BildirimlerResponse;
import com.torvibex.secim_musahit.rest.response.SecimEvraklariResponse;
import com.torvibex.secim_musahit.utils.UserUtil;

import retrofit2.Call;

public class UserService {

    Activity activity;
    ApiInterface apiInterface;
    UserInformation user;

    public UserService(Activity activity) {
        this.activity = activity;
        this.apiInterface = NetworkEngine.getInstance().getSecimMusahitApi();
        this.user = UserUtil.getCurrentUser();
    }

    public void getBildirimler(final CustomCallListener<BildirimlerResponse> listener) {
        // The token is read fresh from preferences on each call, while the person id and hash come
        // from the user captured in the constructor.
        retrofit2.Call call = apiInterface.bildirimler(UserUtil.getCurrentUser().getToken(), Constants.REQUEST_TYPE, Constants.REQUEST_KEY, user.getKisi_id(), user.getHash());

        CustomCallListener customCallListener = new CustomCallListener<BildirimlerResponse>() {
            @Override
            public void getResult(BildirimlerResponse response) {
                if(response != null){
                    listener.getResult(response);
                }
            }
        };

        BaseRequest.getInstance().getObject(customCallListener, call, activity, true, true);
    }

    public void getSecimEvraklari(int secim_id, final CustomCallListener<SecimEvraklariResponse> listener) {
        // Sends only the token, the request type and the election id, with no request key, person
        // id or hash.
        retrofit2.Call call = apiInterface.secimEvraklari(UserUtil.getCurrentUser().getToken(), Constants.REQUEST_TYPE, secim_id);

        CustomCallListener customCallListener = new CustomCallListener<SecimEvraklariResponse>() {
            @Override
            public void getResult(SecimEvraklariResponse response) {
                if(response != null){
                    listener.getResult(response);
                }
            }
        };

        // Unlike the other requests, it passes false as the first boolean flag to BaseRequest.
        BaseRequest.getInstance().getObject(customCallListener, call, activity,false, true);
    }
}
