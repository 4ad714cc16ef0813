/*
 * Sets the footer text under a home job list from a fixed table. The row is chosen by getJob, and
 * the column by getType: the "more" text or the empty-list text.
 */
package com.zendetor.job.ui.home;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.JobBottomBean;

/** The footer under a home job list: "more", or what an empty list can do. */
public class JobBottomBinder extends QuickItemBinder<JobBottomBean> {

    /**
     * Both indexes are 1-based: job runs from 1 to 4 and type is 1 or 2. Job 3 with type 2 gives
     * the text that offers to turn on location.
     */
    private static final String[][] TEXTS = {
            {"查看更多急聘职位", "暂无急聘职位"},
            {"查看更多最新职位", "暂无最新职位"},
            {"查看更多附近职位", "暂无附近职位，点击开启定位"},
            {"查看更多关注职位", "暂无关注的职位，点击选择分类"}};

    @Override
    public int getLayoutId() {
        return R.layout.job_bottom;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, JobBottomBean data) {
        holder.setText(R.id.tv_bottom, TEXTS[data.getJob() - 1][data.getType() - 1]);
    }
}
