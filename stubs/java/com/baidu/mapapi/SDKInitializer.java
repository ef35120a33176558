// Stand-in for the Baidu map SDK's initializer (the SDK is not served): it keeps the application context,
// which BitmapDescriptorFactory reads assets through. It loads no engine and contacts nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context c) {
        context = c.getApplicationContext();
    }

    // The stand-in computes in whatever coordinates it is given, so the type changes nothing.
    public static void setCoordType(CoordType type) {
    }

    // Stand-in only: the context given to initialize.
    public static Context getContext() {
        return context;
    }
}
