/*
 * Groups the job type LabelsView, an add ImageView and a Material TabLayout, so one binding covers
 * the whole strip. bind wraps the existing strip and the constructor finds each view.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.donkingliang.labels.LabelsView;
import com.google.android.material.tabs.TabLayout;
import com.zendetor.job.R;

public final class LayoutHomeJobTabBinding implements ViewBinding {

    private final View rootView;
    public final LabelsView lvJobType;
    public final ImageView ivTabAdd;
    public final TabLayout tab;

    private LayoutHomeJobTabBinding(View root) {
        rootView = root;
        lvJobType = root.findViewById(R.id.lv_job_type);
        ivTabAdd = root.findViewById(R.id.iv_tab_add);
        // A TabLayout has no tabs until the caller adds them or links it to a pager.
        tab = root.findViewById(R.id.tab);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutHomeJobTabBinding bind(View view) {
        return new LayoutHomeJobTabBinding(view);
    }
}
