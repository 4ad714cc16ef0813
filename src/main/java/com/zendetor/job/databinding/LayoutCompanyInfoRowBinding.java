/*
 * Wraps one row of a company info form: a container, the name, tvInfoNeed and value TextViews, a
 * CardView and an ImageView for the logo, and an edit TextView. bind takes the existing row and
 * the constructor finds every id beneath it, so each row built from this layout needs its own
 * binding.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class LayoutCompanyInfoRowBinding implements ViewBinding {

    private final View rootView;
    /**
     * Found by id, not cast from the root, so the bound view may be this LinearLayout or an
     * ancestor of it. When several rows share one ancestor, the first match in the tree wins.
     */
    public final LinearLayout cslMenu;
    public final TextView tvInfoName;
    public final TextView tvInfoNeed;
    public final TextView tvInfoValue;
    public final CardView cvInfoLogo;
    public final ImageView ivInfoLogo;
    public final TextView tvInfoEdit;

    private LayoutCompanyInfoRowBinding(View root) {
        rootView = root;
        cslMenu = root.findViewById(R.id.csl_menu);
        tvInfoName = root.findViewById(R.id.tv_info_name);
        tvInfoNeed = root.findViewById(R.id.tv_info_need);
        tvInfoValue = root.findViewById(R.id.tv_info_value);
        cvInfoLogo = root.findViewById(R.id.cv_info_logo);
        ivInfoLogo = root.findViewById(R.id.iv_info_logo);
        tvInfoEdit = root.findViewById(R.id.tv_info_edit);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutCompanyInfoRowBinding bind(View view) {
        return new LayoutCompanyInfoRowBinding(view);
    }
}
