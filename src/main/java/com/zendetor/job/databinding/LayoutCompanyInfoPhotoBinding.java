/*
 * Wraps one photo section of a company info form: a title TextView, tvItemNeed, an edit TextView
 * and ImageView, a tips TextView, and a RecyclerView. The caller passes an existing section to
 * bind and the constructor finds each id under it. getRoot returns that same view, so changes to
 * the whole section go through it.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class LayoutCompanyInfoPhotoBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvItemTitle;
    public final TextView tvItemNeed;
    public final TextView tvItemEdit;
    public final ImageView ivItemEdit;
    public final TextView tvItemTips;
    public final RecyclerView rlItem;

    /**
     * findViewById returns the first match in the tree, so each section needs a binding made from
     * its own root. Binding a shared ancestor would tie every field to the first section.
     */
    private LayoutCompanyInfoPhotoBinding(View root) {
        rootView = root;
        tvItemTitle = root.findViewById(R.id.tv_item_title);
        tvItemNeed = root.findViewById(R.id.tv_item_need);
        tvItemEdit = root.findViewById(R.id.tv_item_edit);
        ivItemEdit = root.findViewById(R.id.iv_item_edit);
        tvItemTips = root.findViewById(R.id.tv_item_tips);
        rlItem = root.findViewById(R.id.rl_item);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutCompanyInfoPhotoBinding bind(View view) {
        return new LayoutCompanyInfoPhotoBinding(view);
    }
}
