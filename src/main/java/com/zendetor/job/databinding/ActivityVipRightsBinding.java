/*
 * Binds the activity_vip_rights layout: a nested title binding, two text views and a RecyclerView.
 * All are resolved once when inflate constructs the object, and they stay fixed because every
 * field is final.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityVipRightsBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    public final TextView tvVipRightsName;
    public final TextView tvVipRightsTime;
    public final RecyclerView rl;

    private ActivityVipRightsBinding(View root) {
        rootView = root;
        // findViewById returns null for an id that is not in the hierarchy, and that null is what
        // the nested bind receives.
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        tvVipRightsName = root.findViewById(R.id.tv_vip_rights_name);
        tvVipRightsTime = root.findViewById(R.id.tv_vip_rights_time);
        rl = root.findViewById(R.id.rl);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityVipRightsBinding inflate(LayoutInflater inflater) {
        return new ActivityVipRightsBinding(inflater.inflate(R.layout.activity_vip_rights, null, false));
    }
}
