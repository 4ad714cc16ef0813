/*
 * Binds activity_staring_jobs and exposes a title include, a SwipeRefreshLayout and a
 * RecyclerView, found once when inflate runs the private constructor.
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

public final class ActivityStaringJobsBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding titleStaringJobs;
    /**
     * The binding wires nothing on the refresh layout; the listener, and ending the refresh state,
     * are left to the caller.
     */
    public final SwipeRefreshLayout srl;
    public final RecyclerView rl;

    private ActivityStaringJobsBinding(View root) {
        rootView = root;
        titleStaringJobs = LayoutTitleBinding.bind(root.findViewById(R.id.title_staring_jobs));
        srl = root.findViewById(R.id.srl);
        rl = root.findViewById(R.id.rl);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Each call builds an independent tree, so an activity should inflate once and keep the
     * binding for its lifetime.
     */
    public static ActivityStaringJobsBinding inflate(LayoutInflater inflater) {
        return new ActivityStaringJobsBinding(inflater.inflate(R.layout.activity_staring_jobs, null, false));
    }
}
