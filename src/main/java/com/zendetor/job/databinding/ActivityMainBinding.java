/*
 * Binds activity_main and exposes only the ll_tabs LinearLayout besides the root. Everything else
 * in that layout is reachable only through getRoot().
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityMainBinding implements ViewBinding {

    private final View rootView;
    public final LinearLayout llTabs;

    private ActivityMainBinding(View root) {
        rootView = root;
        llTabs = root.findViewById(R.id.ll_tabs);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The tree is inflated with no parent and is not attached, so the caller attaches getRoot()
     * itself, for example through setContentView.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
