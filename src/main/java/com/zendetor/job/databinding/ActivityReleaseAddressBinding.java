/*
 * Binds activity_release_address, which has its own back ImageView and save TextView instead of a
 * shared title include, plus an add row and a RecyclerView. All six references are found once in
 * the private constructor.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityReleaseAddressBinding implements ViewBinding {

    private final View rootView;
    public final ImageView ivBack;
    public final TextView tvAddressSave;
    /**
     * Typed as LinearLayout, so callers use LinearLayout methods on it. The ImageView and TextView
     * of the add row are bound separately below.
     */
    public final LinearLayout cslReleaseAddressAdd;
    public final ImageView ivReleaseAddressAdd;
    public final TextView tvReleaseAddressAdd;
    public final RecyclerView rl;

    private ActivityReleaseAddressBinding(View root) {
        rootView = root;
        ivBack = root.findViewById(R.id.iv_back);
        tvAddressSave = root.findViewById(R.id.tv_address_save);
        cslReleaseAddressAdd = root.findViewById(R.id.csl_release_address_add);
        ivReleaseAddressAdd = root.findViewById(R.id.iv_release_address_add);
        tvReleaseAddressAdd = root.findViewById(R.id.tv_release_address_add);
        rl = root.findViewById(R.id.rl);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns a new detached tree on each call; the caller must attach getRoot() before any of the
     * fields are visible.
     */
    public static ActivityReleaseAddressBinding inflate(LayoutInflater inflater) {
        return new ActivityReleaseAddressBinding(inflater.inflate(R.layout.activity_release_address, null, false));
    }
}
