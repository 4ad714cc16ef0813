/*
 * Lists the latest notices as plain TextViews created in code, one per notice. Each title opens
 * that notice's detail screen by its id.
 */
package com.zendetor.job.ui.home;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.AnnouncementBean;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.ui.AnnouncementDetailActivity;

/** The latest notices' titles; a tap opens the notice. */
public class HomeNoticeBinder extends HomeBinder<HomeData.Notice> {

    @Override
    public int getLayoutId() {
        return R.layout.item_home_notice;
    }

    @Override
    void bind(BaseViewHolder holder, HomeData.Notice data) {
        LinearLayout notices = holder.getView(R.id.ll_notice);
        // The container is reused across binds, so old titles are removed before the new list is
        // added.
        notices.removeAllViews();
        for (AnnouncementBean.Items item : data.list) {
            TextView title = new TextView(notices.getContext());
            title.setText(item.getTitle());
            // A single line keeps a long title from making the row taller.
            title.setSingleLine(true);
            title.setOnClickListener(v -> AnnouncementDetailActivity.skipTo(v.getContext(), item.getId()));
            notices.addView(title);
        }
    }
}
