/*
 * Binds one blocked company on the shared shield-company layout; every row here is blocked, so the
 * button text is set unconditionally to the unblock label.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.ShieldCompanyBean;

/** A blocked company with its unblock button. */
public class ShieldCompanyBinder extends QuickItemBinder<ShieldCompanyBean.Items> {

    @Override
    public int getLayoutId() {
        return R.layout.item_shield_company;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ShieldCompanyBean.Items data) {
        holder.setText(R.id.tv_name, data.getCompany_name())
                .setText(R.id.tv_shield_company_edit, "解除屏蔽");
    }
}
