/*
 * A centred popup shows one interview invitation's job, company, time, mode, address and contact
 * phone, and offers only the buttons its state allows. Each button closes the popup first and then
 * calls the listener, and the listener also hears showInterviewDetails once the views are filled.
 */
package com.zendetor.job.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zendetor.job.R;
import com.zendetor.job.bean.CompanyInterviewListBean;

/** An invitation's details; accept or reject while pending, join an accepted video interview. */
public class InterviewDetailsPopupView extends CenterPopupView {

    private final CompanyInterviewListBean.InterviewBean mBean;
    private final JobsMenuPopupViewListener mListener;

    public InterviewDetailsPopupView(@NonNull Context context, CompanyInterviewListBean.InterviewBean bean, JobsMenuPopupViewListener listener) {
        super(context);
        mBean = bean;
        mListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_interview_details;
    }

    @Override
    protected int getPopupWidth() {
        // Takes 85% of the screen width, so a 1080 px wide screen gives 918 px.
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
    }

    @Override
    protected void onCreate() {
        String jobId = String.valueOf(mBean.getJob_id());
        // Status 0 shows accept and reject, and type 2 with status 1 shows the video button; no
        // other combination offers any action.
        boolean pending = mBean.getStatus() == 0;
        boolean video = mBean.getType() == 2 && mBean.getStatus() == 1;
        ((TextView) findViewById(R.id.tv_job)).setText(mBean.getJob_title());
        ((TextView) findViewById(R.id.tv_info)).setText("企业：" + mBean.getCompany_name() + "\n时间：" + mBean.getInterview_time()
                + "\n方式：" + (mBean.getType() == 2 ? "视频面试" : "现场面试") + "\n地点：" + mBean.getAddress()
                + "\n联系电话：" + mBean.getContact_mobile());
        findViewById(R.id.tv_accept).setVisibility(pending ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_reject).setVisibility(pending ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_video).setVisibility(video ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_accept).setOnClickListener(v -> {
            dismiss();
            // confirmStatus 1 accepts and 2 rejects, both keyed by job id rather than invitation
            // id.
            mListener.confirmInterviewDetails(jobId, 1);
        });
        findViewById(R.id.tv_reject).setOnClickListener(v -> {
            dismiss();
            mListener.confirmInterviewDetails(jobId, 2);
        });
        findViewById(R.id.tv_video).setOnClickListener(v -> {
            dismiss();
            // Passes the invitation id, the resume and company ids as text, the job id, and the
            // company name as toName.
            mListener.video(mBean.getId(), String.valueOf(mBean.getResume_id()), String.valueOf(mBean.getCompany_id()), jobId,
                    mBean.getCompany_name());
        });
        mListener.showInterviewDetails();
    }
}
