/*
 * Exposes a company label container and its TextView; bind wraps an existing view and the
 * constructor looks up both by id.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class LayoutJobCompanyLabelBinding implements ViewBinding {

    private final View rootView;
    public final LinearLayout cslCompany;
    public final TextView tvLabel;

    private LayoutJobCompanyLabelBinding(View root) {
        rootView = root;
        // Each label built from this layout under one parent needs its own binding, because a
        // lookup from a shared ancestor stops at the first match.
        cslCompany = root.findViewById(R.id.csl_company);
        tvLabel = root.findViewById(R.id.tv_label);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutJobCompanyLabelBinding bind(View view) {
        return new LayoutJobCompanyLabelBinding(view);
    }
}
