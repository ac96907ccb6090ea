/*
 * Sends the login, password reset and version check requests through BaseRequest, using the
 * ApiInterface taken from NetworkEngine in the constructor. A successful login saves the user,
 * marks the app as logged in, and moves from the given Activity to MainActivity. The other two
 * methods pass only a non-null reply on to the caller's listener, so a null reply ends with no
 * callback.
 */
package com.torvibex.secim_musahit.service;

import android.app.Activity;
import android.content.Intent;

import com.torvibex.secim_musahit.Constants;
import com.torvibex.secim_musahit.Helper;
import com.torvibex.secim_musahit.MainActivity;
import com.torvibex.secim_musahit.rest.ApiInterface;
import com.torvibex.secim_musahit.rest.NetworkEngine;
import com.torvibex.secim_musahit.rest.model.UserInformation;
import com.torvibex.secim_musahit.rest.request.BaseRequest;
import com.torvibex.secim_musahit.rest.request.CustomCallListener;
import com.torvibex.secim_musahit.rest.response.CheckVersionResponse;
import com.torvibex.secim_musahit.rest.response.LoginResponse;
import com.torvibex.secim_musahit.rest.response.SifremiUnuttumResponse;
import com.torvibex.secim_musahit.utils.SharedUtil;
import com.torvibex.secim_musahit.utils.UserUtil;

import retrofit2.Call;

public class LoginService {

    Activity activity;
    ApiInterface apiInterface;
    UserInformation user;

    /**
     * The API is fetched once here and reused for every request made by this instance.
     */
    public LoginService(Activity activity) {
        this.activity = activity;
        apiInterface = NetworkEngine.getInstance().getSecimMusahitApi();
    }

    public void attemptLogin(String gsm, String deger, String device_id, String device_token) {

        // Login sends Constants.REQUEST_KEY with the phone number, the value deger and the two
        // device identifiers. Unlike the other calls in this class, it sends no token.
        Call call = apiInterface.login(Constants.REQUEST_KEY, gsm, deger, device_id, device_token);

        BaseRequest.getInstance().getObject(new CustomCallListener<LoginResponse>() {

            @Override
            public void getResult(LoginResponse result) {
                if (result != null) {
                    // getKisi builds a new UserInformation, which is also kept in the user field.
                    user = result.getKisi();

                    // The user and the logged-in flag are saved before MainActivity starts, so the
                    // next screen can read them. finish then closes the login screen so that Back
                    // does not return to it.
                    SharedUtil.setDefaults(Constants.KEY_USER_INFORMATION, user, activity);
                    Helper.setUserLoggedIn(activity,true);
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                }
            }
        }, call, activity, true, true);
    }

    public void resetPassword(String email, String telkod, String tel, final CustomCallListener<SifremiUnuttumResponse> returnListener) {
        // The reset sends Constants.REQUEST_TYPE with the email, phone code and phone number, and
        // reads no saved user.
        Call call = apiInterface.resetPassword(Constants.REQUEST_TYPE, email, telkod, tel);

        BaseRequest.getInstance().getObject(new CustomCallListener<SifremiUnuttumResponse>() {
            @Override
            public void getResult(SifremiUnuttumResponse result) {
                if (result != null) {
                    returnListener.getResult(result);
                }
            }
        }, call, activity, true, true);
    }

    public void getCurrentVersion(final CustomCallListener<CheckVersionResponse> returnListener) {
        UserInformation userInformation = UserUtil.getCurrentUser();
        // A current user is needed here, because getToken is called on it before the request is
        // built.
        Call call = apiInterface.versionCheck(userInformation.getToken(),Constants.REQUEST_TYPE, Constants.REQUEST_KEY, Constants.DEVICE_TYPE);

        BaseRequest.getInstance().getObject(new CustomCallListener<CheckVersionResponse>() {
            @Override
            public void getResult(CheckVersionResponse result) {
                if (result != null) {
                    returnListener.getResult(result);
                }
            }
        }, call, activity, true, true);
    }
}
