/*
 * Binds one album photo row: Glide loads the bean's URL into the photo view, and the default
 * label's text and selected state both follow isDefaultPic.
 */
package com.zendetor.job.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.AlbumEditBean;

/** An album photo with its default mark and a button to move it up. */
public class AlbumEditBinder extends QuickItemBinder<AlbumEditBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_album_edit;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AlbumEditBean data) {
        Glide.with(getContext()).load(data.getUrl()).into((ImageView) holder.getView(R.id.iv_photo));
        holder.setText(R.id.tv_default, data.isDefaultPic() ? "默认" : "设为默认");
        // Set on every bind, true or false, so a recycled row never keeps a previous photo's
        // default mark.
        holder.getView(R.id.tv_default).setSelected(data.isDefaultPic());
    }
}
