/*
 * Builds the menu of entry icons in a FlexboxLayout. Old entries are cleared and the wrap mode is
 * chosen from the section's style. Each configured item then becomes an inflated entry with its
 * icon, name and tap handler. A tap goes through HomeBinder.open, so the item's link object
 * decides between an in-app route and a web page.
 */
package com.zendetor.job.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.zendetor.job.R;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.PageConfigData;

/** The menu of entry icons, five a row; style 1 wraps onto more rows, otherwise one row. */
public class HomeMenuBinder extends HomeBinder<HomeData.Menu> {

    @Override
    public int getLayoutId() {
        return R.layout.item_home_menu;
    }

    @Override
    void bind(BaseViewHolder holder, HomeData.Menu data) {
        FlexboxLayout menu = holder.getView(R.id.fl_menu);
        menu.removeAllViews();
        menu.setFlexWrap(data.style == 1 ? FlexWrap.WRAP : FlexWrap.NOWRAP);
        for (PageConfigData.ContentBean.ListDataBean item : data.list) {
            View entry = LayoutInflater.from(menu.getContext()).inflate(R.layout.item_home_menu_entry, menu, false);
            ((FlexboxLayout.LayoutParams) entry.getLayoutParams()).setFlexBasisPercent(0.2f);
            Glide.with(entry).load(item.getImage()).into((ImageView) entry.findViewById(R.id.iv_icon));
            ((TextView) entry.findViewById(R.id.tv_name)).setText(item.getTitle());
            PageConfigData.ContentBean.ListDataBean.LinkBean link = item.getLink();
            // A missing link becomes an outside link with no address, which open ignores.
            entry.setOnClickListener(v -> open(v.getContext(), link != null && link.isInner_link(), link == null ? null : link.getUrl(), item.getTitle()));
            menu.addView(entry);
        }
    }
}
