/*
 * Shows an about screen: it sets the title bar, loads this app's own icon and version name through
 * AppUtils, and wires the back arrow plus two text rows that open the user agreement and privacy
 * policy pages in WebViewActivity.
 */
package com.zendetor.job.ui;

import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityAboutUsBinding;

public class AboutUsActivity extends BaseActivity<MainViewModel, ActivityAboutUsBinding> {

    private String mUserAgreement,mPrivacyPolicy;

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titleAboutUs.tvTitle.setText("关于");

        // Glide loads the icon Drawable of the installed app into the logo view.
        Glide.with(this).load(AppUtils.getAppIcon()).into(binding.ivAboutUsLogo);

        // The version label is built from the installed package's version name.
        binding.tvAboutUsVer.setText("当前版本 "+AppUtils.getAppVersionName());


    }

    @Override
    protected void setListener() {
        binding.titleAboutUs.ivLeft.setOnClickListener(v -> finish());
        binding.tvAboutUsTerms.setOnClickListener( view -> {
            WebViewActivity.skipTo(this,"https://jobs.example/seekwap/account/agreement?from=shanyan","用户协议",true);
        });
        binding.tvAboutUsPrivacy.setOnClickListener( view -> {
            WebViewActivity.skipTo(this,"https://jobs.example/seekwap/account/privacypolicy?from=shanyan","隐私政策",true);
        });
    }

    @Override
    protected ActivityAboutUsBinding getViewBinding() {
        return ActivityAboutUsBinding.inflate(getLayoutInflater());
    }

    /**
     * Nothing is fetched, because all content comes from the local package in initData.
     */
    @Override
    protected void loadData() {

    }
}
