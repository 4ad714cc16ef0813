/*
 * Glide loads the URL into the view cropped to a circle, and shows the default company avatar
 * until the image arrives.
 */
package com.zendetor.job.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zendetor.job.R;

/** Loads pictures from the net into image views. */
public class ImgUtils {

    public static void loadCircle(Context context, String url, ImageView view) {
        Glide.with(context).load(url).placeholder(R.drawable.avatat_default_company).circleCrop().into(view);
    }
}
