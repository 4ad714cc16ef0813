/*
 * Exposes only the SwipeRefreshLayout and RecyclerView of the fragment_release layout, found once
 * in the constructor after inflate builds the root with no parent.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class FragmentReleaseBinding implements ViewBinding {

    private final View rootView;
    public final SwipeRefreshLayout srl;
    public final RecyclerView rl;

    private FragmentReleaseBinding(View root) {
        rootView = root;
        srl = root.findViewById(R.id.srl);
        // Both are references only. Adapters, layout managers and refresh listeners come from the
        // owner.
        rl = root.findViewById(R.id.rl);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentReleaseBinding inflate(LayoutInflater inflater) {
        return new FragmentReleaseBinding(inflater.inflate(R.layout.fragment_release, null, false));
    }
}
