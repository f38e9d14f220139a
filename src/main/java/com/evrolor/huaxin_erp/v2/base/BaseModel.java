/*
 * Builds a Retrofit service for any API interface passed in: each call makes a new OkHttp client
 * that stamps a Bearer Authorization header on every request, uses Gson for bodies and RxJava 2
 * adapters so service methods can return reactive types.
 */
package com.evrolor.huaxin_erp.v2.base;

import com.base.mmApplication;
import com.xindanci.zhubao.utils.SPUtils;

import okhttp3.OkHttpClient;
import rennevia.okhttp3net.ConstantUtil;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Base of the v2 models: the Retrofit API on the app's server, sending the stored token. */
public class BaseModel {

    protected <T> T fitApi(Class<T> api) {
        // The lambda runs per request, so the token is read from SPUtils at send time; a token
        // saved after fitApi still reaches later calls, and "" is the default passed when none is
        // stored.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("Authorization", "Bearer " + SPUtils.get(mmApplication.getInstance(), "token", "")).build())).build();
        return new Retrofit.Builder().baseUrl(ConstantUtil.BASE_URL).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(api);
    }
}
