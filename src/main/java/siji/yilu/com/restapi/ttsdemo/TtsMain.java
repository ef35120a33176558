package siji.yilu.com.restapi.ttsdemo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import siji.yilu.com.restapi.common.DemoException;

/** Text to speech: posts the text to URL and saves the audio it answers in the app's cache. */
public class TtsMain {
    /** Not final, like NetUtils.BASEURL: tests and the start point it at their server. */
    public static String URL = "https://tts-host.example/text2audio";
    private static final OkHttpClient client = new OkHttpClient();

    public interface Callback {
        void success(File file);
    }

    /** success runs on the main thread; errors are only logged and no callback runs. */
    public void run_url(final String text, final Callback callback) {
        String json = new JSONObject(Collections.singletonMap("text", text)).toString();
        client.newCall(new Request.Builder().url(URL)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build())
                .enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TtsMain", "tts failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final File file = save(text, response);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.success(file);
                        }
                    });
                } catch (IOException | DemoException e) {
                    Log.e("TtsMain", "tts failed: " + e.getMessage());
                }
            }
        });
    }

    private static File save(String text, Response response) throws IOException, DemoException {
        MediaType type = response.body().contentType();
        if (type == null || !"audio".equals(type.type())) {
            String msg = response.body().string();
            try {
                msg = new JSONObject(msg).getString("err_msg");
            } catch (JSONException e) {
                // not the service's JSON error: the body is the message
            }
            throw new DemoException(msg);
        }
        byte[] audio = response.body().bytes();
        // One file per text, so replaying a clip overwrites its file instead of filling the cache.
        File file = new File(app().getCacheDir(), "tts" + Integer.toHexString(text.hashCode()) + "." + type.subtype());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(audio);
        }
        return file;
    }

    // Callers pass no Context: the running Application comes from the framework's ActivityThread.
    private static Context app() throws IOException {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IOException("no running application", e);
        }
    }
}
