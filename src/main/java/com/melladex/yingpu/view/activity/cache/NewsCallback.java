/*
 * OkGo callback that adds an apikey header before each request and turns the response into T
 * through NewsConvert, taking T's full generic type from the concrete subclass.
 */
package com.melladex.yingpu.view.activity.cache;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class NewsCallback<T> extends AbsCallback<T> {

    @Override
    public void onBefore(BaseRequest request) {
        request.headers("apikey", "YOUR_API_KEY");
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        NewsConvert<T> convert = NewsConvert.create();
        Type genType = getClass().getGenericSuperclass();
        // Needs a direct subclass with a parameterized type argument: new
        // NewsCallback<NewsResponse<String>>(){} yields NewsResponse<String> and conversion goes
        // ahead, while a plain class such as String falls through to the exception below.
        Type type =  ((ParameterizedType) genType).getActualTypeArguments()[0];
        if (type instanceof ParameterizedType) {
            convert.setType((ParameterizedType) type);
            T t = convert.convertSuccess(response);
            response.close();
            return t;
        }
        throw new IllegalStateException("没有填写泛型参数");
    }
}
