package com.zendetor.job.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

/** Gives views the app's main colour. */
public class MyThemeUtils {

    /** The main colour, as a colour value. */
    public static int mMainColorRes = Color.parseColor("#2F7CF6");

    public static void setTextViewColor(TextView view) {
        view.setTextColor(mMainColorRes);
    }

    public static void setImageViewColor(ImageView view) {
        view.setColorFilter(mMainColorRes);
    }

    /** A light button: the main colour at this opacity behind main-colour text. */
    public static void setButton(TextView view, float alpha) {
        view.setBackgroundColor(ColorUtils.setAlphaComponent(mMainColorRes, (int) (alpha * 255)));
        view.setTextColor(mMainColorRes);
    }

    public static void setButtonBackground(View view) {
        view.setBackgroundColor(mMainColorRes);
    }
}
