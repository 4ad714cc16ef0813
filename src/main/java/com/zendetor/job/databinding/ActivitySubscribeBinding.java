/*
 * Keeps final references to the views of the activity_subscribe layout, each looked up once in the
 * private constructor. inflate is the only entry point, and the hierarchy it returns is not yet
 * attached to any parent.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivitySubscribeBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleSubscribeBinding titleSubscribe;
    public final RecyclerView rl;

    private ActivitySubscribeBinding(View root) {
        rootView = root;
        // A separate binding wraps the nested title subtree.
        titleSubscribe = LayoutTitleSubscribeBinding.bind(root.findViewById(R.id.title_subscribe));
        rl = root.findViewById(R.id.rl);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivitySubscribeBinding inflate(LayoutInflater inflater) {
        return new ActivitySubscribeBinding(inflater.inflate(R.layout.activity_subscribe, null, false));
    }
}
