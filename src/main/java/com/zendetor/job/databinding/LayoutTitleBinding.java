/*
 * Binds the shared title bar's left ImageView and title TextView. The bar can be made on its own
 * through inflate or bind, and the register and resume title bindings also nest it through bind.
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

public final class LayoutTitleBinding implements ViewBinding {

    private final View rootView;
    public final ImageView ivLeft;
    public final TextView tvTitle;

    private LayoutTitleBinding(View root) {
        rootView = root;
        // The nested bindings pass in a lookup result without checking it, so root must be
        // non-null here or this line throws NullPointerException.
        ivLeft = root.findViewById(R.id.iv_left);
        tvTitle = root.findViewById(R.id.tv_title);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutTitleBinding inflate(LayoutInflater inflater) {
        return new LayoutTitleBinding(inflater.inflate(R.layout.layout_title, null, false));
    }

    public static LayoutTitleBinding bind(View view) {
        return new LayoutTitleBinding(view);
    }
}
