/*
 * Binds one description entry onto the shared announcement text layout as a single line.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.AnnouncementDetailBean;

/** A description row of an announcement: name and value. */
public class AnnouncementDetailDescBinder extends QuickItemBinder<AnnouncementDetailBean.Annoucement_desc> {

    @Override
    public int getLayoutId() {
        return R.layout.item_announcement_text;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AnnouncementDetailBean.Annoucement_desc data) {
        // Joined with a full-width colon, e.g. name Salary and value 5k give Salary：5k.
        holder.setText(R.id.tv_name, data.getName() + "：" + data.getValue());
    }
}
