/*
 * View binding for the home subarea picker. inflate builds the layout, and the private constructor
 * binds four includes as nested bindings (title, tips, bottom selection bar and bottom button bar)
 * and finds a labels view for the choices.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.donkingliang.labels.LabelsView;
import com.zendetor.job.R;

public final class ActivityHomeSubareaChooseBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    public final LayoutChooseTipsBinding tips;
    /**
     * A LabelsView whose items and selection are set by the caller.
     */
    public final LabelsView lv;
    /**
     * bottomSelect and bottomButton are different binding types over two separate includes, so
     * their inner views never overlap.
     */
    public final LayoutBottomSelectBinding bottomSelect;
    public final LayoutBottomButtonBinding bottomButton;

    /**
     * Each id is assumed present in activity_home_subarea_choose; a view of the wrong type under
     * an id throws ClassCastException here.
     */
    private ActivityHomeSubareaChooseBinding(View root) {
        rootView = root;
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        tips = LayoutChooseTipsBinding.bind(root.findViewById(R.id.tips));
        lv = root.findViewById(R.id.lv);
        bottomSelect = LayoutBottomSelectBinding.bind(root.findViewById(R.id.bottom_select));
        bottomButton = LayoutBottomButtonBinding.bind(root.findViewById(R.id.bottom_button));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityHomeSubareaChooseBinding inflate(LayoutInflater inflater) {
        // The returned root is detached; the caller must attach it.
        return new ActivityHomeSubareaChooseBinding(inflater.inflate(R.layout.activity_home_subarea_choose, null, false));
    }
}
