/*
 * View binding for the label filter screen. inflate creates the layout, and the private
 * constructor binds the title and bottom-button includes and finds a section heading and a labels
 * view.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.donkingliang.labels.LabelsView;
import com.zendetor.job.R;

public final class ActivityFilterLabelBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding titleFilterLabel;
    public final TextView tvLvTitle;
    /**
     * A LabelsView whose labels and selection rules are supplied by the caller; this binding only
     * finds it.
     */
    public final LabelsView lv;
    public final LayoutBottomButtonBinding bottomBt;

    /**
     * Lookups assume each id exists; a type mismatch between the layout and a field throws
     * ClassCastException during construction.
     */
    private ActivityFilterLabelBinding(View root) {
        rootView = root;
        titleFilterLabel = LayoutTitleBinding.bind(root.findViewById(R.id.title_filter_label));
        tvLvTitle = root.findViewById(R.id.tv_lv_title);
        lv = root.findViewById(R.id.lv);
        bottomBt = LayoutBottomButtonBinding.bind(root.findViewById(R.id.bottom_bt));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityFilterLabelBinding inflate(LayoutInflater inflater) {
        // Null parent with attachToRoot false, so the caller must attach the root.
        return new ActivityFilterLabelBinding(inflater.inflate(R.layout.activity_filter_label, null, false));
    }
}
