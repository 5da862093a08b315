package com.melladex.yingpu.api;

import com.melladex.yingpu.model.repo.Classify;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The Retrofit service that Factory provides (used only by presenter.MainPresenter).
 */
public interface HttpService {

    @FormUrlEncoded
    @POST("image/classify")
    Call<Classify> getImageClassify(@Field("apptoken") String apptoken, @Field("username") String username);
}
