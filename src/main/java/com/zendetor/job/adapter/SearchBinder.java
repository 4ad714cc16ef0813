/*
 * Binds one search word as a tag, showing only the bean's value; the code half of the
 * CodeValueBean is not read here.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.CodeValueBean;

/** A search word's tag. */
public class SearchBinder extends QuickItemBinder<CodeValueBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_search_tag;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CodeValueBean data) {
        holder.setText(R.id.tv_tag, data.getValue());
    }
}
