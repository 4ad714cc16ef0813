/*
 * Binds one saved address row: the name, with its selected state taken from the bean; the delete
 * mark is part of the layout.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.AddressUsedBean;

/** A saved work address with its delete mark; the chosen one stands out. */
public class ReleaseAddressBinder extends QuickItemBinder<AddressUsedBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_release_address;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AddressUsedBean data) {
        holder.setText(R.id.tv_name, data.getName());
        // Set on every bind, so recycled rows show their own bean's state.
        holder.getView(R.id.tv_name).setSelected(data.isSelect());
    }
}
