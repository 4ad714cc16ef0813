package com.zendetor.job.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

/** Paints views in the app's main colour. */
public class MyThemeUtils {

    /** The main colour as "#RRGGBB", and as a colour value (the callers paint with it directly). */
    public static String mMainColor = "#2F7CF6";
    public static int mMainColorRes = Color.parseColor(mMainColor);

    public static void setTextViewColor(TextView view) {
        view.setTextColor(mMainColorRes);
    }

    public static void setImageViewColor(ImageView view) {
        view.setColorFilter(mMainColorRes);
    }

    /** Text colours for a view that shows selectedColor while selected. */
    public static ColorStateList createColorStateSelectedList(int normalColor, int selectedColor) {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, normalColor});
    }

    /** A main-coloured rounded background. */
    public static void setButtonBackground(View view) {
        view.setBackground(shape(view, mMainColorRes));
    }

    /** The main colour at the given strength behind main-coloured text. */
    public static void setButton(View view, float alpha) {
        view.setBackground(shape(view, ColorUtils.setAlphaComponent(mMainColorRes, (int) (alpha * 255))));
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(mMainColorRes);
        }
    }

    public static void setViewBackground(View view) {
        setButton(view, 0.1F);
    }

    private static GradientDrawable shape(View view, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(DensityUtil.dp2px(view.getContext(), 4));
        return drawable;
    }
}
