/*
 * View binding for the starred-resume list. The private constructor, reached only through inflate,
 * binds the title include and finds a swipe-refresh container and a list once by id.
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

public final class ActivityCompanyViewStarResumeBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding titleStarResume;
    /**
     * The refresh container is only found here; its listener and the end of refreshing are handled
     * by the caller.
     */
    public final SwipeRefreshLayout srl;
    /**
     * Needs a layout manager and an adapter before any row shows.
     */
    public final RecyclerView rl;

    private ActivityCompanyViewStarResumeBinding(View root) {
        rootView = root;
        titleStarResume = LayoutTitleBinding.bind(root.findViewById(R.id.title_star_resume));
        srl = root.findViewById(R.id.srl);
        rl = root.findViewById(R.id.rl);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityCompanyViewStarResumeBinding inflate(LayoutInflater inflater) {
        // Detached root, to be attached by the caller.
        return new ActivityCompanyViewStarResumeBinding(inflater.inflate(R.layout.activity_company_view_star_resume, null, false));
    }
}
