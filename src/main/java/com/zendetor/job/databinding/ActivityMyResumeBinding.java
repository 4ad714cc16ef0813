/*
 * Binds activity_my_resume and exposes a title include, three TextViews, two EditTexts and a
 * Button. The constructor resolves them once; after that, the caller fills the TextViews, reads
 * the EditTexts and handles the button.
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

public final class ActivityMyResumeBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    /**
     * The binding sets no text on these views; they show whatever the layout declares until the
     * caller changes it.
     */
    public final TextView tvName;
    public final TextView tvInfo;
    public final TextView tvScore;
    /**
     * Text typed into these fields lives only in the widgets; nothing in the binding saves or
     * restores it.
     */
    public final EditText etIntention;
    public final EditText etSelfEvaluation;
    public final Button btSave;

    private ActivityMyResumeBinding(View root) {
        rootView = root;
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        tvName = root.findViewById(R.id.tv_name);
        tvInfo = root.findViewById(R.id.tv_info);
        tvScore = root.findViewById(R.id.tv_score);
        etIntention = root.findViewById(R.id.et_intention);
        etSelfEvaluation = root.findViewById(R.id.et_self_evaluation);
        btSave = root.findViewById(R.id.bt_save);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMyResumeBinding inflate(LayoutInflater inflater) {
        return new ActivityMyResumeBinding(inflater.inflate(R.layout.activity_my_resume, null, false));
    }
}
