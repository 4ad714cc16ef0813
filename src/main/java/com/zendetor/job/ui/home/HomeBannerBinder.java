/*
 * Fills the banner carousel of a home section. The ad list, or an empty one when absent, goes to
 * the banner with one title per ad. The adapter loads each ad's image with Glide, and the delegate
 * passes a tapped ad to HomeBinder.open as an outside link.
 */
package com.zendetor.job.ui.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.BannerBean;
import com.zendetor.job.bean.HomeData;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;

/** The banner carousel; a banner opens its page. */
public class HomeBannerBinder extends HomeBinder<HomeData.Banner> {

    @Override
    public int getLayoutId() {
        return R.layout.item_home_banner;
    }

    @Override
    void bind(BaseViewHolder holder, HomeData.Banner data) {
        BGABanner banner = holder.getView(R.id.banner);
        // A null list becomes empty, so the title loop and setData need no null checks.
        List<BannerBean.Ads.Ad> list = data.list == null ? new ArrayList<>() : data.list;
        List<String> titles = new ArrayList<>();
        for (BannerBean.Ads.Ad ad : list) {
            titles.add(ad.getTitle());
        }
        banner.setAdapter((BGABanner.Adapter<ImageView, BannerBean.Ads.Ad>) (view, itemView, ad, position) ->
                Glide.with(itemView).load(ad.getImage()).into(itemView));
        banner.setDelegate((BGABanner.Delegate<ImageView, BannerBean.Ads.Ad>) (view, itemView, ad, position) ->
                open(itemView.getContext(), false, ad.getUrl(), ad.getTitle()));
        // Titles are collected in the same order as list, so title i belongs to ad i.
        banner.setData(list, titles);
    }
}
