/*
 * Wraps a bound view and exposes its csl_service TextView, looked up once in the constructor.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class LayoutJobServiceBinding implements ViewBinding {

    private final View rootView;
    public final TextView cslService;

    private LayoutJobServiceBinding(View root) {
        rootView = root;
        // This is null if the bound subtree lacks csl_service; a view with that id that is not a
        // TextView throws ClassCastException here.
        cslService = root.findViewById(R.id.csl_service);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutJobServiceBinding bind(View view) {
        return new LayoutJobServiceBinding(view);
    }
}
