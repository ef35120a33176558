// Stand-in for OkGo 3's Callback (OkGo is not served for this support-library app): turns the
// OkHttp answer into T off the main thread, then gets onSuccess or onError on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import java.io.IOException;

public interface Callback<T> {
    T convertResponse(okhttp3.Response response) throws IOException;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
