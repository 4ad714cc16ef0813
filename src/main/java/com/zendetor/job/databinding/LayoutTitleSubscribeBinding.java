/*
 * Wraps a subscribe title bar and exposes only its iv_left ImageView.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class LayoutTitleSubscribeBinding implements ViewBinding {

    private final View rootView;
    public final ImageView ivLeft;

    private LayoutTitleSubscribeBinding(View root) {
        rootView = root;
        // Other title bindings also use iv_left, so bind the bar itself, not an ancestor that
        // holds another title bar.
        ivLeft = root.findViewById(R.id.iv_left);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutTitleSubscribeBinding bind(View view) {
        return new LayoutTitleSubscribeBinding(view);
    }
}
