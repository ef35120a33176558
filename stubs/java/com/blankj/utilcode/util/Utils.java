// Part of the stand-in for AndroidUtilCode (only AndroidX builds are served): callers pass no
// Context, so the running Application is found through the framework's ActivityThread.
package com.blankj.utilcode.util;

import android.app.Application;

final class Utils {
    static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
