/*
 * Sends form posts and multipart uploads through one shared OkHttp client and reports each result
 * to the caller's Handler, so screens handle replies in handleMsg on their own thread. Form
 * replies pass through parse, which flattens the JSON envelope into a NewsResponse<String>, and
 * ReplyCallback chooses the message code from its code field. Uploads skip parsing and hand back
 * the raw body. jumpToTwActivity uses no network: it builds a query string and starts the web
 * screen.
 */
package com.melladex.yingpu.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.ProjectBean;
import com.melladex.yingpu.view.activity.html.TWActivity;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP layer. Every call runs off the main thread and answers on the caller's handler:
 * 10001 (arg1 = request code, obj = NewsResponse&lt;String&gt;) when code is "1", otherwise 90002
 * (arg1 = request code, obj = a NewsResponse whose toString() is the message).
 */
public class UserApi {

    /**
     * One client for every request, so connections are pooled; connects give up after 15 s and
     * reads after 30 s.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Gson keeps no per-call state, so one instance serves every parse.
     */
    private static final Gson gson = new Gson();

    public static void postMethod(Handler handler, Context context, int req, Map params, Object tag, String url) {
        FormBody.Builder builder = new FormBody.Builder();
        // With null params an empty form is posted.
        if (params != null) {
            for (Object key : params.keySet()) {
                Object value = params.get(key);
                // Each entry becomes a form field and null values become empty strings, so
                // {"page":1,"name":null} is sent as page=1&name=.
                builder.add(key.toString(), value == null ? "" : value.toString());
            }
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        // enqueue returns at once; the reply arrives on an OkHttp thread and ReplyCallback
        // forwards it to the handler tagged with req.
        client.newCall(request).enqueue(new ReplyCallback(handler, req));
    }

    public static void postMethod2(Handler handler, Context context, int req, Map params, Object tag, String url) {
        // Behaves exactly like postMethod.
        postMethod(handler, context, req, params, tag, url);
    }

    /**
     * Multipart upload, field "file". The raw body comes back as 8022, an error text as 8023.
     */
    public static void uploadFile(Context context, String url, ArrayList<File> files, final Handler handler) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each file becomes its own part named "file". The list needs at least one entry, because
        // OkHttp's builder throws IllegalStateException on a multipart body with no parts.
        for (File file : files) {
            builder.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures report the exception text after the fixed prefix.
                handler.obtainMessage(HandlerCode.UPLOAD_FILE_FAIL, "上传失败：" + e.getMessage()).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check because it can only be consumed once.
                String body = response.body().string();
                if (response.isSuccessful()) {
                    handler.obtainMessage(HandlerCode.UPLOAD_FILE_SUCCESS, body).sendToTarget();
                } else {
                    // Non-2xx replies report only the HTTP status code; the body read above is not
                    // passed on.
                    handler.obtainMessage(HandlerCode.UPLOAD_FILE_FAIL, "上传失败：" + response.code()).sendToTarget();
                }
            }
        });
    }

    /**
     * Opens the H5 page url?params (values URL-encoded) in TWActivity.
     */
    public static void jumpToTwActivity(Activity activity, Map params, String url, String title) {
        StringBuilder sb = new StringBuilder(url);
        // With no params the url is used unchanged, with no trailing "?".
        if (params != null && !params.isEmpty()) {
            sb.append("?");
            boolean first = true;
            for (Object key : params.keySet()) {
                Object value = params.get(key);
                // "&" goes before every pair except the first, so {a:"x y", b:null} appends
                // "?a=x+y&b=".
                if (!first) {
                    sb.append("&");
                }
                first = false;
                sb.append(encode(key.toString())).append("=").append(encode(value == null ? "" : value.toString()));
            }
        }
        Intent intent = new Intent(activity, TWActivity.class);
        // The finished address and the title travel as the extras "url" and "title".
        intent.putExtra("url", sb.toString());
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    private static String encode(String s) {
        try {
            // UTF-8 is always available on the platform, so the fallback below returns the text
            // unencoded only in theory.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /**
     * Turns the reply envelope {code, message, data, page} into a NewsResponse&lt;String&gt;.
     */
    static NewsResponse<String> parse(String body) {
        // A body that is not a JSON object throws a RuntimeException here; ReplyCallback catches
        // it and reports a failure.
        JsonObject json = new JsonParser().parse(body).getAsJsonObject();
        NewsResponse<String> result = new NewsResponse<>();
        // Missing fields come back null through text().
        result.setCode(text(json.get("code")));
        result.setMessage(text(json.get("message")));
        result.setData(text(json.get("data")));
        JsonElement page = json.get("page");
        // A missing or non-object page becomes an empty Page with hasNext false, so callers can
        // call getPage().isHasNext() without a null check.
        if (page != null && page.isJsonObject()) {
            result.setPage(gson.fromJson(page, NewsResponse.Page.class));
        } else {
            result.setPage(new NewsResponse.Page());
        }
        JsonElement queryBean = json.get("queryBean");
        // Stays null unless the reply carries a queryBean object.
        if (queryBean != null && queryBean.isJsonObject()) {
            result.setQueryBean(gson.fromJson(queryBean, ProjectBean.class));
        }
        return result;
    }

    /** A JSON string gives its bare text, an object or array its JSON text, null gives null. */
    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            // Numbers are read as text too, so a code of 1 and a code of "1" both become "1".
            return e.getAsString();
        }
        // Objects and arrays are kept as JSON text, e.g. {"id":3} stays "{\"id\":3}", for the
        // receiving screen to parse.
        return e.toString();
    }

    /**
     * Binds one request code to its handler so callers can tell replies apart by arg1.
     */
    private static class ReplyCallback implements Callback {
        private final Handler handler;
        private final int req;

        ReplyCallback(Handler handler, int req) {
            this.handler = handler;
            this.req = req;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Network errors go out as FAIL, carrying the exception text after the fixed prefix.
            fail("网络连接失败：" + e.getMessage());
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is parsed whatever the HTTP status, so a non-2xx reply with a valid
            // envelope is still sent on according to its code field.
            String body = response.body().string();
            NewsResponse<String> result;
            try {
                result = parse(body);
            } catch (RuntimeException e) {
                // An unparseable body reads as a parse error on 2xx, or as a server error with the
                // status code otherwise.
                fail(response.isSuccessful() ? "数据解析失败" : "服务器错误：" + response.code());
                return;
            }
            Message msg = handler.obtainMessage();
            // A null or differing code gives FAIL; only a code equal to RESULT_OK gives SUCCESS.
            msg.what = HandlerCode.RESULT_OK.equals(result.getCode()) ? HandlerCode.SUCCESS : HandlerCode.FAIL;
            msg.arg1 = req;
            msg.obj = result;
            msg.sendToTarget();
        }

        private void fail(String text) {
            NewsResponse<String> result = new NewsResponse<>();
            result.setMessage(text);
            // arg2 is unused (0); obj carries only the message, so msg.obj.toString() yields the
            // text to show.
            Message msg = handler.obtainMessage(HandlerCode.FAIL, req, 0, result);
            msg.sendToTarget();
        }
    }
}
