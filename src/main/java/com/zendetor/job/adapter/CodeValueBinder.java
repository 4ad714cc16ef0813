/*
 * Binds one row of a two-column table, using the same layout for the head and for the data rows.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.CodeValueBean;

/** A row of a two-column table; an empty pair is its head. */
public class CodeValueBinder extends QuickItemBinder<CodeValueBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_code_value;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CodeValueBean data) {
        // A bean with both code and value empty becomes the head and shows fixed column titles; a
        // row with only one empty side still shows as data.
        boolean head = data.getCode().isEmpty() && data.getValue().isEmpty();
        holder.setText(R.id.tv_code, head ? "权益" : data.getCode())
                .setText(R.id.tv_value, head ? "当前套餐" : data.getValue());
    }
}
