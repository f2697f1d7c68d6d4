package com.lanrotro.plsh.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {
    private static final int DEFAULT_TIMEOUT = 50000;// 毫秒, same as HttpConstant.DEFAULT_TIMEOUT
    private static HttpApi httpApi;

    public static synchronized HttpApi createHttpApiInstance() {
        if (httpApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .build();
            httpApi = new Retrofit.Builder().baseUrl(Constant.SERVER).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(HttpApi.class);
        }
        return httpApi;
    }
}
