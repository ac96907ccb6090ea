/*
 * Builds and caches the two Retrofit clients the app uses. One eagerly created singleton hands out
 * an ApiInterface bound to BASE_URL and an ApiInterfacePhoto bound to BASE_URL_PHOTO. Each proxy
 * is made on the first getter call and reused afterwards, and each has its own OkHttpClient with
 * the same timeouts and BASIC logging. Callers reach it through getInstance(), since the
 * constructor is private.
 */
package com.torvibex.secim_musahit.rest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkEngine {

    /**
     * The system properties secim.baseUrl and secim.baseUrlPhoto point the app at another backend,
     * such as the stand-in in stubs/backend; without them the app talks to the real hosts.
     */
    public static final String BASE_URL = System.getProperty("secim.baseUrl", "https://services.example/AllServices/");
    /**
     * Retrofit rejects a base URL that does not end in '/', so any value set through either
     * property must keep the trailing slash, because the relative endpoint paths resolve under it.
     */
    public static final String BASE_URL_PHOTO = System.getProperty("secim.baseUrlPhoto", "https://upload.example/");

    /**
     * This is 30*1000 ms, which is 30 seconds, applied separately to connecting, writing and
     * reading. A slow call can therefore take longer than 30 seconds in total.
     */
    private final long TIMEOUT = 30*1000;

    /**
     * Created when the class loads, so getInstance always returns the same non-null object.
     */
    private static NetworkEngine ourInstance = new NetworkEngine();

    ApiInterface apiInterface;
    ApiInterfacePhoto apiInterfacePhoto;

    private NetworkEngine(){

    }

    public static NetworkEngine getInstance(){
        return ourInstance;
    }

    /**
     * Builds the proxy on first use and keeps it in apiInterface, so later calls share one
     * OkHttpClient and its connection pool.
     */
    public ApiInterface getSecimMusahitApi() {
        if(apiInterface == null) {
            initApi();
        }
        return apiInterface;
    }

    public ApiInterfacePhoto getSecimMusahitPhotoApi() {
        if(apiInterfacePhoto == null) {
            initApiPhoto();
        }
        return apiInterfacePhoto;
    }

    private void initApi() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // request bodies carry passwords and tokens, so only the request line is logged
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT,TimeUnit.MILLISECONDS)
                .addInterceptor(logging)
                .build();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        apiInterface = retrofit.create(ApiInterface.class);
    }

    private void initApiPhoto() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT,TimeUnit.MILLISECONDS)
                .addInterceptor(logging)
                .build();


        Retrofit retrofitPhoto = new Retrofit.Builder()
                .baseUrl(BASE_URL_PHOTO)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        apiInterfacePhoto = retrofitPhoto.create(ApiInterfacePhoto.class);
    }
}
