/*
 * Fetches the image classification for a token and user name through the shared HTTP service and
 * passes the outcome to the base list-loading logic.
 */
package com.melladex.yingpu.presenter;

import com.android.core.model.LoadListDataLogicImpl;
import com.melladex.yingpu.api.Factory;
import com.melladex.yingpu.model.repo.Classify;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPresenter extends LoadListDataLogicImpl<Classify> implements MainContract {
    @Override
    public void onLoadRemoteData(String apptoken, String username) {
        // enqueue runs the call asynchronously, so onLoadRemoteData returns before either callback
        // fires.
        Factory.provideHttpService().getImageClassify(apptoken, username).enqueue(new Callback<Classify>() {
            @Override
            public void onResponse(Call<Classify> call, Response<Classify> response) {
                // The whole Response goes to the base class, whatever its HTTP status.
                onLoadComplete(response);
            }

            @Override
            public void onFailure(Call<Classify> call, Throwable t) {
                // Only a transport failure lands here, and only its localized message is kept.
                onFailer(t.getLocalizedMessage());
            }
        });
    }

}
