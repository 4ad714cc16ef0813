/*
 * Binds one resume on the company-side resume row; the intention gets a fixed prefix, and the time
 * line depends on whether a time is present.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.ViewStarResumeBean;

/** A resume in the company's lists: name, age, experience, education, intention and its time. */
public class ViewStarResumeBinder extends QuickItemBinder<ViewStarResumeBean.Items> {

    @Override
    public int getLayoutId() {
        return R.layout.item_view_star_resume;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ViewStarResumeBean.Items data) {
        // A null time hides the line; otherwise isView adds a viewed prefix before the time.
        holder.setText(R.id.tv_name, data.getFullname())
                .setText(R.id.tv_brief, data.getBrief())
                .setText(R.id.tv_intention, "求职意向：" + data.getIntention())
                .setText(R.id.tv_time, data.getTime() == null ? "" : (data.isView() ? "浏览于 " : "") + data.getTime())
                .setGone(R.id.tv_time, data.getTime() == null);
    }
}
