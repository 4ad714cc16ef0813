/*
 * Holds the one tips TextView under a bound view, so callers can set its text without their own
 * lookup; bind inflates nothing.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class LayoutChooseTipsBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvChooseTips;

    private LayoutChooseTipsBinding(View root) {
        rootView = root;
        // This is null when neither the view passed to bind nor any of its descendants has the id
        // tv_choose_tips.
        tvChooseTips = root.findViewById(R.id.tv_choose_tips);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutChooseTipsBinding bind(View view) {
        return new LayoutChooseTipsBinding(view);
    }
}
