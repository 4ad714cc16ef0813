/*
 * Binds one search hit of a two-level category choice on the multi-choose row layout, so each hit
 * shows which group it belongs to.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.MultiChooseRightBean;

/** A category found by the search, with its group. */
public class CompanyCategorySearchBinder extends QuickItemBinder<MultiChooseRightBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_multi_choose;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MultiChooseRightBean data) {
        // E.g. group IT and item Software show IT - Software.
        holder.setText(R.id.tv_name, data.getLeftName() + " - " + data.getName());
    }
}
