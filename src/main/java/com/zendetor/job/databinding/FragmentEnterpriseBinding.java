/*
 * Exposes two text views, a SwipeRefreshLayout and a RecyclerView from the fragment_enterprise
 * layout. Every field is final and set once in the constructor, so the references never change
 * after inflate returns.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class FragmentEnterpriseBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvSubarea;
    public final TextView tvRegion;
    public final SwipeRefreshLayout srl;
    public final RecyclerView rl;

    private FragmentEnterpriseBinding(View root) {
        rootView = root;
        // findViewById searches the whole inflated subtree, so these ids need not belong to direct
        // children of the root.
        tvSubarea = root.findViewById(R.id.tv_subarea);
        tvRegion = root.findViewById(R.id.tv_region);
        srl = root.findViewById(R.id.srl);
        rl = root.findViewById(R.id.rl);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentEnterpriseBinding inflate(LayoutInflater inflater) {
        return new FragmentEnterpriseBinding(inflater.inflate(R.layout.fragment_enterprise, null, false));
    }
}
