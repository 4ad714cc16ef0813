/*
 * Shows the category labels plus one extra label appended at the end. A tap posts the tapped item
 * on the event bus under its own class, so the HomeSubareaBean and HomeSubareaAddBean subscribers
 * decide what happens.
 */
package com.zendetor.job.ui.home;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.R;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.HomeSubareaAddBean;
import com.zendetor.job.bean.HomeSubareaBean;

import java.util.ArrayList;
import java.util.List;

/** The category row: a category shows its jobs; the last label edits the categories. */
public class HomeSubareaBinder extends HomeBinder<HomeData.Subarea> {

    @Override
    public int getLayoutId() {
        return R.layout.item_home_subarea;
    }

    @Override
    void bind(BaseViewHolder holder, HomeData.Subarea data) {
        LabelsView labels = holder.getView(R.id.lv_subarea);
        // The list is copied so the appended label never enters data.items, which would otherwise
        // grow by one on every bind.
        List<Object> items = new ArrayList<>(data.items);
        items.add(new HomeSubareaAddBean());
        // Any item that is not a HomeSubareaBean is the appended label, which shows the fixed
        // text.
        labels.setLabels(items, (label, position, item) -> item instanceof HomeSubareaBean ? ((HomeSubareaBean) item).getName() : "+ 自定义");
        labels.setOnLabelClickListener((label, item, position) -> {
            if (item instanceof HomeSubareaBean) {
                LiveEventBus.get(HomeSubareaBean.class).post((HomeSubareaBean) item);
            } else {
                LiveEventBus.get(HomeSubareaAddBean.class).post((HomeSubareaAddBean) item);
            }
        });
    }
}
