/*
 * Wraps a bound view and exposes its one csl_auth TextView, looked up once in the constructor.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class LayoutJobAuthBinding implements ViewBinding {

    private final View rootView;
    public final TextView cslAuth;

    private LayoutJobAuthBinding(View root) {
        rootView = root;
        // The view with this id must be a TextView, or the assignment throws ClassCastException.
        cslAuth = root.findViewById(R.id.csl_auth);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutJobAuthBinding bind(View view) {
        return new LayoutJobAuthBinding(view);
    }
}
