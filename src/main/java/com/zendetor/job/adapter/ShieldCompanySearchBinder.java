/*
 * Binds one search hit on the same layout as ShieldCompanyBinder, but the button label follows
 * isBlock: blocked companies offer unblock and the others offer block.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.ShieldCompanySearchBean;

/** A company found by the search, with block or unblock by its state. */
public class ShieldCompanySearchBinder extends QuickItemBinder<ShieldCompanySearchBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_shield_company;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ShieldCompanySearchBean data) {
        holder.setText(R.id.tv_name, data.getName())
                .setText(R.id.tv_shield_company_edit, data.isBlock() ? "解除屏蔽" : "屏蔽");
    }
}
