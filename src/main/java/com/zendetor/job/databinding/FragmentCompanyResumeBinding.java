/*
 * Holds four text views, a SwipeRefreshLayout and a RecyclerView from the fragment_company_resume
 * layout, all found once by id in the constructor that inflate invokes. Callers must attach
 * getRoot themselves, because inflate passes no parent.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class FragmentCompanyResumeBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvPosition;
    public final TextView tvWorkExp;
    public final TextView tvLabel;
    public final TextView tvMatch;
    public final SwipeRefreshLayout srl;
    public final RecyclerView rl;

    private FragmentCompanyResumeBinding(View root) {
        rootView = root;
        tvPosition = root.findViewById(R.id.tv_position);
        tvWorkExp = root.findViewById(R.id.tv_work_exp);
        tvLabel = root.findViewById(R.id.tv_label);
        tvMatch = root.findViewById(R.id.tv_match);
        // Only references are kept. The refresh listener and the RecyclerView's adapter and layout
        // manager are set by the owner.
        srl = root.findViewById(R.id.srl);
        rl = root.findViewById(R.id.rl);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentCompanyResumeBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_width and layout_height are not applied at
        // inflation.
        return new FragmentCompanyResumeBinding(inflater.inflate(R.layout.fragment_company_resume, null, false));
    }
}
