// Stand-in for Umeng push (com.umeng.message): result of PushAgent.register
// (not the real library, which is not served here).
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
