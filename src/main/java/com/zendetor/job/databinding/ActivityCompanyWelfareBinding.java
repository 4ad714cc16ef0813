/*
 * View binding for the company welfare picker. inflate creates the layout, and the private
 * constructor binds the title include and finds a labels view and a confirm button.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.donkingliang.labels.LabelsView;
import com.zendetor.job.R;

public final class ActivityCompanyWelfareBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    /**
     * A LabelsView from the labels library; its labels and selection mode are set by the caller,
     * not here.
     */
    public final LabelsView lvWelfare;
    public final Button btConfirm;

    /**
     * Assumes both ids exist in activity_company_welfare; a view of another type under an id
     * throws ClassCastException.
     */
    private ActivityCompanyWelfareBinding(View root) {
        rootView = root;
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        lvWelfare = root.findViewById(R.id.lv_welfare);
        btConfirm = root.findViewById(R.id.bt_confirm);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityCompanyWelfareBinding inflate(LayoutInflater inflater) {
        // Null parent, so the caller attaches the root.
        return new ActivityCompanyWelfareBinding(inflater.inflate(R.layout.activity_company_welfare, null, false));
    }
}
