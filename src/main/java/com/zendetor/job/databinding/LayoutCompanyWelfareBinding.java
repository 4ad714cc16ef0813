/*
 * Wraps a company welfare section: a container, the name and value TextViews, tvInfoNeed, and a
 * LabelsView. bind takes the section that is already inflated and looks up each id under it once.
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

public final class LayoutCompanyWelfareBinding implements ViewBinding {

    private final View rootView;
    public final LinearLayout csl;
    public final TextView tvWelfareName;
    /**
     * The company info row binding uses the same tv_info_need id. Binding an ancestor that holds
     * both sections returns whichever view comes first in the tree.
     */
    public final TextView tvInfoNeed;
    public final TextView tvWelfareValue;
    /**
     * Nothing in this class fills the LabelsView; the caller sets its labels.
     */
    public final LabelsView lvWelfare;

    private LayoutCompanyWelfareBinding(View root) {
        rootView = root;
        csl = root.findViewById(R.id.csl);
        tvWelfareName = root.findViewById(R.id.tv_welfare_name);
        tvInfoNeed = root.findViewById(R.id.tv_info_need);
        tvWelfareValue = root.findViewById(R.id.tv_welfare_value);
        lvWelfare = root.findViewById(R.id.lv_welfare);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutCompanyWelfareBinding bind(View view) {
        return new LayoutCompanyWelfareBinding(view);
    }
}
