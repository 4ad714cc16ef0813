package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class FragmentMineBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvKefu;
    public final TextView tvAbout;
    public final LinearLayout llCompanyResume;
    public final TextView tvViewResume;
    public final TextView tvStarResume;
    public final TextView tvVipRights;

    private FragmentMineBinding(View root) {
        rootView = root;
        tvKefu = root.findViewById(R.id.tv_kefu);
        tvAbout = root.findViewById(R.id.tv_about);
        llCompanyResume = root.findViewById(R.id.ll_company_resume);
        tvViewResume = root.findViewById(R.id.tv_view_resume);
        tvStarResume = root.findViewById(R.id.tv_star_resume);
        tvVipRights = root.findViewById(R.id.tv_vip_rights);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater) {
        return new FragmentMineBinding(inflater.inflate(R.layout.fragment_mine, null, false));
    }
}
