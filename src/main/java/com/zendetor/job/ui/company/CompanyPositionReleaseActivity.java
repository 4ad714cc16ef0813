/*
 * Lets a company fill in a job form and send it to the server, either as a new job or, when a job
 * id arrives in the intent, as an edit of that job. When editing, the job's current fields are
 * loaded into the form first. Free-text fields are read from the views at save time. Category,
 * work experience, education and trade area are held as numeric codes, set by the loaded job, by
 * picker screens returning through onActivityResult, or by the inline education picker. A
 * successful save shows a toast, posts a ReleaseEvent on the event bus, returns RESULT_OK and
 * closes the screen.
 */
package com.zendetor.job.ui.company;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.JobDetailBean;
import com.zendetor.job.bean.MultiChooseRightBean;
import com.zendetor.job.bean.ReleaseEvent;
import com.zendetor.job.databinding.ActivityCompanyPositionReleaseBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.List;

import static com.zendetor.job.utils.http.HttpUtils.params;

/**
 * Posts a new job (no job id) or edits one, which posts it again: the job's fields, saved on the
 * server; then RESULT_OK and a ReleaseEvent so the job lists reload.
 */
public class CompanyPositionReleaseActivity extends BaseActivity<MainViewModel, ActivityCompanyPositionReleaseBinding> {

    /**
     * Extra key for the job id; an empty or missing value means a new job is being posted.
     */
    public static final String JOB_ID = "jobId";
    /**
     * Request codes tell onActivityResult which picker screen is returning.
     */
    public static final int REQUEST_CATEGORY = 1;
    public static final int REQUEST_WORK_EXP = 2;
    public static final int REQUEST_TRADE = 3;
    /**
     * Null or empty for a new job; it is also sent as "id" on save, so an edit targets the same
     * job.
     */
    private String mJobId;
    /**
     * Selected codes; each stays 0 until something is loaded or picked, and is sent as-is on save.
     */
    private int mCategory;
    private int mWorkExp;
    private int mEdu;
    private int mTrade;
    /**
     * Region code handed to the trade-area picker; it starts from the cached company's region, or
     * 0 when no company is cached, and is replaced by the job's region when editing.
     */
    private int mRegion;

    /**
     * Opens the form for result from a fragment; pass a null or empty jobId to create a new job.
     */
    public static void skipTo(BaseFragment fragment, String jobId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString(JOB_ID, jobId);
        fragment.skipIntentForResult(CompanyPositionReleaseActivity.class, bundle, requestCode);
    }

