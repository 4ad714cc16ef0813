/*
 * Draws the user's own page and routes taps from it. loadData uses the account kind to pick which
 * block shows, the company block or the person's header and rows, and asks the view model for the
 * company and the member. The two LiveData observers set up in initData then fill the name,
 * avatar, company name and logo when those answers arrive. Rows that need a login go through
 * loginFirst. A successful return from login or from the company info screen reruns loadData, so
 * the page matches the new state.
 */
package com.zendetor.job.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.UserBean;
import com.zendetor.job.databinding.FragmentMineBinding;
import com.zendetor.job.ui.company.CompanyInfoActivity;
import com.zendetor.job.ui.company.CompanyViewStarResumeActivity;
import com.zendetor.job.ui.company.VipRightsActivity;

/** The user's own page: who is logged in, and a row for each of the user's screens. */
public class MineFragment extends BaseFragment<MainViewModel, FragmentMineBinding> {

    /**
     * Shared by the account settings and set-password screens; onActivityResult never reloads for
     * this code.
     */
    private static final int REQUEST_ACCOUNT = 6;
    /**
     * Results coming back with this code, if they are RESULT_OK, make onActivityResult reload the
     * page.
     */
    public static final int REQUEST_COMPANY_INFO = 7;

    @Override
    protected FragmentMineBinding getViewBinding() {
        return FragmentMineBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Observed with the view's lifecycle owner, so updates stop when the fragment's view is
        // gone and start again when it is recreated.
        mViewModel.getMemberLiveData().observe(getViewLifecycleOwner(), resource -> resource.handler(new OnCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                // a new account has only its user name
                String name = data.getMember().getName();
                binding.tvName.setText(TextUtils.isEmpty(name) ? data.getMember().getUid_username() : name);
                // The default avatar covers both the loading time and a failed load, and
                // circleCrop makes the picture round.
                Glide.with(MineFragment.this).load(data.getMember().getAvatar()).placeholder(R.drawable.avatar_default)
                        .error(R.drawable.avatar_default).circleCrop().into(binding.ivAvatar);
            }
        }));
        mViewModel.getMyCompanyLiveData().observe(getViewLifecycleOwner(), resource -> resource.handler(new OnCallback<CompanyBean>() {
            @Override
            public void onSuccess(CompanyBean data) {
                binding.tvCompanyName.setText(data.getName());
                // With no logo, the default company drawable is loaded in place of a URL, so
                // getUrl is never called on a null logo.
                Glide.with(MineFragment.this).load(data.getLogo() == null ? R.drawable.avatat_default_company : data.getLogo().getUrl())
                        .into(binding.ivCompanyLogo);
            }
        }));
    }

    @Override
    protected void setListener() {
        // A header tap only acts when logged out; for a logged-in user it does nothing.
        binding.llHeader.setOnClickListener(v -> {
            if (!isLogin()) {
                LoginActivity.skipTo(this, "", BaseActivity.REQUEST_LOGIN);
            }
        });
        binding.tvStaringJobs.setOnClickListener(v -> {
            if (loginFirst()) {
                StaringJobsActivity.skipTo(this, StaringJobsActivity.REQUEST_STARING);
            }
        });
        binding.tvReceiveInterview.setOnClickListener(v -> {
            if (loginFirst()) {
                ReceiveInterviewActivity.skipTo(this);
            }
        });
        binding.tvShieldCompany.setOnClickListener(v -> {
            if (loginFirst()) {
                ShieldCompanyActivity.skipTo(this);
            }
        });
        // Customer service opens without a login check; its phone, code and description come from
        // the global config in SystemConst.
        binding.tvKefu.setOnClickListener(v -> KefuActivity.skipTo(this, "联系客服", null, "客服电话",
                SystemConst.getConfig().getKefu_tel(), SystemConst.getConfig().getKefu_code(), SystemConst.getConfig().getKefu_desc()));
        binding.tvAbout.setOnClickListener(v -> skipIntent(AboutUsActivity.class));
        binding.tvAccountSetting.setOnClickListener(v -> {
            if (loginFirst()) {
                AccountSettingActivity.skipTo(this, REQUEST_ACCOUNT);
            }
        });
        binding.tvSetPsw.setOnClickListener(v -> {
            if (loginFirst()) {
                ChangeAccountInfoActivity.skipTo(this, ChangeAccountInfoActivity.TYPE_SET_PSW, REQUEST_ACCOUNT);
            }
        });
        // The company rows open their screens directly, without going through loginFirst.
        binding.tvCompanyInfo.setOnClickListener(v -> CompanyInfoActivity.skipTo(this, REQUEST_COMPANY_INFO));
        binding.tvViewResume.setOnClickListener(v -> CompanyViewStarResumeActivity.skipTo(this, CompanyViewStarResumeActivity.TYPE_VIEW));
        binding.tvStarResume.setOnClickListener(v -> CompanyViewStarResumeActivity.skipTo(this, CompanyViewStarResumeActivity.TYPE_STAR));
        binding.tvVipRights.setOnClickListener(v -> VipRightsActivity.skipTo(this));
    }

    /** True when logged in; otherwise opens the login screen. */
    private boolean loginFirst() {
        // loginFirst opens login as a side effect and then reads isLogin again for its result, so
        // it returns false whenever the login screen was opened.
        if (!isLogin()) {
            LoginActivity.skipTo(this, "", BaseActivity.REQUEST_LOGIN);
        }
        return isLogin();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves the page as it is.
        if ((requestCode == BaseActivity.REQUEST_LOGIN || requestCode == REQUEST_COMPANY_INFO) && resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        // a company account sees its own block instead of the person's header and rows
        boolean company = isCompanyAccount();
        binding.llCompany.setVisibility(company ? View.VISIBLE : View.GONE);
        for (View person : new View[]{binding.llHeader, binding.tvStaringJobs, binding.tvReceiveInterview, binding.tvShieldCompany}) {
            person.setVisibility(company ? View.GONE : View.VISIBLE);
        }
        // Only a company account fetches its company; the observer in initData then fills in the
        // company's name and logo.
        if (company) {
            mViewModel.getMyCompany();
        }
        // Member data is fetched whenever someone is logged in, company or not. When nobody is,
        // the header is reset to the login prompt and the default avatar, so an earlier user's
        // name does not stay on screen.
        if (isLogin()) {
            mViewModel.getMember();
        } else {
            binding.tvName.setText("登录 / 注册");
            binding.ivAvatar.setImageResource(R.drawable.avatar_default);
        }
    }
}
