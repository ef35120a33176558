// Stand-in for OkGo 3's StringCallback (OkGo is not served for this support-library app): the
// answer's body as a string; onError does nothing unless overridden.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import java.io.IOException;

public abstract class StringCallback implements Callback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws IOException {
        return response.body().string();
    }

    @Override
    public void onError(Response<String> response) {
    }
}
