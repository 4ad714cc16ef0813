/*
 * Wraps one settings row whose root is itself the row container, and exposes an ImageView plus
 * name and value TextViews found beneath it.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class LayoutSettingItemBinding implements ViewBinding {

    private final View rootView;
    public final LinearLayout cslMenu;
    public final ImageView ivSetting;
    public final TextView tvSettingName;
    public final TextView tvSettingValue;

    private LayoutSettingItemBinding(View root) {
        rootView = root;
        // This casts the root instead of looking it up, so bind must get the LinearLayout itself.
        // Any other view type throws ClassCastException, and no child is searched for it.
        cslMenu = (LinearLayout) root;
        ivSetting = root.findViewById(R.id.iv_setting);
        tvSettingName = root.findViewById(R.id.tv_setting_name);
        // Rows built from this layout on one screen each need their own bind call on their own
        // row, because findViewById returns the first match.
        tvSettingValue = root.findViewById(R.id.tv_setting_value);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutSettingItemBinding bind(View view) {
        return new LayoutSettingItemBinding(view);
    }
}
