/*
 * Binds one editable contact row: the name, the current value, the hint and the required mark all
 * come from the bean.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.CompanyInfoItemBean;

/** A contact row: its name, the value or the hint, and the required mark. */
public class CompanyInfoBinder extends QuickItemBinder<CompanyInfoItemBean> {

    @Override
    public int getLayoutId() {
        return R.layout.layout_company_info_row;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CompanyInfoItemBean data) {
        holder.setText(R.id.tv_info_name, data.getName());
        holder.setText(R.id.tv_info_value, data.getValue());
        // A TextView shows its hint only while its text is empty, so an unfilled value displays
        // the hint.
        holder.<android.widget.TextView>getView(R.id.tv_info_value).setHint(data.getHint());
        // The mark is hidden unless isRequired is true.
        holder.setGone(R.id.tv_info_need, !data.isRequired());
    }
}
