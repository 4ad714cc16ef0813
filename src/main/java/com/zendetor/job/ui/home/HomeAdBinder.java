/*
 * Draws an ad slot as a row of image tiles, one per ad, through HomeBinder.addImage. Every ad link
 * is passed as an outside link, so a tap opens only an http address, in the web view.
 */
package com.zendetor.job.ui.home;

import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.BannerBean;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.ui.MainViewModel;

/** An ad slot: its ads as image tiles opening their pages. */
public class HomeAdBinder extends HomeBinder<HomeData.Ad> {

    public HomeAdBinder(MainViewModel viewModel) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_images;
    }

    @Override
    void bind(BaseViewHolder holder, HomeData.Ad data) {
        ViewGroup images = holder.getView(R.id.ll_images);
        // Rows are recycled, so the tiles of an earlier slot are cleared before this slot's ads
        // are added.
        images.removeAllViews();
        for (BannerBean.Ads.Ad ad : data.list) {
            addImage(images, ad.getImage(), ad.getTitle(), false, ad.getUrl());
        }
    }
}
