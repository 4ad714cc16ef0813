/*
 * Loads the person's resume and shows the name, work years, education and completeness, and lets
 * the intention and self-evaluation be edited and saved. initData sets up two observers before
 * loadData asks for the resume. One fills the fields; the other, after a successful save, returns
 * RESULT_OK so the page that opened this one can refresh.
 */
package com.zendetor.job.ui;

import android.os.Bundle;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.request.ResumeRequest;
import com.zendetor.job.databinding.ActivityMyResumeBinding;

/** The person's resume with its completeness; saves the intention and self-evaluation filled in. */
public class MyResumeActivity extends BaseActivity<MainViewModel, ActivityMyResumeBinding> {

    public static void skipTo(BaseFragment fragment, int requestCode) {
        fragment.skipIntentForResult(MyResumeActivity.class, requestCode);
    }

    @Override
    protected ActivityMyResumeBinding getViewBinding() {
        return ActivityMyResumeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("我的简历");
        mViewModel.getResumeLiveData().observe(this, resource -> resource.handler(new OnCallback<ResumeBean>() {
            @Override
            public void onSuccess(ResumeBean data) {
                binding.tvName.setText(data.getFullname());
                binding.tvInfo.setText(data.getWork_years_value() + " · " + data.getEdu_value());
                // The score is a fraction. For example, 0.857 times 100 is 85.7, which rounds to
                // 86 and shows as 86%.
                binding.tvScore.setText("简历完整度 " + Math.round(data.getScore() * 100) + "%");
                binding.etIntention.setText(data.getIntention());
                binding.etSelfEvaluation.setText(data.getSelf_evaluation());
            }
        }));
        mViewModel.getChangeResumeLiveData().observe(this, resource -> resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                setResult(RESULT_OK);
                finish();
            }
        }));
        // The fetch starts only after both observers are set, so the answer goes to the field
        // filler above.
        loadData();
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        // Only these two fields are set on the request. The outcome comes back through the change
        // observer, which closes the page.
        binding.btSave.setOnClickListener(v -> {
            ResumeRequest request = new ResumeRequest();
            request.setIntention(getStringByUI(binding.etIntention));
            request.setSelf_evaluation(getStringByUI(binding.etSelfEvaluation));
            mViewModel.changeResume(request);
        });
    }

    @Override
    protected void loadData() {
        mViewModel.getResume();
    }
}
