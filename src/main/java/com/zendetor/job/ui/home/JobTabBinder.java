/*
 * Fills the tab row above the home job lists in two parts. The labels name the job lists; tapping
 * one posts its position and type as a TabSelectBusBean. The TabLayout below starts with a fixed
 * first tab and adds one tab per intent category, tagged with that category. Choosing a tagged tab
 * posts a HomeSubareaBean built from the category, then moves the selection back to the first tab.
 */
package com.zendetor.job.ui.home;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.R;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.HomeSubareaBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.TabSelectBusBean;
import com.zendetor.job.utils.MyThemeUtils;

/**
 * The job lists' tab row: a list's label jumps to it (TabSelectBusBean); the tabs under it show the
 * person's intent categories, a tapped one asks for its jobs (HomeSubareaBean).
 */
public class JobTabBinder extends QuickItemBinder<HomeData.JobTab> {

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_job_tab;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HomeData.JobTab data) {
        LabelsView labels = holder.getView(R.id.lv_job_type);
        // Unselected labels are gray, and the selected one takes the section's major color. An
        // empty major_color falls back to the theme's main color.
        labels.setLabelTextColor(MyThemeUtils.createColorStateSelectedList(Color.parseColor("#666666"),
                Color.parseColor(TextUtils.isEmpty(data.major_color) ? MyThemeUtils.mMainColor : data.major_color)));
        // Exactly one label stays selected, and tapping it again does not clear it.
        labels.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
        labels.setLabels(data.tagList, (label, position, tab) -> tab.title);
        labels.setOnLabelClickListener((label, tab, position) ->
                LiveEventBus.get(TabSelectBusBean.class).post(new TabSelectBusBean(position, ((HomeData.JobTab.TabBean) tab).type)));

        TabLayout tabs = holder.getView(R.id.tab);
        // Listeners are removed before the tabs are rebuilt. Removing and re-adding tabs on a
        // recycled row then cannot fire a listener from an earlier bind, and only one listener is
        // ever attached.
        tabs.clearOnTabSelectedListeners();
        tabs.removeAllTabs();
        tabs.addTab(tabs.newTab().setText("推荐"));
        if (data.infoCateforyArrObj != null) {
            for (ResumeBean.InfoCateforyArrObj category : data.infoCateforyArrObj) {
                tabs.addTab(tabs.newTab().setText(category.getName()).setTag(category));
            }
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The first tab has no tag, so selecting it posts nothing. This includes the
                // programmatic move back to it below.
                if (tab.getTag() != null) {
                    ResumeBean.InfoCateforyArrObj category = (ResumeBean.InfoCateforyArrObj) tab.getTag();
                    HomeSubareaBean bean = new HomeSubareaBean();
                    // The category's subarea id becomes the bean's id, and the category's own id
                    // becomes its catefory_id.
                    bean.setId(category.getSubarea_id());
                    bean.setCatefory_id(category.getId());
                    bean.setName(category.getName());
                    LiveEventBus.get(HomeSubareaBean.class).post(bean);
                    // Moving back to the first tab makes each category tab act like a button. A
                    // second tap on the same category is then a fresh selection rather than a
                    // reselect, which does nothing.
                    tabs.getTabAt(0).select();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
