package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class FragmentMineBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvKefu;
    public final TextView tvAccountSetting;
    public final TextView tvSetPsw;
    public final TextView tvAbout;

    private FragmentMineBinding(View root) {
        rootView = root;
        tvKefu = root.findViewById(R.id.tv_kefu);
        tvAccountSetting = root.findViewById(R.id.tv_account_setting);
        tvSetPsw = root.findViewById(R.id.tv_set_psw);
        tvAbout = root.findViewById(R.id.tv_about);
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
