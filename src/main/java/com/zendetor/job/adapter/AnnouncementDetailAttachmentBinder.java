/*
 * Binds one attachment onto the text row layout shared by the announcement detail binders, showing
 * its full file name in the theme's main colour.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.AnnouncementDetailBean;
import com.zendetor.job.utils.MyThemeUtils;

/** An attachment, tapped to open or download it. */
public class AnnouncementDetailAttachmentBinder extends QuickItemBinder<AnnouncementDetailBean.Attachments> {

    @Override
    public int getLayoutId() {
        return R.layout.item_announcement_text;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AnnouncementDetailBean.Attachments data) {
        // Name and extension are joined by a dot, e.g. name report and ext pdf give report.pdf.
        holder.setText(R.id.tv_name, data.getName() + "." + data.getExt())
                .setTextColor(R.id.tv_name, MyThemeUtils.mMainColorRes);
    }
}
