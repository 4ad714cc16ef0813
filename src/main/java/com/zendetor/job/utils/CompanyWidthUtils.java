/*
 * Computes, in pixels, the room left for a company name in a row. Each shown badge takes its
 * space: 36dp each for service and auth, and the given pixel width for the label.
 */
package com.zendetor.job.utils;

import android.content.Context;

/** How wide a company name may be beside its badges. */
public class CompanyWidthUtils {

    /** The screen width less the row's other parts (offsetDp) and the badges shown. */
    public static int getJobMaxWidth(Context context, int offsetDp, boolean service, boolean auth, boolean label, int labelWidth) {
        int width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(context, offsetDp);
        if (service) {
            width -= DensityUtil.dp2px(context, 36);
        }
        if (auth) {
            width -= DensityUtil.dp2px(context, 36);
        }
        if (label) {
            width -= labelWidth;
        }
        // The result never drops below 60dp. For example, a 1080px screen at density 3 with a
        // 100dp offset, both badges and a 200px label gives 1080-300-216-200 = 364, which is above
        // the 180px floor.
        return Math.max(width, DensityUtil.dp2px(context, 60));
    }
}
