/*
 * Wraps an existing view hierarchy and exposes the two image views found by id. It is created only
 * through bind, which inflates nothing.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class FooterJobDetailBinding implements ViewBinding {

    private final View rootView;
    public final ImageView ivAd36;
    public final ImageView ivAd37;

    private FooterJobDetailBinding(View root) {
        rootView = root;
        ivAd36 = root.findViewById(R.id.iv_ad36);
        ivAd37 = root.findViewById(R.id.iv_ad37);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FooterJobDetailBinding bind(View view) {
        // The view passed in becomes rootView, and any id missing from its subtree leaves the
        // matching field null.
        return new FooterJobDetailBinding(view);
    }
}
