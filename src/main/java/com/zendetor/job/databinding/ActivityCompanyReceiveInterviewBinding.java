/*
 * View binding for the company's received-interview screen. The private constructor, called only
 * from inflate, binds the title include and finds a tab bar, a swipe-refresh container and a list,
 * each once.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.flyco.tablayout.CommonTabLayout;
import com.zendetor.job.R;

public final class ActivityCompanyReceiveInterviewBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    /**
     * A CommonTabLayout from FlycoTabLayout; its tabs and selection listener are set by the
     * caller.
     */
    public final CommonTabLayout tabReceive;
    /**
     * srl and rl are separate fields; this binding does not link the refresh gesture to reloading
     * the list.
     */
    public final SwipeRefreshLayout srl;
    public final RecyclerView rl;

    private ActivityCompanyReceiveInterviewBinding(View root) {
        rootView = root;
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        tabReceive = root.findViewById(R.id.tab_receive);
        srl = root.findViewById(R.id.srl);
        rl = root.findViewById(R.id.rl);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityCompanyReceiveInterviewBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent, so the caller must attach the root.
        return new ActivityCompanyReceiveInterviewBinding(inflater.inflate(R.layout.activity_company_receive_interview, null, false));
    }
}
