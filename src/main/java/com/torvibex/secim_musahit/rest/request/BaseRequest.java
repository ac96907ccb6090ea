package com.torvibex.secim_musahit.rest.request;

import android.app.Activity;
import android.content.Intent;

import com.torvibex.secim_musahit.Constants;
import com.torvibex.secim_musahit.LoginActivity;
import com.torvibex.secim_musahit.OpenWebViewActivity;
import com.torvibex.secim_musahit.R;
import com.torvibex.secim_musahit.rest.base.DResponse;
import com.torvibex.secim_musahit.rest.response.EmptyResponse;
import com.torvibex.secim_musahit.utils.ProgressDialog;
import com.torvibex.secim_musahit.utils.StringUtil;
import com.torvibex.secim_musahit.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared request helper; each reply toasts and starts screens on the activity that sent its
 * request.
 */
public class BaseRequest {

    private static BaseRequest request_instance;  //instance

    private static Activity activity;  //parent activity

    public BaseRequest() {

    }

    /**
     * Baserequest'in instance'ını döndürür
     */
    public static BaseRequest getInstance() {

        // Lazy creation without synchronization; calls from several threads at once could each
        // create their own instance.
        if (request_instance == null)
            request_instance = new BaseRequest();

        return request_instance;
    }

    /**
     * GET veya POST işleminde döndürülecek cevabı alan method'dur
     * bu method'un çağrıldığı yere T generic object'i liste olabilir, tek bir obje olabilir
     *
     * @param callListener        : Bu request'in bulunduğu classta DResponse ile response'u parse edip
     *                            CustomCallListener arayüz'ünün getResult() metoduna gönderiyoruz.
     *                            Bu arayüzün getResult metodu ise istek yapan sınıfta oluşturulup vermiş oldu
     *                            bu requestTipi<TİP BURAYA VERİLİYOR>Listener şeklinde olmalı
     * @param call                : Retrofit Call objesi
     * @param context             : İsteği atan activity kontext'inin verilmesini istiyoruz
     * @param shouldToastMessage  : İsteğin başarılı olma durumunda message alanı varsa toastmesajı olarak gösterilmesi için
     * @param shouldOpenIfExisted : Request'ten dönen data içerisinde eğer açılması söz konusu ise, bu url'in açılmasını
     *                            istiyoruz
     */

    public static <T> void getObject(final CustomCallListener<T> callListener, Call<DResponse<T>> call, Activity context,
                                     boolean shouldToastMessage, boolean shouldOpenIfExisted) {
        // Overwritten on every call; the reply below uses its own request's context instead.
        BaseRequest.activity = context;

        final String TOKEN_EXPIRED_MESSAGE = context.getString(R.string.token_error);
        final String TOKEN_EXPIRED_LONG_MESSAGE = activity.getString(R.string.token_error_long);

        if (call != null) {
            // Shown before enqueue; every path through onResponse and onFailure hides it again.
            ProgressDialog.getInstance(activity).showDialog();

            call.enqueue(new Callback<DResponse<T>>() {
                @Override
                public void onResponse(Call<DResponse<T>> call, Response<DResponse<T>> response) {
                    if (response.isSuccessful()) {
                        DResponse<T> resp = response.body();
                        // response.body() can be null even on an HTTP success, which would throw
                        // here.
                        boolean isSuccess = resp.isSuccess();
                        String message = resp.getMessage();

                        if (isSuccess) {

                            if (resp.getData() != null) {
                                T result = resp.getData();
                                callListener.getResult(result);
                            } else {
                                // A successful reply with no data still reaches the listener, as
                                // an EmptyResponse cast to T; callers must expect that type
                                // instead of null.
                                callListener.getResult((T) new EmptyResponse());
                            }

                            if (!StringUtil.isNullOrEmpty(message) && shouldToastMessage) {
                                ToastUtil.show(context, message);
                            }
                        } else {
                            // A failure message containing the token error text replaces the
                            // message with the long version and restarts at login, clearing the
                            // task stack.
                            if (message != null && message.contains(TOKEN_EXPIRED_MESSAGE)) {
                                message = TOKEN_EXPIRED_LONG_MESSAGE;
                                Intent intent = new Intent(context.getBaseContext(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(intent);
                            }

                            ToastUtil.show(context, message);

                            String redirecturl = resp.getRedirecturl();
                            if (!StringUtil.isNullOrEmpty(redirecturl) && shouldOpenIfExisted) {
                                Intent intent = new Intent(context.getBaseContext(), OpenWebViewActivity.class).putExtra(Constants.REDIRECT_URL, redirecturl);
                                context.startActivity(intent);
                            }

                            // Every failure path ends with getResult(null), so listeners treat
                            // null as an error.
                            callListener.getResult(null);
                        }
                    } else {
                        // Non-2xx HTTP status: only a generic server error toast, and the body is
                        // not read.
                        ToastUtil.show(context, R.string.sunucuHatasi);
                        callListener.getResult(null);
                    }
                    ProgressDialog.getInstance(context).hideDialog();
                }

                @Override
                public void onFailure(Call<DResponse<T>> call, Throwable t) {
                    // Network or parse failure: no toast is shown, only null is delivered.
                    t.printStackTrace();

                    callListener.getResult(null);
                    ProgressDialog.getInstance(context).hideDialog();
                }
            });
        }
    }
}
