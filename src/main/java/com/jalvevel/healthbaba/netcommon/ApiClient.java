/*
 * create lazily builds one Retrofit with Gson conversion and an Rx Observable call adapter, then
 * returns an interface proxy from it on each call.
 */
package com.jalvevel.healthbaba.netcommon;

import com.jalvevel.healthbaba.netcommon.constant.Config;
import com.jalvevel.healthbaba.utils.GsonUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's server interfaces on the base URL of Config.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static synchronized <T> T create(Class<T> service) {
        // The class lock keeps concurrent first calls from building two instances. base_url is
        // read once here and must end in /, as Retrofit requires.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Config.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
