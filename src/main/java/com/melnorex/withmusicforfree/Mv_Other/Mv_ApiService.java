/*
 * Provides a Retrofit-backed VideoApi whose base URL comes from a native string passed through
 * Mv_Application.decryptSetting. The Retrofit instance is built on the first getApi call and
 * reused afterwards, with a Gson converter and an OkHttp client whose logging level is NONE.
 */
package com.melnorex.withmusicforfree.Mv_Other;

import app.promo.ads.VideoApi;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Mv_ApiService {

    /**
     * Both constants are computed once, at class initialization; if decryption fails,
     * decryptSetting returns null and the constant stays null.
     */
    public static final String baseUrl = Mv_Application.decryptSetting(wsaq());
    public static final String decodedKey = Mv_Application.decryptSetting(qasw());

    public static Retrofit retrofit = null;
    public static Retrofit legacyRetrofit = null;

    public  static VideoApi getApi() {

        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.interceptors().add(logInterceptor);
        OkHttpClient client = clientBuilder.build();

        // A client is built on every call, but only the first call's client is attached, because
        // later calls reuse the stored Retrofit instance.
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(baseUrl);
            builder.client(client);
            Gson jsonMapper = new Gson();
            builder.addConverterFactory(GsonConverterFactory.create(jsonMapper));
            retrofit = builder.build();
        }

        return retrofit.create(VideoApi.class);
    }


    public static native String qasw();

    public static native String wsaq();

}
