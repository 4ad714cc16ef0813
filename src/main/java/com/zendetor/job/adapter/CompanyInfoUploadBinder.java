/*
 * Gives the add tile its layout in the photo and video sections; the tile looks the same every
 * time, so binding sets nothing.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.CompanyInfoUploadBean;

/** The "add" tile of a photo or video section. */
public class CompanyInfoUploadBinder extends QuickItemBinder<CompanyInfoUploadBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_company_info_upload;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CompanyInfoUploadBean data) {
    }
}
