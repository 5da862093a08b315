// Stand-in for com.android.core.model.LoadEveryLogicImpl (the app's unpublished core library): presenter base for
// single loads; keeps the last reply or failure message.
package com.android.core.model;

public class LoadEveryLogicImpl<T> {

    protected Object data;
    protected String error;

    public void onLoadComplete(Object data) {
        this.data = data;
        this.error = null;
    }

    public void onFailer(String error) {
        this.error = error;
    }
}
