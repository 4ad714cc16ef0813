/*
 * Exposes an EditText and five text views of the fragment_company_job layout. Each is resolved
 * once when inflate builds the detached hierarchy.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class FragmentCompanyJobBinding implements ViewBinding {

    private final View rootView;
    /**
     * This is an EditText, so callers read the entered text with getText.
     */
    public final EditText etSearch;
    public final TextView tvSearch;
    public final TextView tvRelease;
    public final TextView tvTabRelease;
    public final TextView tvTabStop;
    public final TextView tvTabTop;

    private FragmentCompanyJobBinding(View root) {
        rootView = root;
        etSearch = root.findViewById(R.id.et_search);
        tvSearch = root.findViewById(R.id.tv_search);
        tvRelease = root.findViewById(R.id.tv_release);
        // The three tab views are independent fields, and any state linking them is kept by the
        // caller.
        tvTabRelease = root.findViewById(R.id.tv_tab_release);
        tvTabStop = root.findViewById(R.id.tv_tab_stop);
        tvTabTop = root.findViewById(R.id.tv_tab_top);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Each call inflates a separate hierarchy and returns a new binding; nothing is shared between
     * calls.
     */
    public static FragmentCompanyJobBinding inflate(LayoutInflater inflater) {
        return new FragmentCompanyJobBinding(inflater.inflate(R.layout.fragment_company_job, null, false));
    }
}
