// Stand-in for Umeng push (com.umeng.message): result of PushAgent.addAlias
// (not the real library, which is not served here).
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
