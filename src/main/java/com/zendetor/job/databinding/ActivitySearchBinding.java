/*
 * Binds activity_search, which has no title include; a search EditText, a TextView, an ImageView
 * and two RecyclerViews are found directly under the root.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivitySearchBinding implements ViewBinding {

    private final View rootView;
    public final EditText etSearch;
    public final TextView tvCancel;
    public final ImageView ivSearchDelete;
    /**
     * These are two separate RecyclerViews, and each needs its own adapter and layout manager from
     * the caller before it shows any rows.
     */
    public final RecyclerView rlHistory;
    public final RecyclerView rlRecommend;

    private ActivitySearchBinding(View root) {
        rootView = root;
        etSearch = root.findViewById(R.id.et_search);
        tvCancel = root.findViewById(R.id.tv_cancel);
        ivSearchDelete = root.findViewById(R.id.iv_search_delete);
        rlHistory = root.findViewById(R.id.rl_history);
        rlRecommend = root.findViewById(R.id.rl_recommend);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns a fresh binding on every call, so repeated calls create separate, unrelated view
     * trees.
     */
    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        return new ActivitySearchBinding(inflater.inflate(R.layout.activity_search, null, false));
    }
}
