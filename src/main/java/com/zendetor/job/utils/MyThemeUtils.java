package com.zendetor.job.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Paints views in the app's main colour. */
public class MyThemeUtils {

    /** The main colour (a colour value, as its callers use it), and as "#RRGGBB". */
    public static int mMainColorRes = 0xFF2F7CF6;
    public static String mMainColor = "#2F7CF6";

    public static void setTextViewColor(TextView view) {
        view.setTextColor(mMainColorRes);
    }

    public static void setImageViewColor(ImageView view) {
        view.setColorFilter(mMainColorRes);
    }

    /** A light button: the main colour at the given strength behind main-coloured text. */
    public static void setButton(View view, float alpha) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(DensityUtil.dp2px(view.getContext(), 4));
        bg.setColor(Color.argb((int) (alpha * 255), Color.red(mMainColorRes), Color.green(mMainColorRes), Color.blue(mMainColorRes)));
        view.setBackground(bg);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(mMainColorRes);
        }
    }

    public static void setViewBackground(View view) {
        setButton(view, 0.1F);
    }

    /** A main-coloured button with white text. */
    public static void setButtonBackground(View view) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(DensityUtil.dp2px(view.getContext(), 4));
        setShapeColor(bg);
        view.setBackground(bg);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.WHITE);
        }
    }

    /** Fills a shape drawable with the main colour. */
    public static void setShapeColor(Drawable drawable) {
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(mMainColorRes);
        }
    }

    public static ColorStateList createColorStateSelectedList(int normalColor, int selectedColor) {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, normalColor});
    }
}
