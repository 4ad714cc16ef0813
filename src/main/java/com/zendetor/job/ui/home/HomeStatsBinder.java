/*
 * Shows the site's four counts (companies, jobs, resumes and views), each as the number above its
 * label. A count whose status is 0 is hidden.
 */
package com.zendetor.job.ui.home;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.StatisticsBean;

/** The site's counts; each shows while its status is on. */
public class HomeStatsBinder extends HomeBinder<HomeData.Stats> {

    @Override
    public int getLayoutId() {
        return R.layout.item_home_stats;
    }

    @Override
    void bind(BaseViewHolder holder, HomeData.Stats data) {
        StatisticsBean stats = data.statisticsBean;
        // Any status other than 0 shows the count. The newline splits number and label, so 120
        // shows as "120" above "企业".
        holder.setText(R.id.tv_store, stats.getStore_num() + "\n企业").setGone(R.id.tv_store, stats.getStore_status() == 0);
        holder.setText(R.id.tv_job, stats.getJob_num() + "\n职位").setGone(R.id.tv_job, stats.getJob_status() == 0);
        holder.setText(R.id.tv_resume, stats.getResume_num() + "\n简历").setGone(R.id.tv_resume, stats.getResume_status() == 0);
        holder.setText(R.id.tv_total, stats.getTotal_num() + "\n浏览").setGone(R.id.tv_total, stats.getTotal_status() == 0);
    }
}
