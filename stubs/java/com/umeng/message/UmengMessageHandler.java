// Stand-in for Umeng push (com.umeng.message): what happens when a message arrives. The app
// subclasses it; a caller can invoke the methods directly to act as if a message arrived. The base
// methods do nothing and getNotification returns null: no notification is posted by this stand-in
// (not the real library, which is not served here).
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public UmengMessageHandler() {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }

    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
