/*
 * View binding for a generic single-text edit screen. The private constructor, called only from
 * inflate, binds the title include and finds a subtitle, a text input and a save button once each.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityEditContentBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    public final TextView tvSubTitle;
    /**
     * The input starts with whatever the layout defines; prefilling and reading it back are left
     * to the caller.
     */
    public final EditText etContent;
    public final Button btSave;

    /**
     * Each id is assumed present, and a view of the wrong type under an id throws
     * ClassCastException here.
     */
    private ActivityEditContentBinding(View root) {
        rootView = root;
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        tvSubTitle = root.findViewById(R.id.tv_sub_title);
        etContent = root.findViewById(R.id.et_content);
        btSave = root.findViewById(R.id.bt_save);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityEditContentBinding inflate(LayoutInflater inflater) {
        // Returns an unattached root because the parent is null.
        return new ActivityEditContentBinding(inflater.inflate(R.layout.activity_edit_content, null, false));
    }
}
