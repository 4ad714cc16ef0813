/*
 * Gathers seventeen views from the fragment_mine layout into final fields: two LinearLayouts, two
 * ImageViews and thirteen TextViews. The constructor resolves all of them in one pass after
 * inflate builds the hierarchy without a parent, and getRoot returns that root. Nothing here sets
 * text, images or visibility; the binding only stores references for the owner to use.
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

public final class FragmentMineBinding implements ViewBinding {

    private final View rootView;
    public final LinearLayout llCompany;
    public final ImageView ivCompanyLogo;
    public final TextView tvCompanyName;
    public final TextView tvCompanyInfo;
    public final TextView tvViewResume;
    public final TextView tvStarResume;
    public final TextView tvVipRights;
    public final LinearLayout llHeader;
    public final ImageView ivAvatar;
    public final TextView tvName;
    public final TextView tvStaringJobs;
    public final TextView tvReceiveInterview;
    public final TextView tvShieldCompany;
    public final TextView tvAccountSetting;
    public final TextView tvSetPsw;
    public final TextView tvKefu;
    public final TextView tvAbout;

    private FragmentMineBinding(View root) {
        rootView = root;
        // Only references are stored. Which of the two LinearLayout containers is shown, if
        // either, is decided by the caller.
        llCompany = root.findViewById(R.id.ll_company);
        ivCompanyLogo = root.findViewById(R.id.iv_company_logo);
        tvCompanyName = root.findViewById(R.id.tv_company_name);
        tvCompanyInfo = root.findViewById(R.id.tv_company_info);
        tvViewResume = root.findViewById(R.id.tv_view_resume);
        tvStarResume = root.findViewById(R.id.tv_star_resume);
        tvVipRights = root.findViewById(R.id.tv_vip_rights);
        llHeader = root.findViewById(R.id.ll_header);
        // The binding only locates ivAvatar and loads no image into it.
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvName = root.findViewById(R.id.tv_name);
        tvStaringJobs = root.findViewById(R.id.tv_staring_jobs);
        tvReceiveInterview = root.findViewById(R.id.tv_receive_interview);
        tvShieldCompany = root.findViewById(R.id.tv_shield_company);
        // Each text view is its own lookup. Adding one takes a new field, a new line in this
        // constructor and a matching id in the layout.
        tvAccountSetting = root.findViewById(R.id.tv_account_setting);
        tvSetPsw = root.findViewById(R.id.tv_set_psw);
        tvKefu = root.findViewById(R.id.tv_kefu);
        tvAbout = root.findViewById(R.id.tv_about);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater) {
        // Every call inflates a fresh hierarchy and produces a fresh set of references.
        return new FragmentMineBinding(inflater.inflate(R.layout.fragment_mine, null, false));
    }
}
