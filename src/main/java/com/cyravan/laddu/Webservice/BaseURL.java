/*
 * Hands out one shared Retrofit implementation of AppAPI. It is built lazily and rebuilt only when
 * the API root read from the "laddu.api" System property changes.
 */
package com.cyravan.laddu.Webservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseURL {

    /** The content server's API root; the System property "laddu.api" overrides it. */
    private static final String DEFAULT_API = "http://127.0.0.1:8080/api/";

    private static AppAPI appAPI;
    private static String apiUrl;

    public static synchronized AppAPI getVideoAPI() {
        String url = System.getProperty("laddu.api", DEFAULT_API);
        // Because the method is synchronized, concurrent first calls build only one client, and a
        // changed property value forces a fresh build.
        if (appAPI == null || !url.equals(apiUrl)) {
            Gson gson = new GsonBuilder().setLenient().create();
            // Retrofit requires the root URL to end in "/", and baseUrl throws otherwise.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
            appAPI = retrofit.create(AppAPI.class);
            apiUrl = url;
        }
        return appAPI;
    }
}
