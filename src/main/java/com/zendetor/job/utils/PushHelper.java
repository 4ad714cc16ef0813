/*
 * Connects the app to the Umeng push SDK and turns push events into badge counts and screen
 * changes. preInit must run before init. init finishes the SDK setup and returns early when push
 * is switched off in SystemConst. Otherwise it installs the message and click handlers through
 * pushSetting, registers the device and binds a user alias, and then registers the vendor push
 * channels. All the handlers share one badge counter held by SystemConst: each displayed
 * notification raises it, each click or dismissal lowers it, and BadgeHelper gets the new total
 * every time.
 */
package com.zendetor.job.utils;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zendetor.job.base.SystemConst;
import com.zendetor.job.ui.CompanyDetailActivity;
import com.zendetor.job.ui.JobDetailActivity;
import com.zendetor.job.ui.WebViewActivity;
import com.zendetor.job.ui.chat.liteav.basic.UserModelManager;
import com.zendetor.job.ui.company.CompanyResumeDetailActivity;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushHelper {
    /**
     * The same channel label is passed to both preInit and init, so the two calls report one
     * channel.
     */
    public static final String CHANNEL = "Umeng";

    private static final String TAG = "PushHelper";

    /**
     * 初始化SDK基础组件
     */
    public static void preInit(Context context) {
        // The push credentials are set up before UMConfigure.preInit, and init later passes the
        // same key and secret again.
        PushAgent.setup(context, "YOUR_UMENG_APPKEY", "YOUR_UMENG_MESSAGE_SECRET");
        UMConfigure.preInit(context, "YOUR_UMENG_APPKEY", CHANNEL);
    }

    /**
     * 完成SDK的初始化工作，包括联盟Push初始化以及UPush初始化。
     *
     * @param imUserId 推送id
     */
    public static void init(Context context, String imUserId) {
        // A null or empty id falls back to the stored user model's id, which may also be empty. In
        // that case the registration callback builds a site-based alias instead.
        if (TextUtils.isEmpty(imUserId)) {
            imUserId = UserModelManager.getInstance().getUserModel().userId;
        }
        //默认使用Umeng作为推送渠道
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        // The common SDK init above still runs when push is off. Only the push agent setup, the
        // handlers, the alias and the vendor channels below are skipped.
        if (!SystemConst.getPushOpen()) {
            return;
        }
        final PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setResourcePackageName("com.zendetor.job");
        pushSetting(context);
        // The final copy exists because imUserId may have been reassigned above, and the anonymous
        // callback can only capture a final local.
        final String finalImUserId = imUserId;
        pushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.i("deviceToken --> " + deviceToken);
                String userid = finalImUserId;
                if (TextUtils.isEmpty(userid)) {
                    // With site id 12 and pid 345 the alias becomes "12_345". When there is no
                    // pid, userid stays empty and no alias is added.
                    if (!TextUtils.isEmpty(SystemConst.getPid())) {
                        userid = SystemConst.getConfig().getSiteId() + "_" + SystemConst.getPid();
                    }
                }
                if (!TextUtils.isEmpty(userid)) {
                    LogUtils.d("onSuccess: " + userid);
                    // Binds this device to the user under alias type NT_Push. The result is only
                    // logged and never retried.
                    pushAgent.addAlias(userid, "NT_Push", (isSuccess, msg) -> LogUtils.i("setAlias " + isSuccess + " msg:" + msg));
                }
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                LogUtils.e("register failure：--> code:" + errCode + ",desc:" + errDesc);
            }
        });
        registerDeviceChannel(context);
    }


    /**
     * Runs after the Umeng registration call in init. One registrar takes the Application, so it
     * is fetched from the application context rather than using the passed context directly.
     */
    private static void registerDeviceChannel(Context context) {
        MiPushRegistar.register(context, "null", "null");
        HuaWeiRegister.register((Application) context.getApplicationContext());
        MeizuRegister.register(context, "null", "null");
        OppoRegister.register(context, "null", "null");
        VivoRegister.register(context);
    }

    private static void pushSetting(Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setDisplayNotificationNumber(0);
        //自定义消息处理
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
                Log.i(TAG, "notification receiver:" + msg.getRaw().toString());
                // Each shown notification increments the stored counter, and the returned total is
                // written to the launcher badge straight away.
                int num = SystemConst.addPushBadgeNum();
                BadgeHelper.setCount(num, context);
            }

            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                return super.getNotification(context, uMessage);
            }

            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                super.dealWithCustomMessage(context, msg);
                Log.i(TAG, "custom receiver:" + msg.getRaw().toString());
            }
        });
        //自定义动作回调
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                Log.i(TAG, "click openActivity: " + msg.getRaw().toString());
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                Log.i(TAG, "click launchApp: " + msg.getRaw().toString());
                // The badge is lowered before routing, so the count drops even when the message
                // carries no type and the method returns early.
                int num = SystemConst.reducePushBadgeNum();
                BadgeHelper.setCount(num, context);
                // The type extra picks the destination. "1" opens a resume with the raw id string,
                // "2" a job and "3" a company with the id parsed as an int, and "4" opens the url
                // extra in a web view. Other types open nothing. For example, type "2" with id
                // "57" opens job 57.
                String type = msg.extra.get("type");
                if (type == null) {
                    return;
                }
                String id;
                switch (type) {
                    case "1": // 人才详情
                        CompanyResumeDetailActivity.skipTo(context, msg.extra.get("id"));
                        break;
                    case "2": // 招聘详情
                        id = msg.extra.get("id");
                        // Here the id extra must be a decimal integer string for Integer.parseInt
                        // to accept it.
                        JobDetailActivity.Companion.skipTo(context, Integer.parseInt(id));
                        break;
                    case "3": // 企业详情
                        id = msg.extra.get("id");
                        CompanyDetailActivity.Companion.skipTo(context, Integer.parseInt(id));
                        break;
                    case "4":// 内部链接
                        // Control continues into default, which only breaks, so nothing further
                        // happens.
                        WebViewActivity.skipTo(context, msg.extra.get("url"), "", false);
                    default:
                        break;
                }

            }

            //清除通知
            @Override
            public void dismissNotification(Context context, UMessage msg) {
                // A dismissal lowers the counter just as a click does, so the badge follows the
                // number of notifications still showing.
                super.dismissNotification(context, msg);
                Log.i(TAG, "click dismissNotification: " + msg.getRaw().toString());
                int num = SystemConst.reducePushBadgeNum();
                BadgeHelper.setCount(num, context);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                super.dealWithCustomAction(context, msg);
                Log.i(TAG, "dealWithCustomAction: " + msg.getRaw().toString());
            }
        });

    }


}
