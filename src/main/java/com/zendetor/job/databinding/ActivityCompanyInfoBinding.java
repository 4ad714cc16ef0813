/*
 * View binding for the company info screen. inflate creates the layout, and the private
 * constructor builds a screen-specific title binding, a bottom button binding and the list.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityCompanyInfoBinding implements ViewBinding {

    private final View rootView;
    /**
     * Uses LayoutCompanyInfoTitleBinding, not the LayoutTitleBinding shared by other screens, so
     * its fields differ from the common title bar.
     */
    public final LayoutCompanyInfoTitleBinding titleCompanyInfo;
    /**
     * Needs a layout manager and an adapter from the caller before it shows rows.
     */
    public final RecyclerView rl;
    public final LayoutBottomButtonBinding bottomBt;

    private ActivityCompanyInfoBinding(View root) {
        rootView = root;
        titleCompanyInfo = LayoutCompanyInfoTitleBinding.bind(root.findViewById(R.id.title_company_info));
        rl = root.findViewById(R.id.rl);
        bottomBt = LayoutBottomButtonBinding.bind(root.findViewById(R.id.bottom_bt));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityCompanyInfoBinding inflate(LayoutInflater inflater) {
        // Null parent: the root is returned unattached.
        return new ActivityCompanyInfoBinding(inflater.inflate(R.layout.activity_company_info, null, false));
    }
}
