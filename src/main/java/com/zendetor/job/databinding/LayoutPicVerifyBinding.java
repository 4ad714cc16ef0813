/*
 * Groups a picture verification row, an EditText and an ImageView, both found by id from the view
 * given to bind.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class LayoutPicVerifyBinding implements ViewBinding {

    private final View rootView;
    public final EditText etVerify;
    public final ImageView ivVerify;

    private LayoutPicVerifyBinding(View root) {
        rootView = root;
        // The class keeps no copy of the entered text; read it from etVerify each time.
        etVerify = root.findViewById(R.id.et_verify);
        ivVerify = root.findViewById(R.id.iv_verify);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutPicVerifyBinding bind(View view) {
        return new LayoutPicVerifyBinding(view);
    }
}
