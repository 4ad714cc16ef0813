/*
 * Exposes a job tag made of a LinearLayout, a region ImageView and a region TextView. bind wraps a
 * tag that is already present in a parent layout, and the constructor looks up the three ids under
 * it.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class LayoutJobTagBinding implements ViewBinding {

    private final View rootView;
    public final LinearLayout csl;
    public final ImageView ivJobRegion;
    public final TextView tvJobRegion;

    private LayoutJobTagBinding(View root) {
        rootView = root;
        // The tips and welfare bindings also use the csl id, so bind must get this tag itself, not
        // an ancestor that holds several such sections.
        csl = root.findViewById(R.id.csl);
        ivJobRegion = root.findViewById(R.id.iv_job_region);
        tvJobRegion = root.findViewById(R.id.tv_job_region);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutJobTagBinding bind(View view) {
        return new LayoutJobTagBinding(view);
    }
}
