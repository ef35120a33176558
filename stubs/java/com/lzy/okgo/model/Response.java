// Stand-in for OkGo 3's Response (OkGo is not served for this support-library app): the converted
// body, or null when the request failed before an answer came.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
