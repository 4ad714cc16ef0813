/*
 * Both paths end in the dialer with the number filled in; no call is placed. call first checks
 * that there is a number and asks for confirmation in an XPopup dialog, while callDict builds the
 * tel: intent directly.
 */
package com.zendetor.job.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;

/** Dials a phone number in the phone's dialer. */
public class CallPhoneUtils {

    /** Asks first, with the given question and the number, then dials. */
    public static void call(Context context, String title, String phone) {
        // An empty or null number shows a toast and no dialog.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("暂无电话");
            return;
        }
        new XPopup.Builder(context)
                .asConfirm(title, phone, "取消", "拨打", () -> callDict(context, phone), null, false)
                .show();
    }

    /** Dials at once. */
    public static void callDict(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets the dialer start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
