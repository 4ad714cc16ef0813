/*
 * Binds the fragment_home layout, combining plain view lookups with two nested bindings for the
 * included tab and bottom-tips sections. inflate creates the hierarchy without a parent, and the
 * constructor resolves every field once.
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

public final class FragmentHomeBinding implements ViewBinding {

    private final View rootView;
    /**
     * Typed only as View, so methods of the concrete widget need a cast.
     */
    public final View abr;
    public final SwipeRefreshLayout srl;
    public final RecyclerView rl;
    public final LayoutHomeJobTabBinding tabRl;
    public final LayoutBottomTipsBinding bottomTips;

    private FragmentHomeBinding(View root) {
        rootView = root;
        abr = root.findViewById(R.id.abr);
        srl = root.findViewById(R.id.srl);
        rl = root.findViewById(R.id.rl);
        // Each nested binding receives whatever view findViewById returns for the include's id.
        tabRl = LayoutHomeJobTabBinding.bind(root.findViewById(R.id.tab_rl));
        bottomTips = LayoutBottomTipsBinding.bind(root.findViewById(R.id.bottom_tips));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return new FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, null, false));
    }
}
