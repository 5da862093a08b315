/*
 * Declares the request for loading remote data for a token and user.
 */
package com.melladex.yingpu.presenter;

import com.android.core.model.annotation.Implement;

@Implement(MainPresenter.class)
public interface MainContract {
    void onLoadRemoteData(String apptoken, String username);
}
