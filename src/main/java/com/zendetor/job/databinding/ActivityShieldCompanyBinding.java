/*
 * Binds activity_shield_company and exposes a title include, a SwipeRefreshLayout, a RecyclerView
 * and a TextView, all resolved once by the constructor.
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

public final class ActivityShieldCompanyBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding shieldCompanyTitle;
    /**
     * The binding sets no refresh listener. The caller must attach one and call
     * setRefreshing(false) when loading finishes, or the refresh indicator keeps showing.
     */
    public final SwipeRefreshLayout srl;
    public final RecyclerView rl;
    public final TextView btShieldCompany;

    /**
     * Each id is searched only within this root, so rl and srl here never resolve to views from
     * another screen.
     */
    private ActivityShieldCompanyBinding(View root) {
        rootView = root;
        shieldCompanyTitle = LayoutTitleBinding.bind(root.findViewById(R.id.shield_company_title));
        srl = root.findViewById(R.id.srl);
        rl = root.findViewById(R.id.rl);
        btShieldCompany = root.findViewById(R.id.bt_shield_company);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityShieldCompanyBinding inflate(LayoutInflater inflater) {
        return new ActivityShieldCompanyBinding(inflater.inflate(R.layout.activity_shield_company, null, false));
    }
}
