// Stand-in for Umeng's UMConfigure: the real SDK is served, but its work is reaching its maker's
// servers, which no run may contact. There is nothing to set up locally, so init keeps nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
