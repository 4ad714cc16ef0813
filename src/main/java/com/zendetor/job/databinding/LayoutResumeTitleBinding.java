/*
 * Wraps a resume title block that holds a nested LayoutTitleBinding and a resume title TextView.
 * It can inflate layout_resume_title as a detached tree or bind an existing copy, and both paths
 * go through the constructor.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class LayoutResumeTitleBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    public final TextView tvResumeTitle;

    private LayoutResumeTitleBinding(View root) {
        rootView = root;
        // The nested binding handles iv_left and tv_title under the title view. A missing title id
        // throws NullPointerException inside LayoutTitleBinding instead of leaving the field null.
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        tvResumeTitle = root.findViewById(R.id.tv_resume_title);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutResumeTitleBinding inflate(LayoutInflater inflater) {
        return new LayoutResumeTitleBinding(inflater.inflate(R.layout.layout_resume_title, null, false));
    }

    public static LayoutResumeTitleBinding bind(View view) {
        return new LayoutResumeTitleBinding(view);
    }
}
