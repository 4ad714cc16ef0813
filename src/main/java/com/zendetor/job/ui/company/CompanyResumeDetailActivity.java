/*
 * Shows one resume to a company, loaded by the id in the intent, and offers two actions: toggling
 * its starred state and inviting the seeker to complete it. The loaded resume is kept in mResume
 * because the invite screen needs its id, name and invite items, while the star toggle needs only
 * the id. A successful star change updates the button label and sets RESULT_OK. A sent invite
 * triggers a fresh fetch of the resume.
 */
package com.zendetor.job.ui.company;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ViewStarResumeBean;
import com.zendetor.job.databinding.ActivityCompanyResumeDetailBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.MyThemeUtils;

/**
 * A resume as a company sees it (opening it counts as a view). The company can star it (RESULT_OK
 * tells the caller) or invite the seeker to complete its missing parts.
 */
public class CompanyResumeDetailActivity extends BaseActivity<MainViewModel, ActivityCompanyResumeDetailBinding> {

    public static final String RESUME_ID = "resumeId";
    public static final int REQUEST_INVITE = 1;
    private String mResumeId;
    /**
     * Null until the detail arrives; the invite button does nothing before then.
     */
    private ViewStarResumeBean.Items mResume;

    /** from: the list the resume is opened from. */
    public static void skipTo(BaseActivity activity, String resumeId, int from, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString(RESUME_ID, resumeId);
        activity.skipIntentForResult(CompanyResumeDetailActivity.class, bundle, requestCode);
    }

    /**
     * Can be called from a context that is not an activity; Android requires
     * FLAG_ACTIVITY_NEW_TASK to start an activity from such a context. This path never returns a
     * result to the caller.
     */
    public static void skipTo(Context context, String resumeId) {
        Intent intent = new Intent(context, CompanyResumeDetailActivity.class).putExtra(RESUME_ID, resumeId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected ActivityCompanyResumeDetailBinding getViewBinding() {
        return ActivityCompanyResumeDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mResumeId = getIntent().getStringExtra(RESUME_ID);
        binding.title.tvTitle.setText("简历详情");
        // The bottom bar's cancel button serves as the star toggle and its confirm button as the
        // invite.
        binding.bottomBt.btConfirm.setText("邀请完善简历");
        MyThemeUtils.setButton(binding.bottomBt.btCancel, 0.1f);
        MyThemeUtils.setButtonBackground(binding.bottomBt.btConfirm);
        // Fills the view; empty labels or self-evaluation get placeholder text, and the star
        // button label reflects the loaded starred state.
        mViewModel.getCompanyResumeDetailLiveData().observe(this, resource -> resource.handler(new OnCallback<ViewStarResumeBean.Items>() {
            @Override
            public void onSuccess(ViewStarResumeBean.Items data) {
                mResume = data;
                binding.tvName.setText(data.getFullname());
                binding.tvBrief.setText(data.getBrief());
                binding.tvIntention.setText("求职意向：" + data.getIntention());
                binding.tvLabels.setText("标签：" + (TextUtils.isEmpty(data.getLabels_value()) ? "无" : data.getLabels_value()));
                binding.tvEvaluation.setText("自我评价：" + (TextUtils.isEmpty(data.getSelf_evaluation()) ? "未填写" : data.getSelf_evaluation()));
                binding.bottomBt.btCancel.setText(data.isStarred() ? "取消收藏" : "收藏");
            }
        }));
        // The label follows the starred state in the server's returned item instead of flipping
        // locally, and RESULT_OK is set on every change so the opener can refresh.
        mViewModel.getStarResumeChangeLiveData().observe(this, resource -> resource.handler(new OnCallback<ViewStarResumeBean.Items>() {
            @Override
            public void onSuccess(ViewStarResumeBean.Items data) {
                ToastUtils.showShort(data.isStarred() ? "已收藏" : "已取消收藏");
                binding.bottomBt.btCancel.setText(data.isStarred() ? "取消收藏" : "收藏");
                setResult(RESULT_OK);
            }
        }));
        loadData();
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        // Sends only the id; the new state comes back in the star-change response.
        binding.bottomBt.btCancel.setOnClickListener(v -> mViewModel.starResume(mResumeId));
        binding.bottomBt.btConfirm.setOnClickListener(v -> {
            if (mResume != null) {
                InviteCompleteResumeActivity.skipTo(this, mResume.getResume_id(), mResume.getFullname(),
                        mResume.getInvite_items(), REQUEST_INVITE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an invite is sent, the resume is fetched again so the screen shows the server's
        // current data.
        if (requestCode == REQUEST_INVITE && resultCode == RESULT_OK) {
            ToastUtils.showShort("邀请已发送");
            loadData();
        }
    }

    @Override
    protected void loadData() {
        mViewModel.getCompanyResumeDetail(mResumeId);
    }
}
