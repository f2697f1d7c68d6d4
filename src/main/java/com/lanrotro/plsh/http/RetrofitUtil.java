/*
 * Builds a single Retrofit client for the HttpApi interface on first use and returns that same
 * instance to every later caller. All requests therefore share one OkHttpClient and its connect,
 * read and write timeouts.
 */
package com.lanrotro.plsh.http;

import com.lanrotro.plsh.network.HttpConstant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {
    /**
     * Stays null until the first call to createHttpApiInstance and is never reset after that.
     */
    private static HttpApi httpApi;

    /**
     * Synchronized so that two threads calling at the same moment cannot both see null and build
     * two clients.
     */
    public static synchronized HttpApi createHttpApiInstance() {
        if (httpApi == null) {
            // DEFAULT_TIMEOUT is read as milliseconds for all three timeouts.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(HttpConstant.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(HttpConstant.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(HttpConstant.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .build();
            // Retrofit rejects a base URL that does not end in a slash, so Constant.SERVER must
            // end with one. The Gson converter fills the model classes by matching JSON keys to
            // field names.
            httpApi = new Retrofit.Builder().baseUrl(Constant.SERVER).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(HttpApi.class);
        }
        return httpApi;
    }
}
