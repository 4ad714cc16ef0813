/*
 * Binds one starred job, filling in the title, salary and company;
 * AnnouncementDetailPositionBinder reuses this layout but hides the delete button, which this
 * binder leaves as the layout sets it.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.ResumeDeliveryBean;

/** A starred job: title, salary, company and the unstar button. */
public class StaringJobsBinder extends QuickItemBinder<ResumeDeliveryBean.Items> {

    @Override
    public int getLayoutId() {
        return R.layout.item_staring_jobs;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ResumeDeliveryBean.Items data) {
        holder.setText(R.id.tv_title, data.getTitle())
                .setText(R.id.tv_salary, data.getSalary_display())
                .setText(R.id.tv_company, data.getCompany_name());
    }
}
