/*
 * Wraps activity_log_off and exposes its title include and a single Button. inflate builds the
 * detached tree, and the constructor looks both up once.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityLogOffBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    public final Button btLogOff;

    /**
     * If bt_log_off is absent from the layout, findViewById returns null and btLogOff stays null
     * for the binding's whole lifetime.
     */
    private ActivityLogOffBinding(View root) {
        rootView = root;
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        btLogOff = root.findViewById(R.id.bt_log_off);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityLogOffBinding inflate(LayoutInflater inflater) {
        return new ActivityLogOffBinding(inflater.inflate(R.layout.activity_log_off, null, false));
    }
}
