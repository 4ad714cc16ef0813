/*
 * Draws the page's configured images as a row of tiles through HomeBinder.addImage. Each item
 * carries its own link object, which decides whether a tap follows an in-app route or opens a web
 * page.
 */
package com.zendetor.job.ui.home;

import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.PageConfigData;

/** The page's own images, each opening its link. */
public class HomeImageBinder extends HomeBinder<HomeData.Image> {

    @Override
    public int getLayoutId() {
        return R.layout.item_home_images;
    }

    @Override
    void bind(BaseViewHolder holder, HomeData.Image data) {
        ViewGroup images = holder.getView(R.id.ll_images);
        images.removeAllViews();
        for (PageConfigData.ContentBean.ListDataBean item : data.list) {
            PageConfigData.ContentBean.ListDataBean.LinkBean link = item.getLink();
            // An item with no link is passed as an outside link with a null address, so tapping it
            // does nothing.
            addImage(images, item.getImage(), item.getTitle(), link != null && link.isInner_link(), link == null ? null : link.getUrl());
        }
    }
}
