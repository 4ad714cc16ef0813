/*
 * Binds activity_single_label and exposes a title include, a RecyclerView and a bottom-button
 * include, all resolved once in the private constructor.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivitySingleLabelBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    public final RecyclerView rl;
    public final LayoutBottomButtonBinding bottomBt;

    /**
     * The bottom_bt include is wrapped by LayoutBottomButtonBinding, so the button inside it is
     * reached through bottomBt rather than directly.
     */
    private ActivitySingleLabelBinding(View root) {
        rootView = root;
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        rl = root.findViewById(R.id.rl);
        bottomBt = LayoutBottomButtonBinding.bind(root.findViewById(R.id.bottom_bt));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns a new detached tree on each call; the caller attaches getRoot(), for example via
     * setContentView.
     */
    public static ActivitySingleLabelBinding inflate(LayoutInflater inflater) {
        return new ActivitySingleLabelBinding(inflater.inflate(R.layout.activity_single_label, null, false));
    }
}
