// Stand-in for com.lzy.okgo.request.BaseRequest (OkGo 2.x), which no registry serves.
// Only the header setter the app's callback calls; the headers are kept for the request.
package com.lzy.okgo.request;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseRequest {

    private final Map<String, String> headers = new LinkedHashMap<>();

    public BaseRequest headers(String key, String value) {
        headers.put(key, value);
        return this;
    }
}
