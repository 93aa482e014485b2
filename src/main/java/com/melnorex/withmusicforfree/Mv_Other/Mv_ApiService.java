package com.melnorex.withmusicforfree.Mv_Other;

import app.promo.ads.VideoApi;

import k.c.c.i_2;

import m.m0.a;
import m.z;

import p.b0;

/**
 * Holds one API instance in a static field, shared by every caller.
 */
public class Mv_ApiService {

    public static final String baseUrl = Mv_Application.decryptSetting(wsaq());
    public static final String decodedKey = Mv_Application.decryptSetting(qasw());

    public static b0 retrofit = null;
    public static b0 legacyRetrofit = null;

    public  static VideoApi getApi() {

        a logInterceptor = new a();
        logInterceptor.c = a.a_2.NONE;

        z.b clientBuilder = new z.b();
        clientBuilder.d_3.add(logInterceptor);
        z client = new z(clientBuilder);

        // Created on the first call only; later calls reuse it, and the client built above is not
        // attached to it.
        if (retrofit == null) {
            b0.b builder = new b0.b();
            builder.b(baseUrl);
            builder.f(client);
            i_2 jsonMapper = new i_2();
            builder.a(new p.g0.a.a(jsonMapper));
            retrofit = builder.d();
        }

        return retrofit.a(VideoApi.class);
    }


    public static native String qasw();

    public static native String wsaq();

}
