package com.melladex.yingpu.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service on ApiConstant.BASE_URL, with Gson for the replies.
 */
public class Factory {

    private static HttpService httpService;

    public static synchronized HttpService provideHttpService() {
        if (httpService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstant.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            httpService = retrofit.create(HttpService.class);
        }
        return httpService;
    }
}
