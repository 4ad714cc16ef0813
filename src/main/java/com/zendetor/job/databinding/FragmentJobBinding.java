/*
 * Has the same shape as FragmentEnterpriseBinding but targets the fragment_job layout: two text
 * views, a SwipeRefreshLayout and a RecyclerView, each found once by id.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class FragmentJobBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvFilter;
    public final TextView tvRegion;
    public final SwipeRefreshLayout srl;
    public final RecyclerView rl;

    private FragmentJobBinding(View root) {
        rootView = root;
        tvFilter = root.findViewById(R.id.tv_filter);
        // R.id.tv_region is the same constant FragmentEnterpriseBinding looks up, but each binding
        // searches only the subtree under its own root.
        tvRegion = root.findViewById(R.id.tv_region);
        srl = root.findViewById(R.id.srl);
        rl = root.findViewById(R.id.rl);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentJobBinding inflate(LayoutInflater inflater) {
        // The returned root is detached, so the caller must attach it.
        return new FragmentJobBinding(inflater.inflate(R.layout.fragment_job, null, false));
    }
}
