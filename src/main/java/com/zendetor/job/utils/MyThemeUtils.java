package com.zendetor.job.utils;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zendetor.job.R;

/** Paints views in the app's main colour. */
public class MyThemeUtils {

    public static int mMainColorRes = R.color.colorPrimary;

    public static void setTextViewColor(TextView view) {
        view.setTextColor(ContextCompat.getColor(view.getContext(), mMainColorRes));
    }

    public static void setImageViewColor(ImageView view) {
        view.setColorFilter(ContextCompat.getColor(view.getContext(), mMainColorRes));
    }
}
