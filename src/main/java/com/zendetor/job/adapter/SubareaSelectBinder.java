/*
 * Binds one chosen category chip showing only its name; the delete button comes with the layout
 * and needs no binding.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.SubareaBean;

/** A chosen category, with its delete button. */
public class SubareaSelectBinder extends QuickItemBinder<SubareaBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_subarea_select;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SubareaBean data) {
        holder.setText(R.id.tv_name, data.getName());
    }
}
