/*
 * Hands out one shared Retrofit with Gson conversion, RxJava call adapters and an OkHttp client
 * with 20-second connect, read and write timeouts. The instance is cached together with the base
 * URL it was built for, and each call compares that URL with the current system property,
 * rebuilding only when they differ. OnHttpCallBack is the success-or-failure shape for request
 * results.
 */
package com.obtenia.taxplan.utils;

import com.obtenia.taxplan.config.InterfaceUrl;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求工具类：共用的Retrofit
 */
public class RetrofitUtils {

    /**
     * 服务器地址的设置项（JVM系统属性），未设置时用InterfaceUrl.BASE_URL；地址须以/结尾
     */
    private static final String BASE_URL_PROPERTY = "taxplan.base.url";

    private static final long TIMEOUT_SECONDS = 20;

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    /**
     * 返回共用的Retrofit；服务器地址的设置变了就按新地址重建
     */
    public static synchronized Retrofit getInstence() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, InterfaceUrl.BASE_URL);
        // The method is synchronized, so two threads cannot both see a mismatch and build separate
        // instances.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
            // Retrofit.Builder.baseUrl throws IllegalArgumentException when the URL path does not
            // end in a slash.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    /**
     * 请求结果回调
     */
    public interface OnHttpCallBack<T> {
        //成功
        void onSuccessful(T t);

        //失败
        void onFaild(String msg);
    }
}
