// Stand-in for Umeng push (served, but its work is reaching its maker's servers, which no run may contact).
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
