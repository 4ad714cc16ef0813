/*
 * Exposes a section heading's title and tips TextViews, found by id under the view passed to bind.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class LayoutSectionTitleBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvTitle;
    public final TextView tvTips;

    private LayoutSectionTitleBinding(View root) {
        rootView = root;
        // Other bindings here also use tv_title, so bind the section itself, not a parent that
        // contains another tv_title.
        tvTitle = root.findViewById(R.id.tv_title);
        tvTips = root.findViewById(R.id.tv_tips);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutSectionTitleBinding bind(View view) {
        return new LayoutSectionTitleBinding(view);
    }
}
