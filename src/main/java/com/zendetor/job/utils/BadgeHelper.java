/*
 * Sets the number on the launcher icon by broadcasting the count together with this package's name
 * and its launch activity's class name. An app with no launch intent sends an empty class name.
 */
package com.zendetor.job.utils;

import android.content.Context;
import android.content.Intent;

/** The count on the app's launcher icon, sent as the launchers' badge broadcast. */
public class BadgeHelper {

    public static void setCount(int count, Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launch == null ? "" : launch.getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}
