/*
 * Whitens an activity's status bar and picks its icon colour.
 */
package com.zendetor.job.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/** Status bar look of a screen. */
public class StatusBarUtils {

    /** A white status bar; dark icons unless lightIcons. */
    public static void setCommonUI(Activity activity, boolean lightIcons) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        View decor = activity.getWindow().getDecorView();
        // This replaces the decor view's whole flag set, so passing 0 also clears any other flags.
        decor.setSystemUiVisibility(lightIcons ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
