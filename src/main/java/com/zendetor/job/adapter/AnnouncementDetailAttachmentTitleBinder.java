/*
 * Binds the attachments heading onto the shared announcement text layout; the text is fixed, so
 * nothing is read from the bean.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.AnnouncementDetailAttachmentTitleBean;

/** The heading above the attachments. */
public class AnnouncementDetailAttachmentTitleBinder extends QuickItemBinder<AnnouncementDetailAttachmentTitleBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_announcement_text;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AnnouncementDetailAttachmentTitleBean data) {
        // Constant text, so every row of this type shows the same label.
        holder.setText(R.id.tv_name, "附件");
    }
}
