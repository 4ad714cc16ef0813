/*
 * Binds one followed company, writing its name and scale value; the unfollow button is part of the
 * layout and is not touched here.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.SubscribeCompanyBean;

/** A followed company, with its unfollow button. */
public class SubscribeCompanyBinder extends QuickItemBinder<SubscribeCompanyBean.Items> {

    @Override
    public int getLayoutId() {
        return R.layout.item_subscribe_company;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SubscribeCompanyBean.Items data) {
        holder.setText(R.id.tv_name, data.getName()).setText(R.id.tv_scale, data.getScale_value());
    }
}
