/*
 * View binding for the about-us screen. inflate builds the layout once, and the private
 * constructor looks up every child by id, so callers reach the views through final fields instead
 * of repeated lookups. The title bar is a nested binding over the included layout's root.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityAboutUsBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding titleAboutUs;
    public final ImageView ivAboutUsLogo;
    public final TextView tvAboutUsVer;
    public final TextView tvAboutUsTerms;
    public final TextView tvAboutUsPrivacy;

    /**
     * Each findViewById result is cast to the field's declared type, so a view of another type
     * under that id throws ClassCastException here.
     */
    private ActivityAboutUsBinding(View root) {
        rootView = root;
        titleAboutUs = LayoutTitleBinding.bind(root.findViewById(R.id.title_about_us));
        ivAboutUsLogo = root.findViewById(R.id.iv_about_us_logo);
        tvAboutUsVer = root.findViewById(R.id.tv_about_us_ver);
        tvAboutUsTerms = root.findViewById(R.id.tv_about_us_terms);
        tvAboutUsPrivacy = root.findViewById(R.id.tv_about_us_privacy);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the root unattached, so the caller must
        // add it, for example through setContentView.
        return new ActivityAboutUsBinding(inflater.inflate(R.layout.activity_about_us, null, false));
    }
}
