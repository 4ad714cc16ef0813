/*
 * Pairs the cancel and confirm TextViews of the bottom button bar. Callers either inflate
 * layout_bottom_button as a detached tree or bind an existing copy, and both paths run the same
 * constructor lookups.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class LayoutBottomButtonBinding implements ViewBinding {

    private final View rootView;
    public final TextView btCancel;
    public final TextView btConfirm;

    private LayoutBottomButtonBinding(View root) {
        rootView = root;
        btCancel = root.findViewById(R.id.bt_cancel);
        btConfirm = root.findViewById(R.id.bt_confirm);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutBottomButtonBinding inflate(LayoutInflater inflater) {
        return new LayoutBottomButtonBinding(inflater.inflate(R.layout.layout_bottom_button, null, false));
    }

    /**
     * Wraps the view as it is; passing the same view twice gives two bindings that share the same
     * child views.
     */
    public static LayoutBottomButtonBinding bind(View view) {
        return new LayoutBottomButtonBinding(view);
    }
}
