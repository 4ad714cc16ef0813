/*
 * View binding for the job posting form. inflate builds the layout, and the private constructor
 * finds every input once into final fields. Typed entries such as the title, salary, contacts,
 * address and content are EditTexts, while category, work experience, education and trade are
 * plain TextViews, so their text is set by code and not typed in.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityCompanyPositionReleaseBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    public final EditText etTitle;
    /**
     * These four fields are TextViews, so reading or writing them goes through setText or getText
     * with no input editing of their own.
     */
    public final TextView tvCategory;
    public final EditText etSalary;
    public final TextView tvWorkExp;
    public final TextView tvEdu;
    public final TextView tvTrade;
    public final EditText etContactName;
    public final EditText etContactMobile;
    public final EditText etAddress;
    public final EditText etContent;
    /**
     * The save control is typed TextView, not Button, so click handling is attached to a TextView.
     */
    public final TextView tvSave;

    /**
     * Every lookup assumes its id is present in activity_company_position_release; a view of
     * another type under an id throws ClassCastException here.
     */
    private ActivityCompanyPositionReleaseBinding(View root) {
        rootView = root;
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        etTitle = root.findViewById(R.id.et_title);
        tvCategory = root.findViewById(R.id.tv_category);
        etSalary = root.findViewById(R.id.et_salary);
        tvWorkExp = root.findViewById(R.id.tv_work_exp);
        tvEdu = root.findViewById(R.id.tv_edu);
        tvTrade = root.findViewById(R.id.tv_trade);
        etContactName = root.findViewById(R.id.et_contact_name);
        etContactMobile = root.findViewById(R.id.et_contact_mobile);
        etAddress = root.findViewById(R.id.et_address);
        etContent = root.findViewById(R.id.et_content);
        tvSave = root.findViewById(R.id.tv_save);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityCompanyPositionReleaseBinding inflate(LayoutInflater inflater) {
        // The returned root is detached; the caller must attach it.
        return new ActivityCompanyPositionReleaseBinding(inflater.inflate(R.layout.activity_company_position_release, null, false));
    }
}
