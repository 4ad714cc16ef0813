/*
 * Lays out the special topics as image tiles through HomeBinder.addImage. Each tile is an outside
 * link to the topic's address and is fixed at 160dp wide, so the topics sit side by side.
 */
package com.zendetor.job.ui.home;

import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.SpecialBean;
import com.zendetor.job.utils.DensityUtil;

/** The special topics side by side, each opening its page. */
public class HomeSpecialBinder extends HomeBinder<HomeData.Special> {

    @Override
    public int getLayoutId() {
        return R.layout.item_home_special;
    }

    @Override
    void bind(BaseViewHolder holder, HomeData.Special data) {
        ViewGroup topics = holder.getView(R.id.ll_special);
        topics.removeAllViews();
        for (SpecialBean.Items item : data.list) {
            addImage(topics, item.getImage(), item.getTitle(), false, item.getUrl());
            // The last child is the tile that addImage just appended. At density 2, its 160dp
            // width becomes 320px.
            topics.getChildAt(topics.getChildCount() - 1).getLayoutParams().width = DensityUtil.dp2px(getContext(), 160);
        }
    }
}
