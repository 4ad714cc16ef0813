/*
 * View binding for a resume detail seen by a company. inflate creates the layout, and the private
 * constructor binds the title and bottom-button includes as nested bindings and finds five text
 * fields for the name, brief, intention, labels and evaluation.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityCompanyResumeDetailBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    public final TextView tvName;
    public final TextView tvBrief;
    public final TextView tvIntention;
    /**
     * Plain TextView, so labels are shown as one string rather than as separate chips.
     */
    public final TextView tvLabels;
    public final TextView tvEvaluation;
    /**
     * The bottom bar is a nested binding; its buttons are reached through bottomBt's own fields.
     */
    public final LayoutBottomButtonBinding bottomBt;

    /**
     * All lookups run once and assume each id exists; a type mismatch throws ClassCastException
     * during construction.
     */
    private ActivityCompanyResumeDetailBinding(View root) {
        rootView = root;
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        tvName = root.findViewById(R.id.tv_name);
        tvBrief = root.findViewById(R.id.tv_brief);
        tvIntention = root.findViewById(R.id.tv_intention);
        tvLabels = root.findViewById(R.id.tv_labels);
        tvEvaluation = root.findViewById(R.id.tv_evaluation);
        bottomBt = LayoutBottomButtonBinding.bind(root.findViewById(R.id.bottom_bt));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityCompanyResumeDetailBinding inflate(LayoutInflater inflater) {
        // Null parent with attachToRoot false: the root is returned unattached.
        return new ActivityCompanyResumeDetailBinding(inflater.inflate(R.layout.activity_company_resume_detail, null, false));
    }
}
