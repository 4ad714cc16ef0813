package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.MultiChooseRightBean;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.MyThemeUtils;

/** A choice of a list: indented by its level, in the main colour while selected. */
public class MultiChooseRightBinder extends QuickItemBinder<MultiChooseRightBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_text;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MultiChooseRightBean data) {
        holder.setText(R.id.tv_name, (data.isSelect() ? "✓ " : "") + data.getName())
                .setTextColor(R.id.tv_name, data.isSelect() ? MyThemeUtils.mMainColorRes : 0xFF222222);
        int padding = DensityUtil.dp2px(getContext(), 16 + 16 * data.getLevel());
        holder.itemView.setPadding(padding, 0, padding, 0);
    }
}
