package com.zendetor.job.ui;

import android.os.Bundle;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.request.ResumeRequest;
import com.zendetor.job.databinding.ActivityBasicPersonInfoBinding;

/** The person's basic info and whether the resume is open (privacy 1) or closed (100); saves the latter. */
public class BasicPersonInfoActivity extends BaseActivity<MainViewModel, ActivityBasicPersonInfoBinding> {

    public static final int PRIVACY_OPEN = 1;
    public static final int PRIVACY_CLOSED = 100;

    public static void skipTo(BaseFragment fragment, int type, int requestCode) {
        fragment.skipIntentForResult(BasicPersonInfoActivity.class, requestCode);
    }

    @Override
    protected ActivityBasicPersonInfoBinding getViewBinding() {
        return ActivityBasicPersonInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("基本信息");
        mViewModel.getResumeLiveData().observe(this, resource -> resource.handler(new OnCallback<ResumeBean>() {
            @Override
            public void onSuccess(ResumeBean data) {
                binding.tvName.setText("姓名  " + data.getFullname());
                binding.tvMobile.setText("手机  " + data.getMobile());
                binding.swPrivacy.setChecked(data.getPrivacy() != PRIVACY_CLOSED);
            }
        }));
        mViewModel.getChangeResumeLiveData().observe(this, resource -> resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                setResult(RESULT_OK);
                finish();
            }
        }));
        loadData();
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        binding.btSave.setOnClickListener(v -> {
            ResumeRequest request = new ResumeRequest();
            request.setPrivacy(binding.swPrivacy.isChecked() ? PRIVACY_OPEN : PRIVACY_CLOSED);
            mViewModel.changeResume(request);
        });
    }

    @Override
    protected void loadData() {
        mViewModel.getResume();
    }
}
