/*
 * Binds one place from the map search results on the multi-choose row layout, showing its title
 * and snippet on one line, separated by two spaces.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;

/** A place found by the search: its name and address. */
public class MapSearchBinder extends QuickItemBinder<PoiItem> {

    @Override
    public int getLayoutId() {
        return R.layout.item_multi_choose;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PoiItem data) {
        holder.setText(R.id.tv_name, data.getTitle() + "  " + data.getSnippet());
    }
}
