/*
 * Wraps a registration title block with two TextViews and a nested title bar, whose own binding is
 * built from the child view with id title.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class LayoutRegisterTitleBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvTitle;
    public final TextView tvTitle2;
    public final LayoutTitleBinding title;

    private LayoutRegisterTitleBinding(View root) {
        rootView = root;
        tvTitle = root.findViewById(R.id.tv_title);
        tvTitle2 = root.findViewById(R.id.tv_title2);
        // If no view has the id title, findViewById returns null and the nested constructor's
        // first lookup throws NullPointerException. So this binding fails when it is built instead
        // of leaving title null.
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutRegisterTitleBinding bind(View view) {
        return new LayoutRegisterTitleBinding(view);
    }
}
