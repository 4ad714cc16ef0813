/*
 * Binds one item in the right column of the multi-choose list; only the name's selected state
 * changes, and the background stays as the layout sets it.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.MultiChooseRightBean;

/** An item on the right of a two-level choice; chosen items stand out. */
public class MultiChooseRightBinder extends QuickItemBinder<MultiChooseRightBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_multi_choose;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MultiChooseRightBean data) {
        holder.setText(R.id.tv_name, data.getName());
        // Set on every bind, so recycled rows show their own bean's selection.
        holder.getView(R.id.tv_name).setSelected(data.isSelect());
    }
}
