/*
 * Wraps the inflated activity_immediate_job_list tree and exposes its title include,
 * SwipeRefreshLayout and RecyclerView as final fields. Callers create it with inflate, pass
 * getRoot() to the activity, and then reach the children through the fields.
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

public final class ActivityImmediateJobListBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    public final SwipeRefreshLayout srl;
    public final RecyclerView rl;

    /**
     * Each lookup searches only this root's subtree, so ids such as rl that other layouts also use
     * cannot clash. An id missing from this layout leaves the plain view field null.
     */
    private ActivityImmediateJobListBinding(View root) {
        rootView = root;
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        srl = root.findViewById(R.id.srl);
        rl = root.findViewById(R.id.rl);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityImmediateJobListBinding inflate(LayoutInflater inflater) {
        return new ActivityImmediateJobListBinding(inflater.inflate(R.layout.activity_immediate_job_list, null, false));
    }
}
