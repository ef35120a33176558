// Stand-in for OkGo 3's PostRequest (OkGo is not served for this support-library app): builds an
// OkHttp request, runs it on one shared client and hands the answer to the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Only onSuccess or onError is called here, while OkGo 3 also calls onStart before a request and
 * onFinish after it; a failure here passes just a null body, where OkGo 3's error Response also
 * carries the exception.
 */
public class PostRequest<T> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final Request.Builder builder;

    public PostRequest(String url) {
        builder = new Request.Builder().url(url).post(RequestBody.create(JSON, "{}"));
    }

    public PostRequest<T> tag(Object tag) {
        builder.tag(tag);
        return this;
    }

    public PostRequest<T> headers(String name, String value) {
        builder.header(name, value);
        return this;
    }

    public PostRequest<T> upJson(JSONObject json) {
        builder.post(RequestBody.create(JSON, json.toString()));
        return this;
    }

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(new Response<T>(null)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                T body = null;
                try {
                    body = callback.convertResponse(response);
                } catch (IOException ignored) {
                    // an unread body fails the request below
                } finally {
                    response.close();
                }
                final Response<T> answer = new Response<>(body);
                final boolean ok = response.isSuccessful() && body != null;
                main.post(() -> {
                    if (ok) callback.onSuccess(answer);
                    else callback.onError(answer);
                });
            }
        });
    }
}
