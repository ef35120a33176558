// Stand-in for XUpdate (not served): the update configuration App sets up, and newBuild() for a
// check. isGet, the params, the failure listener and the http service shape a check; the other
// settings ask for what a check here does anyway (any network, a prompt) or for logging and a
// root-only silent install, so they are taken and not kept; init() needs nothing more.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.util.Map;
import java.util.TreeMap;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    final Map<String, Object> params = new TreeMap<>();
    boolean isGet;
    OnUpdateFailureListener failureListener;
    IUpdateHttpService httpService;

    public static XUpdate get() {
        return INSTANCE;
    }

    public static UpdateManager newBuild(Context context) {
        return new UpdateManager(context);
    }

    public XUpdate isGet(boolean isGet) {
        this.isGet = isGet;
        return this;
    }

    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        httpService = service;
        return this;
    }

    public XUpdate debug(boolean debug) { return this; }

    public XUpdate isWifiOnly(boolean wifiOnly) { return this; }

    public XUpdate isAutoMode(boolean autoMode) { return this; }

    public XUpdate supportSilentInstall(boolean silentInstall) { return this; }

    public void init(Application application) {
    }
}
