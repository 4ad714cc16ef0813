// Stand-in for Umeng push (com.umeng.message.PushAgent): keeps the settings, handlers and alias it
// is given. register() answers onSuccess on the main looper with a device token made locally (a
// random UUID kept for the process); addAlias() answers success the same way. Nothing reaches a
// push service (not the real library, which is not served here).
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    /** The marker by which Umeng's common SDK (UMConfigure) knows a push SDK of 6.2.0 or later. */
    private static boolean isZyb;
    private static final String DEVICE_TOKEN = UUID.randomUUID().toString().replace("-", "");

    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public static void setup(Context context, String appKey, String messageSecret) {
        getInstance(context);
    }

    public void setResourcePackageName(String packageName) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void register(UPushRegisterCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(DEVICE_TOKEN));
    }

    public void addAlias(String alias, String aliasType, UPushAliasCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMessage(true, "alias " + aliasType + ":" + alias));
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }
}
