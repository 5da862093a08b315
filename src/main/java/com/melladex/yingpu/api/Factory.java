package com.melladex.yingpu.api;

import com.melladex.yingpu.util.Urls;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service on the server address of Urls.BASE, with Gson for the replies.
 */
public class Factory {

    private static HttpService httpService;

    public static synchronized HttpService provideHttpService() {
        if (httpService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Urls.BASE)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            httpService = retrofit.create(HttpService.class);
        }
        return httpService;
    }
}
