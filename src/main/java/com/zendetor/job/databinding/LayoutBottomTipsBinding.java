/*
 * Wraps a bottom tips panel: its container, title and content TextViews, an action TextView and a
 * close ImageView. bind takes the panel that is already inflated, and the constructor finds each
 * view beneath it, so callers set text and click handlers through these fields.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class LayoutBottomTipsBinding implements ViewBinding {

    private final View rootView;
    /**
     * Found by id rather than taken as the root, so csl may be any LinearLayout with that id
     * inside the bound view.
     */
    public final LinearLayout csl;
    public final TextView tvTipsTitle;
    public final TextView tvTipsContent;
    public final TextView btTips;
    public final ImageView ivTipsClose;

    private LayoutBottomTipsBinding(View root) {
        rootView = root;
        csl = root.findViewById(R.id.csl);
        tvTipsTitle = root.findViewById(R.id.tv_tips_title);
        tvTipsContent = root.findViewById(R.id.tv_tips_content);
        btTips = root.findViewById(R.id.bt_tips);
        ivTipsClose = root.findViewById(R.id.iv_tips_close);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutBottomTipsBinding bind(View view) {
        return new LayoutBottomTipsBinding(view);
    }
}