    @Override
    protected ActivityCompanyPositionReleaseBinding getViewBinding() {
        return ActivityCompanyPositionReleaseBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mJobId = getIntent().getStringExtra(JOB_ID);
        // The title switches between posting and editing depending on whether a job id came in.
        binding.title.tvTitle.setText(TextUtils.isEmpty(mJobId) ? "发布职位" : "编辑职位");
        mRegion = SystemConst.getCompanyBean() == null ? 0 : SystemConst.getCompanyBean().getRegion();
        // Fills the form from the fetched job; the trade area may be absent, and in that case its
        // code and label keep their previous values.
        mViewModel.getJobDetailLiveData().observe(this, resource -> resource.handler(new OnCallback<JobDetailBean>() {
            @Override
            public void onSuccess(JobDetailBean data) {
                binding.etTitle.setText(data.getTitle());
                mCategory = data.getInfo_category().getId();
                binding.tvCategory.setText(data.getInfo_category().getName());
                binding.etSalary.setText(data.getSalary_display());
                mWorkExp = data.getWork_exp();
                binding.tvWorkExp.setText(data.getWork_years_value());
                mEdu = data.getEdu();
                binding.tvEdu.setText(data.getEdu_value());
                mRegion = data.getRegion();
                if (data.getTrading_area() != null) {
                    mTrade = data.getTrading_area().getId();
                    binding.tvTrade.setText(data.getTrading_area().getName());
                }
                binding.etContactName.setText(data.getContact_name());
                binding.etContactMobile.setText(data.getContact_mobile());
                binding.etAddress.setText(data.getAddress());
                binding.etContent.setText(data.getContent());
            }
        }));
        // Registered before loadData so a save result is always handled; the bus event tells other
        // screens to reload, and RESULT_OK tells the opener.
        mViewModel.getSaveJobLiveData().observe(this, resource -> resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("职位已发布");
                LiveEventBus.get(ReleaseEvent.class).post(new ReleaseEvent());
                setResult(RESULT_OK);
                finish();
            }
        }));
        // Fetches only when editing; see loadData.
        loadData();
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        // Current selections are passed as strings so each picker can preselect them; an unset
        // code goes out as "0".
        binding.tvCategory.setOnClickListener(v -> CompanyCategoryActivity.skipTo(this, 2, String.valueOf(mCategory), REQUEST_CATEGORY));
        binding.tvWorkExp.setOnClickListener(v -> FilterLabelActivity.skipTo(this, FilterLabelActivity.TYPE_WORK_EXP,
                String.valueOf(mWorkExp), REQUEST_WORK_EXP));
        // The trade picker gets the region code first and then the current trade code.
        binding.tvTrade.setOnClickListener(v -> FilterLabelActivity.skipTo(this, FilterLabelActivity.TYPE_TRADE,
                String.valueOf(mRegion), String.valueOf(mTrade), REQUEST_TRADE));
        // Education is picked inline from the cached dictionary; the chosen entry's code string is
        // parsed into mEdu, so an entry with code "3" sets mEdu to 3 and shows its value.
        binding.tvEdu.setOnClickListener(v -> {
            List<CodeValueBean> edus = SystemConst.getDict().getEDUS();
            OptionPicker picker = getOptionPicker("学历要求");
            picker.setData(edus);
            picker.setOnOptionPickedListener((position, item) -> {
                mEdu = Integer.parseInt(edus.get(position).getCode());
                binding.tvEdu.setText(edus.get(position).getValue());
            });
            picker.show();
        });
        // Builds key/value pairs through params and sends them in one request; text fields are
        // read at tap time, so whatever is in the views then is what gets saved, with no check on
        // the client.
        binding.tvSave.setOnClickListener(v -> mViewModel.saveJob(params("id", mJobId, "title", getStringByUI(binding.etTitle),
                "info_category", mCategory, "salary_display", getStringByUI(binding.etSalary), "work_exp", mWorkExp,
                "edu", mEdu, "trading_area", mTrade, "contact_name", getStringByUI(binding.etContactName),
                "contact_mobile", getStringByUI(binding.etContactMobile), "address", getStringByUI(binding.etAddress),
                "content", getStringByUI(binding.etContent))));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one returning no data, leaves the current selections untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CATEGORY) {
            // The category screen returns a serialized bean rather than id and name strings.
            MultiChooseRightBean category = (MultiChooseRightBean) data.getSerializableExtra(CompanyCategoryActivity.RESULT);
            mCategory = category.getId();
            binding.tvCategory.setText(category.getName());
        } else if (requestCode == REQUEST_WORK_EXP) {
            mWorkExp = Integer.parseInt(data.getStringExtra("id"));
            binding.tvWorkExp.setText(data.getStringExtra("name"));
        } else if (requestCode == REQUEST_TRADE && !TextUtils.isEmpty(data.getStringExtra("id"))) {
            mTrade = Integer.parseInt(data.getStringExtra("id"));
            binding.tvTrade.setText(data.getStringExtra("name"));
        }
    }

    @Override
    protected void loadData() {
        // New jobs have nothing to load; for edits the id string is parsed as an integer before
        // the detail request.
        if (!TextUtils.isEmpty(mJobId)) {
            mViewModel.getJobDetail("2", Integer.parseInt(mJobId));
        }
    }
}
