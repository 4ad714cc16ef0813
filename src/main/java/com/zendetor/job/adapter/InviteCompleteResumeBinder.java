/*
 * Binds one resume part as a text row whose prefix, suffix and opacity show whether it is selected
 * and whether it can still be chosen.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.InviteCompleteResumeBean;

/** A resume part to invite for: ticked while selected, faded when it needs no invite. */
public class InviteCompleteResumeBinder extends QuickItemBinder<InviteCompleteResumeBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_text;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, InviteCompleteResumeBean data) {
        // A box glyph marks selection and disabled parts get a note suffix, e.g. a selected,
        // enabled Education reads ☑ Education.
        holder.setText(R.id.tv_name, (data.isSelect() ? "☑ " : "☐ ") + data.getName() + (data.isEnable() ? "" : "（已完善或已邀请）"));
        // Disabled rows are drawn at 40% opacity.
        holder.itemView.setAlpha(data.isEnable() ? 1f : 0.4f);
    }
}
