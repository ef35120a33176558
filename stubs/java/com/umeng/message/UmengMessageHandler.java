// Stand-in for Umeng push (served, but its work is reaching its maker's servers, which no run may contact):
// the app overrides dealWithCustomMessage to take delivered messages.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
