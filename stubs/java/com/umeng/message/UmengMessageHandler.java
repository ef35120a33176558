// Stand-in for Umeng's UmengMessageHandler: the real SDK is served, but its work is reaching its
// maker's servers, which no run may contact. The app overrides dealWithCustomMessage.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
