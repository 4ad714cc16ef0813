package com.zendetor.job.ui.home;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.AnnouncementBean;
import com.zendetor.job.bean.HomeData;

/** The latest notices' titles. */
public class HomeNoticeBinder extends HomeBinder<HomeData.Notice> {

    @Override
    public int getLayoutId() {
        return R.layout.item_home_notice;
    }

    @Override
    void bind(BaseViewHolder holder, HomeData.Notice data) {
        LinearLayout notices = holder.getView(R.id.ll_notice);
        notices.removeAllViews();
        for (AnnouncementBean.Items item : data.list) {
            TextView title = new TextView(notices.getContext());
            title.setText(item.getTitle());
            title.setSingleLine(true);
            notices.addView(title);
        }
    }
}
