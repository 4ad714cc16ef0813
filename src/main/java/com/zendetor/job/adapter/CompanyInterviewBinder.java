/*
 * Binds one interview onto the resume row layout, reusing its name, brief, intention and time
 * views for the seeker, the status, the kind with the address, and the interview time.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.CompanyInterviewListBean;

/** An interview the company arranged for a job: the seeker, its status, kind, place and time. */
public class CompanyInterviewBinder extends QuickItemBinder<CompanyInterviewListBean.InterviewBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_view_star_resume;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CompanyInterviewListBean.InterviewBean data) {
        // The status text comes from ReceiveInterviewBinder.STATUS, so getStatus must be 0 to 3;
        // type 2 picks the video label and any other type the on-site one.
        holder.setText(R.id.tv_name, data.getFullname())
                .setText(R.id.tv_brief, ReceiveInterviewBinder.STATUS[data.getStatus()])
                .setText(R.id.tv_intention, (data.getType() == 2 ? "视频面试  " : "现场面试  ") + data.getAddress())
                .setText(R.id.tv_time, data.getInterview_time());
    }
}
