/*
 * Exposes a job detail title bar with ivLeft and three more ImageViews, ivRight1 to ivRight3, all
 * found by id under the view given to bind.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class LayoutTitleJobDetailBinding implements ViewBinding {

    private final View rootView;
    public final ImageView ivLeft;
    public final ImageView ivRight1;
    public final ImageView ivRight2;
    public final ImageView ivRight3;

    private LayoutTitleJobDetailBinding(View root) {
        rootView = root;
        ivLeft = root.findViewById(R.id.iv_left);
        // The three ivRight views are looked up one by one, so a layout without one of them leaves
        // only that field null.
        ivRight1 = root.findViewById(R.id.iv_right1);
        ivRight2 = root.findViewById(R.id.iv_right2);
        ivRight3 = root.findViewById(R.id.iv_right3);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutTitleJobDetailBinding bind(View view) {
        return new LayoutTitleJobDetailBinding(view);
    }
}
