// Stand-in for the Baidu map SDK engine's worker (the SDK is not served): one shared background thread.
package com.baidu.platform.comapi.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class i {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "map-worker");
        t.setDaemon(true);
        return t;
    });

    public static ExecutorService a() {
        return EXECUTOR;
    }
}
