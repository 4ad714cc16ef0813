/*
 * View binding for the position filter screen. The private constructor, reached only through
 * inflate, binds the title include, the list and the bottom-button include once each.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityFilterPositionBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding titleFilterPosition;
    /**
     * Empty until the caller sets a layout manager and an adapter.
     */
    public final RecyclerView rl;
    /**
     * Nested binding; its buttons are reached through bottomBt's own fields.
     */
    public final LayoutBottomButtonBinding bottomBt;

    private ActivityFilterPositionBinding(View root) {
        rootView = root;
        titleFilterPosition = LayoutTitleBinding.bind(root.findViewById(R.id.title_filter_position));
        rl = root.findViewById(R.id.rl);
        bottomBt = LayoutBottomButtonBinding.bind(root.findViewById(R.id.bottom_bt));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityFilterPositionBinding inflate(LayoutInflater inflater) {
        // Detached inflation, so the caller attaches the root.
        return new ActivityFilterPositionBinding(inflater.inflate(R.layout.activity_filter_position, null, false));
    }
}
