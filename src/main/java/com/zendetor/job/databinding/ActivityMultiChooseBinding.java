/*
 * Binds activity_multi_choose and exposes a title include, a LinearLayout container and a confirm
 * Button.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityMultiChooseBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    /**
     * Only the container itself is bound. Child views added to it at runtime are not tracked by
     * this binding and must be reached through llGroups.
     */
    public final LinearLayout llGroups;
    public final Button btConfirm;

    private ActivityMultiChooseBinding(View root) {
        rootView = root;
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        llGroups = root.findViewById(R.id.ll_groups);
        btConfirm = root.findViewById(R.id.bt_confirm);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Every call returns a fresh binding with its own view tree, so each activity instance should
     * inflate once and keep the result.
     */
    public static ActivityMultiChooseBinding inflate(LayoutInflater inflater) {
        return new ActivityMultiChooseBinding(inflater.inflate(R.layout.activity_multi_choose, null, false));
    }
}
