/*
 * Binds one interview invitation on the receive-interview row layout, writing the job, the status
 * label, the company, and the kind with the time.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.CompanyInterviewListBean;

/** An interview invitation: job, status, company, kind and time. */
public class ReceiveInterviewBinder extends QuickItemBinder<CompanyInterviewListBean.InterviewBean> {

    /**
     * Package-private so CompanyInterviewBinder shows the same labels; it is indexed directly by
     * status, so only 0 to 3 are valid.
     */
    static final String[] STATUS = {"待确认", "已接受", "已拒绝", "已过期"};

    @Override
    public int getLayoutId() {
        return R.layout.item_receive_interview;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CompanyInterviewListBean.InterviewBean data) {
        // Type 2 puts the video label before the time; any other type puts the on-site label
        // there.
        holder.setText(R.id.tv_job, data.getJob_title())
                .setText(R.id.tv_status, STATUS[data.getStatus()])
                .setText(R.id.tv_company, data.getCompany_name())
                .setText(R.id.tv_time, (data.getType() == 2 ? "视频面试  " : "现场面试  ") + data.getInterview_time());
    }
}
