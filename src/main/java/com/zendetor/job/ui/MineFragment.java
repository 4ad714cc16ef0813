package com.zendetor.job.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.databinding.FragmentMineBinding;

/** The user's own page: who is logged in, and a row for each of the user's screens. */
public class MineFragment extends BaseFragment<MainViewModel, FragmentMineBinding> {

    private static final int REQUEST_ACCOUNT = 6;

    @Override
    protected FragmentMineBinding getViewBinding() {
        return FragmentMineBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        binding.tvKefu.setOnClickListener(v -> KefuActivity.skipTo(this, "联系客服", null, "客服电话",
                SystemConst.getConfig().getKefu_tel(), SystemConst.getConfig().getKefu_code(), SystemConst.getConfig().getKefu_desc()));
        binding.tvAbout.setOnClickListener(v -> skipIntent(AboutUsActivity.class));
        binding.tvAccountSetting.setOnClickListener(v -> {
            if (isLogin()) {
                AccountSettingActivity.skipTo(this, REQUEST_ACCOUNT);
            } else {
                LoginActivity.skipTo(this, "", REQUEST_ACCOUNT);
            }
        });
        binding.tvSetPsw.setOnClickListener(v -> {
            if (isLogin()) {
                ChangeAccountInfoActivity.skipTo(this, ChangeAccountInfoActivity.TYPE_SET_PSW, REQUEST_ACCOUNT);
            } else {
                LoginActivity.skipTo(this, "", REQUEST_ACCOUNT);
            }
        });
    }

    @Override
    protected void loadData() {
    }
}
