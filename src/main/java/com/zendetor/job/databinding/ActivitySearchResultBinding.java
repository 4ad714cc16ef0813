/*
 * Binds activity_search_result but exposes no child views, only the root returned by getRoot().
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivitySearchResultBinding implements ViewBinding {

    private final View rootView;

    /**
     * No lookups happen here, so any child view must be found by calling findViewById on
     * getRoot().
     */
    private ActivitySearchResultBinding(View root) {
        rootView = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivitySearchResultBinding inflate(LayoutInflater inflater) {
        return new ActivitySearchResultBinding(inflater.inflate(R.layout.activity_search_result, null, false));
    }
}
