/*
 * Binds one media tile in the company photo and video sections: Glide loads whatever URL the bean
 * holds, and the delete mark comes from the layout unchanged.
 */
package com.zendetor.job.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.CompanyInfoPhotoBean;

/** A photo tile (or a video's cover) with its delete mark. */
public class CompanyInfoPhotoBinder extends QuickItemBinder<CompanyInfoPhotoBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_company_info_photo;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CompanyInfoPhotoBean data) {
        // Loaded on each bind, so a recycled tile gets the new bean's image.
        Glide.with(getContext()).load(data.getUrl()).into((ImageView) holder.getView(R.id.iv_photo));
    }
}
