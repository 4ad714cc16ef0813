/*
 * Binds activity_job_region and exposes two LabelsView widgets with their TextViews, a
 * LinearLayout, another TextView, and title and bottom-button includes. All lookups happen once,
 * in the private constructor reached from inflate; after that, callers read, fill and wire these
 * final fields.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.donkingliang.labels.LabelsView;
import com.zendetor.job.R;

public final class ActivityJobRegionBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    public final TextView tvTradeArea;
    /**
     * The binding only locates the LabelsView. Filling it with labels and reading selections is
     * left to the caller.
     */
    public final LabelsView lvTradeArea;
    public final TextView tvJobNearby;
    public final LinearLayout llRejectLocationLayout;
    public final TextView btGetLocation;
    public final LabelsView lvJobArea;
    public final LayoutBottomButtonBinding bottom;

    private ActivityJobRegionBinding(View root) {
        rootView = root;
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        tvTradeArea = root.findViewById(R.id.tv_trade_area);
        lvTradeArea = root.findViewById(R.id.lv_trade_area);
        tvJobNearby = root.findViewById(R.id.tv_job_nearby);
        // This view lives in the same tree as the label views, so all of them exist at once. Which
        // one is shown is decided outside this class.
        llRejectLocationLayout = root.findViewById(R.id.ll_reject_location_layout);
        btGetLocation = root.findViewById(R.id.bt_get_location);
        lvJobArea = root.findViewById(R.id.lv_job_area);
        bottom = LayoutBottomButtonBinding.bind(root.findViewById(R.id.bottom));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityJobRegionBinding inflate(LayoutInflater inflater) {
        return new ActivityJobRegionBinding(inflater.inflate(R.layout.activity_job_region, null, false));
    }
}
