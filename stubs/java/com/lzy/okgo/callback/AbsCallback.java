// Stand-in for com.lzy.okgo.callback.AbsCallback (OkGo 2.x), which no registry serves.
// Only the two members the app's callback overrides.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Response;

public abstract class AbsCallback<T> {

    /**
     * Called before the request is sent, so headers can be added to it.
     */
    public void onBefore(BaseRequest request) {
    }

    /**
     * Turns the reply into the result.
     */
    public abstract T convertSuccess(Response response) throws Exception;
}
