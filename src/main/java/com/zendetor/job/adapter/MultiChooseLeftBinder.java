/*
 * Binds one group in the left column: the selected group gets a selected text state and a white
 * background, and the others get the page background.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.MultiChooseLeftBean;

/** A group on the left of a two-level choice; the chosen group stands out. */
public class MultiChooseLeftBinder extends QuickItemBinder<MultiChooseLeftBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_multi_choose;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MultiChooseLeftBean data) {
        holder.setText(R.id.tv_name, data.getName());
        holder.getView(R.id.tv_name).setSelected(data.isSelect());
        // The background is reset on every bind, so a recycled row drops the selected look.
        holder.itemView.setBackgroundResource(data.isSelect() ? R.color.white : R.color.page_bg);
    }
}
