package com.melladex.yingpu.view.activity.cache;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Parses a reply body with Gson into the type given by setType (used by NewsCallback).
 */
public class NewsConvert<T> {

    private Type type;

    public static <T> NewsConvert<T> create() {
        return new NewsConvert<T>();
    }

    public void setType(ParameterizedType type) {
        this.type = type;
    }

    public T convertSuccess(Response response) throws Exception {
        return new Gson().fromJson(response.body().charStream(), type);
    }
}
