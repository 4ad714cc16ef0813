package com.zendetor.job.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

/** The app's theme colour and the controls painted in it. */
public class MyThemeUtils {

    /** The theme colour (a colour value, not a resource id). */
    public static int mMainColorRes = 0xFF2F7CF6;

    /** Theme-coloured text, grey while disabled. */
    public static void setTextViewColor(TextView view) {
        view.setTextColor(new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{0xFF999999, mMainColorRes}));
    }

    /** A rounded theme-coloured background, paler while disabled. */
    public static void setButtonBackground(View view) {
        view.setBackground(selector(view, ColorUtils.setAlphaComponent(mMainColorRes, 0x66)));
    }

    /** A rounded theme-coloured background, of the given colour while disabled. */
    public static void setSelectorColor(View view, String disabledColor) {
        view.setBackground(selector(view, Color.parseColor(disabledColor)));
    }

    /** A rounded background of the theme colour at the given opacity, with theme-coloured text. */
    public static void setButton(TextView view, float alpha) {
        view.setBackground(round(view, ColorUtils.setAlphaComponent(mMainColorRes, (int) (alpha * 255))));
        view.setTextColor(mMainColorRes);
    }

    private static Drawable selector(View view, int disabled) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{-android.R.attr.state_enabled}, round(view, disabled));
        drawable.addState(new int[]{}, round(view, mMainColorRes));
        return drawable;
    }

    private static Drawable round(View view, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(DensityUtil.dp2px(view.getContext(), 22));
        return drawable;
    }
}
