/*
 * Exposes the close ImageView and the preview TextView of a company info title bar; bind wraps the
 * bar already on screen and the constructor finds both views beneath it.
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

public final class LayoutCompanyInfoTitleBinding implements ViewBinding {

    private final View rootView;
    public final ImageView ivClose;
    public final TextView tvPreview;

    private LayoutCompanyInfoTitleBinding(View root) {
        rootView = root;
        // Each lookup stands alone, so one missing id leaves only its own field null.
        ivClose = root.findViewById(R.id.iv_close);
        tvPreview = root.findViewById(R.id.tv_preview);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutCompanyInfoTitleBinding bind(View view) {
        return new LayoutCompanyInfoTitleBinding(view);
    }
}
