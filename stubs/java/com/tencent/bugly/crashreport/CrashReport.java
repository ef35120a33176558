// Stand-in for Bugly's CrashReport: the real SDK is served, but its work is uploading to its
// maker's servers, which no run may contact. It keeps the settings and reports nowhere.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String appId;
    private static boolean debug;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        debug = isDebug;
    }
}
