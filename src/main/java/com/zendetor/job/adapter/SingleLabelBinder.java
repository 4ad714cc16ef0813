/*
 * Binds one choice label showing the bean's value; on every bind its colour switches between the
 * theme's main colour and a fixed dark grey.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.utils.MyThemeUtils;

/** One choice, in the main colour while selected. */
public class SingleLabelBinder extends QuickItemBinder<CodeValueBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_single_label;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CodeValueBean data) {
        // 0xFF222222 is an opaque ARGB colour used for unselected rows.
        holder.setText(R.id.tv_name, data.getValue())
                .setTextColor(R.id.tv_name, data.isSelect() ? MyThemeUtils.mMainColorRes : 0xFF222222);
    }
}
