package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class HomeFooterBinding implements ViewBinding {

    private final View rootView;
    /**
     * This field is a LinearLayout, so the view with id csl_copyright must be a LinearLayout or a
     * subclass, or the assignment throws ClassCastException.
     */
    public final LinearLayout cslCopyright;
    public final TextView tvCopyright;
    public final TextView tvSecurityRecord;
    public final TextView tvBusinessLicense;
    public final TextView tvResourceLicense;

    private HomeFooterBinding(View root) {
        rootView = root;
        cslCopyright = root.findViewById(R.id.csl_copyright);
        tvCopyright = root.findViewById(R.id.tv_copyright);
        tvSecurityRecord = root.findViewById(R.id.tv_security_record);
        tvBusinessLicense = root.findViewById(R.id.tv_business_license);
        tvResourceLicense = root.findViewById(R.id.tv_resource_license);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With a null parent and attach set to false, the root comes back unattached and takes its
     * layout params from whatever container it is later added to.
     */
    public static HomeFooterBinding inflate(LayoutInflater inflater) {
        return new HomeFooterBinding(inflater.inflate(R.layout.home_footer, null, false));
    }
}
