/*
 * Wraps a verification code row whose root is the container itself, holding the code EditText and
 * the send TextView.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class LayoutVerifyCodeBinding implements ViewBinding {

    private final View rootView;
    public final LinearLayout cslVerifyCode;
    public final EditText etCode;
    public final TextView tvSend;

    private LayoutVerifyCodeBinding(View root) {
        rootView = root;
        // This casts the root instead of looking it up, so bind must get the LinearLayout; any
        // other root type throws ClassCastException.
        cslVerifyCode = (LinearLayout) root;
        etCode = root.findViewById(R.id.et_code);
        tvSend = root.findViewById(R.id.tv_send);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutVerifyCodeBinding bind(View view) {
        return new LayoutVerifyCodeBinding(view);
    }
}
