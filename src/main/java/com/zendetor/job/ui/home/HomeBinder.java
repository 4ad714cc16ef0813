/*
 * Base of the home page section binders. convert applies the section's bottom margin and then
 * calls the subclass's bind, which fills the row. The subclasses share two static helpers:
 * addImage inflates one tile into a container and routes its tap to open. open decides where a
 * link goes: in-app routes are posted on the event bus, and http addresses go to the web view.
 */
package com.zendetor.job.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.R;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.ui.WebViewActivity;
import com.zendetor.job.utils.DensityUtil;

/** A home page section row: the section's bottom margin, then its content. */
abstract class HomeBinder<T extends HomeData.Base> extends QuickItemBinder<T> {

    /**
     * A margin_bottom of 1 gives an 8dp gap under the section, which is 16px at density 2; any
     * other value gives none. The margin is set on every bind because a recycled row keeps the
     * margin from its last section.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, T data) {
        ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin =
                data.margin_bottom == 1 ? DensityUtil.dp2px(getContext(), 8) : 0;
        bind(holder, data);
    }

    abstract void bind(BaseViewHolder holder, T data);

    /** An image tile with its title under parent, opening the link when tapped. */
    static void addImage(ViewGroup parent, String image, String title, boolean innerLink, String url) {
        // The tile is inflated with attachToRoot false, so it gets the parent's layout params but
        // is added only once, by addView below.
        ViewGroup tile = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_image_entry, parent, false);
        Glide.with(parent).load(image).into((ImageView) tile.findViewById(R.id.iv_image));
        ((TextView) tile.findViewById(R.id.tv_title)).setText(title);
        tile.setOnClickListener(v -> open(v.getContext(), innerLink, url, title));
        parent.addView(tile);
    }

    /** Opens a section link: an in-app route, or a web page. */
    static void open(Context context, boolean innerLink, String url, String title) {
        if (innerLink) {
            // In-app links are not opened here: the route is posted as an InnerJumpBean for
            // whichever subscriber handles it.
            LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean(url));
        } else if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            WebViewActivity.skipTo(context, url, title, true);
        }
    }
}
