/*
 * Shows the job title and company from the launch bundle. On submit it sends the job id, the
 * checked reason's text and the typed description through reportJob. The observer shows a
 * confirmation toast and closes the page once the report succeeds.
 */
package com.zendetor.job.ui;

import android.os.Bundle;
import android.widget.RadioButton;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityReportBinding;

/** Reports a job: a reason and an optional description, sent to the server. */
public class ReportActivity extends BaseActivity<MainViewModel, ActivityReportBinding> {

    private int mId;

    public static void skipTo(BaseActivity activity, String title, int id, String companyName, int companyId) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("id", id);
        bundle.putString("company_name", companyName);
        bundle.putInt("company_id", companyId);
        activity.skipIntent(ReportActivity.class, bundle);
    }

    @Override
    protected ActivityReportBinding getViewBinding() {
        return ActivityReportBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads 0 when the page was started without an id.
        mId = getIntent().getIntExtra("id", 0);
        binding.title.tvTitle.setText("举报职位");
        // The title and company name sit on two lines in one text view.
        binding.tvJob.setText(getIntent().getStringExtra("title") + "\n" + getIntent().getStringExtra("company_name"));
        mViewModel.getReportJobLiveData().observe(this, resource -> resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("举报成功，我们会尽快核实处理");
                finish();
            }
        }));
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        binding.btSubmit.setOnClickListener(v -> {
            // getCheckedRadioButtonId gives -1 when nothing is checked, and findViewById(-1)
            // returns null, so the user is asked to pick a reason.
            RadioButton reason = findViewById(binding.rgReason.getCheckedRadioButtonId());
            if (reason == null) {
                ToastUtils.showShort("请选择举报原因");
            } else {
                // The reason is sent as the button's visible text, not as an id.
                mViewModel.reportJob(mId, reason.getText().toString(), getStringByUI(binding.etContent));
            }
        });
    }

    @Override
    protected void loadData() {
    }
}
