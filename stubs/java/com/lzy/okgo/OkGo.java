// Stand-in for OkGo 3 (not served for this support-library app): POST requests with a JSON body
// over the served OkHttp 3, answers delivered on the main thread.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
