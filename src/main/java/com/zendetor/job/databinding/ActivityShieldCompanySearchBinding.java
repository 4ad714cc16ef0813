/*
 * Binds activity_shield_company_search and exposes a title include, an EditText, an ImageView and
 * a RecyclerView, found once under the root produced by inflate.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityShieldCompanySearchBinding implements ViewBinding {

    private final View rootView;
    /**
     * Bound with LayoutResumeTitleBinding rather than LayoutTitleBinding, so its fields follow
     * that include's layout.
     */
    public final LayoutResumeTitleBinding titleShieldCompamySearch;
    public final EditText etShieldCompanySearch;
    public final ImageView ivShieldCompanySearchClose;
    public final RecyclerView rl;

    /**
     * The include id title_shield_compamy_search must match the layout exactly, or the nested bind
     * call receives no view.
     */
    private ActivityShieldCompanySearchBinding(View root) {
        rootView = root;
        titleShieldCompamySearch = LayoutResumeTitleBinding.bind(root.findViewById(R.id.title_shield_compamy_search));
        etShieldCompanySearch = root.findViewById(R.id.et_shield_company_search);
        ivShieldCompanySearchClose = root.findViewById(R.id.iv_shield_company_search_close);
        rl = root.findViewById(R.id.rl);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityShieldCompanySearchBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving placement of getRoot() to the
        // caller.
        return new ActivityShieldCompanySearchBinding(inflater.inflate(R.layout.activity_shield_company_search, null, false));
    }
}
