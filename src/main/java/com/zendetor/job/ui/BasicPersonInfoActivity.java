/*
 * Shows the name and mobile number from the resume and a privacy switch, and saves only the
 * privacy setting. initData sets up two LiveData observers, then starts the first load. One
 * observer fills the views after getResume; the other returns RESULT_OK and closes the screen
 * after changeResume succeeds. Tapping the mobile number opens ChangeAccountInfoActivity for a
 * result, and a successful return reloads the resume so the new number appears.
 */
package com.zendetor.job.ui;

import android.content.Intent;
import android.os.Bundle;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.request.ResumeRequest;
import com.zendetor.job.databinding.ActivityBasicPersonInfoBinding;

/**
 * The person's basic info and whether the resume is open (privacy 1) or closed (100); saves the latter.
 * The phone row changes the resume's phone.
 */
public class BasicPersonInfoActivity extends BaseActivity<MainViewModel, ActivityBasicPersonInfoBinding> {

    public static final int PRIVACY_OPEN = 1;
    public static final int PRIVACY_CLOSED = 100;
    /**
     * Request code for the phone change screen; onActivityResult matches it before reloading.
     */
    private static final int REQUEST_PHONE = 1;

    /**
     * Starts this screen for a result, so the calling fragment's onActivityResult gets requestCode
     * back.
     */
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
                // Any value other than 100 shows the switch as on, so a resume with privacy 0
                // reads as open, and saving it then writes back 1.
                binding.swPrivacy.setChecked(data.getPrivacy() != PRIVACY_CLOSED);
            }
        }));
        mViewModel.getChangeResumeLiveData().observe(this, resource -> resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // RESULT_OK tells the opener that the privacy change was saved before this screen
                // closes.
                setResult(RESULT_OK);
                finish();
            }
        }));
        // This runs after both observers are registered, so the getResume response reaches them.
        loadData();
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        binding.tvMobile.setOnClickListener(v -> ChangeAccountInfoActivity.skipTo(this, ChangeAccountInfoActivity.TYPE_CHANGE_RESUME_PHONE, REQUEST_PHONE));
        binding.btSave.setOnClickListener(v -> {
            ResumeRequest request = new ResumeRequest();
            // The switch maps back to exactly 1 or 100, and privacy is the only field this code
            // sets on the request.
            request.setPrivacy(binding.swPrivacy.isChecked() ? PRIVACY_OPEN : PRIVACY_CLOSED);
            mViewModel.changeResume(request);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled phone change skips the reload and keeps the number already shown.
        if (requestCode == REQUEST_PHONE && resultCode == RESULT_OK) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        mViewModel.getResume();
    }
}
