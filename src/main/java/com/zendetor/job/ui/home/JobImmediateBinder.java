/*
 * Draws one urgent job in the shared item_job layout by passing its job info to JobBinder.fill
 * with the flag true. All of the row's content is filled there.
 */
package com.zendetor.job.ui.home;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.adapter.JobBinder;
import com.zendetor.job.bean.ImmediateJobBean;

/** An urgent job's row. */
public class JobImmediateBinder extends QuickItemBinder<ImmediateJobBean.Items> {

    @Override
    public int getLayoutId() {
        return R.layout.item_job;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ImmediateJobBean.Items data) {
        JobBinder.fill(holder, data.getJobInfo(), true);
    }
}
