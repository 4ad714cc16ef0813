/*
 * Supplies the divider layout for divider beans in the announcement detail list; binding sets
 * nothing, so every divider looks the same.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.AnnouncementDetailLineBean;

/** A divider between the parts of an announcement. */
public class AnnouncementDetailLineBinder extends QuickItemBinder<AnnouncementDetailLineBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_announcement_line;
    }

    /**
     * Nothing to bind, because the divider shows no bean data.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, AnnouncementDetailLineBean data) {
    }
}
