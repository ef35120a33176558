/*
 * Carries the update library's requests over one shared OkHttpClient. asyncGet and asyncPost build
 * a request and hand it to request, which reports the body text or an error to the callback.
 * download streams the response into a file and reports progress as it goes. Each download is
 * tagged with its URL, so cancelDownload can find it among the client's running calls.
 */
package siji.yilu.com.util;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Network side of the update check over OkHttp: GET with the params as query parameters, POST
 * with them as a JSON body, and the apk download. Callbacks run on OkHttp's threads.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {
    /**
     * One client serves every call, so the dispatcher that cancelDownload searches is the one that
     * runs the downloads this service started.
     */
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callBack) {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each value goes through String.valueOf, so numbers become their text and a null
            // value is sent as the text "null".
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        request(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callBack) {
        // The whole params map becomes one JSON object, e.g. a map holding version=3 is sent as
        // {"version":3}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(params).toString());
        request(new Request.Builder().url(url).post(body).build(), callBack);
    }

    private void request(Request request, final Callback callBack) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx answer becomes an IOException, so it reaches onError through the
                    // same catch as a failed body read and never reaches onSuccess.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    callBack.onSuccess(response.body().string());
                } catch (IOException e) {
                    callBack.onError(e);
                } finally {
                    // Closing in finally releases the connection on every path, including after
                    // string() has consumed the body.
                    response.close();
                }
            }
        });
    }

    @Override
    public void download(String url, final String path, final String fileName, final DownloadCallback callback) {
        // onStart runs on the caller's thread before the request is queued; every later callback
        // of this download runs on an OkHttp thread.
        callback.onStart();
        client.newCall(new Request.Builder().url(url).tag(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(path, fileName);
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The result of mkdirs is ignored; a folder that cannot be made shows up as
                    // the FileOutputStream's IOException and goes to onError.
                    new File(path).mkdirs();
                    ResponseBody body = response.body();
                    // contentLength is -1 when the server sends no length; progress then stays 0
                    // while total is passed on as -1.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Progress is the fraction done, e.g. 4096 of 16384 bytes gives 0.25.
                            callback.onProgress(total > 0 ? done / (float) total : 0, total);
                        }
                    }
                    // onSuccess comes only after try-with-resources has closed the output stream,
                    // so the file it hands over is complete.
                    callback.onSuccess(file);
                } catch (IOException e) {
                    // A failed or cancelled download deletes the partial file before onError, so
                    // no truncated file is left behind.
                    file.delete();
                    callback.onError(e);
                } finally {
                    response.close();
                }
            }
        });
    }

    @Override
    public void cancelDownload(String url) {
        // Only running calls are searched, so a download still waiting in the dispatcher's queue
        // is not cancelled here.
        for (Call call : client.dispatcher().runningCalls()) {
            if (url.equals(call.request().tag())) {
                // A cancelled call ends either in onFailure or in an IOException while reading the
                // body, and both paths reach onError.
                call.cancel();
            }
        }
    }
}
