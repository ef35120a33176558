// Stand-in for Umeng's PushAgent: the real SDK is served, but its work is reaching its maker's
// servers, which no run may contact. One agent per application; register() makes this
// installation's own device token (kept in the app's SharedPreferences) and answers it on the
// main thread; a delivered message reaches the app through getMessageHandler().
package com.umeng.message;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context app;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();

    private PushAgent(Context app) {
        this.app = app;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context instanceof Application ? context : context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        SharedPreferences sp = app.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = sp.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(deviceToken));
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void onAppStart() {
    }
}
