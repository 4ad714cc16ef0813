/*
 * Fills the search row: the site name, the search hint, whether the view-mode switch shows, and
 * the row's colors. Style 1 with a major color paints the row in that color with white text.
 * Otherwise the row is white with black text.
 */
package com.zendetor.job.ui.home;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.HomeData;

/** The search row: the current site (tap to switch), the search box, subscribe, and the view-mode switch. */
public class HomeSearchBinder extends HomeBinder<HomeData.Search> {

    @Override
    public int getLayoutId() {
        return R.layout.item_home_search;
    }

    @Override
    void bind(BaseViewHolder holder, HomeData.Search data) {
        // The config's name is the fallback and stays when the site list is null or no site
        // matches.
        String city = SystemConst.getConfig().getName();
        if (SystemConst.getDict().getSITE_LIST() != null) {
            for (DictBean.SITELIST site : SystemConst.getDict().getSITE_LIST()) {
                // A site matches the current site id, or the config's site id when the current id
                // is 0. A later match overwrites an earlier one.
                if (site.getId() == SystemConst.getSiteId() || (SystemConst.getSiteId() == 0 && site.getId() == SystemConst.getConfig().getSiteId())) {
                    city = site.provideText();
                }
            }
        }
        holder.setText(R.id.csl_city, city);
        // An empty or null placeholder falls back to the default hint.
        holder.setText(R.id.search, TextUtils.isEmpty(data.placeholder) ? "搜索职位" : data.placeholder);
        holder.setGone(R.id.csl_change, !data.is_show_viewmode);
        boolean colored = data.style == 1 && !TextUtils.isEmpty(data.major_color);
        // major_color must be a string that Color.parseColor accepts, such as "#FF6600"; other
        // text makes it throw IllegalArgumentException.
        holder.itemView.setBackgroundColor(colored ? Color.parseColor(data.major_color) : Color.WHITE);
        holder.setTextColor(R.id.csl_city, colored ? Color.WHITE : Color.BLACK);
        holder.setTextColor(R.id.csl_subscribe, colored ? Color.WHITE : Color.BLACK);
        holder.setTextColor(R.id.csl_change, colored ? Color.WHITE : Color.BLACK);
    }
}
