package com.zendetor.job.ui;

import android.os.Bundle;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.databinding.FragmentMineBinding;
import com.zendetor.job.ui.company.CompanyInfoActivity;

/** The user's own page: who is logged in, and a row for each of the user's screens. */
public class MineFragment extends BaseFragment<MainViewModel, FragmentMineBinding> {

    public static final int REQUEST_COMPANY_INFO = 7;

    @Override
    protected FragmentMineBinding getViewBinding() {
        return FragmentMineBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mViewModel.getMyCompanyLiveData().observe(getViewLifecycleOwner(), resource -> resource.handler(new OnCallback<CompanyBean>() {
            @Override
            public void onSuccess(CompanyBean data) {
                binding.tvCompanyName.setText(data.getName());
                Glide.with(MineFragment.this).load(data.getLogo() == null ? R.drawable.avatat_default_company : data.getLogo().getUrl())
                        .into(binding.ivCompanyLogo);
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // a company account sees its own block, refreshed whenever the page shows
        binding.llCompany.setVisibility(isCompanyAccount() ? View.VISIBLE : View.GONE);
        if (isCompanyAccount()) {
            mViewModel.getMyCompany();
        }
    }

    @Override
    protected void setListener() {
        binding.tvKefu.setOnClickListener(v -> KefuActivity.skipTo(this, "联系客服", null, "客服电话",
                SystemConst.getConfig().getKefu_tel(), SystemConst.getConfig().getKefu_code(), SystemConst.getConfig().getKefu_desc()));
        binding.tvAbout.setOnClickListener(v -> skipIntent(AboutUsActivity.class));
        binding.tvCompanyInfo.setOnClickListener(v -> CompanyInfoActivity.skipTo(this, REQUEST_COMPANY_INFO));
    }

    @Override
    protected void loadData() {
    }
}
