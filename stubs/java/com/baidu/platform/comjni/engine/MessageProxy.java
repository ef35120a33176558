// Stand-in for the Baidu map SDK's native message relay (the SDK is not served; its engine is native code):
// handlers register for a message id, and dispatchMessage delivers a message of that id to each of them.
package com.baidu.platform.comjni.engine;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageProxy {
    private static final Map<Integer, List<Handler>> HANDLERS = new HashMap<>();

    public static synchronized void registerMessageHandler(int what, Handler handler) {
        List<Handler> list = HANDLERS.computeIfAbsent(what, k -> new ArrayList<>());
        if (!list.contains(handler)) {
            list.add(handler);
        }
    }

    public static synchronized void unRegisterMessageHandler(int what, Handler handler) {
        List<Handler> list = HANDLERS.get(what);
        if (list != null) {
            list.remove(handler);
        }
    }

    // What the engine does when it reports: each handler gets the message on its own looper.
    public static synchronized void dispatchMessage(int what, int arg1, int arg2) {
        List<Handler> list = HANDLERS.get(what);
        if (list != null) {
            for (Handler handler : list) {
                Message.obtain(handler, what, arg1, arg2).sendToTarget();
            }
        }
    }
}
