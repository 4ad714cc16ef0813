package com.zendetor.job.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.databinding.FragmentMineBinding;
import com.zendetor.job.ui.company.CompanyViewStarResumeActivity;
import com.zendetor.job.ui.company.VipRightsActivity;

/** The user's own page: who is logged in, and a row for each of the user's screens. */
public class MineFragment extends BaseFragment<MainViewModel, FragmentMineBinding> {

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
        binding.tvViewResume.setOnClickListener(v -> CompanyViewStarResumeActivity.skipTo(this, CompanyViewStarResumeActivity.TYPE_VIEW));
        binding.tvStarResume.setOnClickListener(v -> CompanyViewStarResumeActivity.skipTo(this, CompanyViewStarResumeActivity.TYPE_STAR));
        binding.tvVipRights.setOnClickListener(v -> VipRightsActivity.skipTo(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.llCompanyResume.setVisibility(isCompanyAccount() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadData() {
    }
}
