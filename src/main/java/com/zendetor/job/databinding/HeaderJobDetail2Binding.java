/*
 * Wraps an existing view hierarchy and exposes text views, a LinearLayout, two plain View fields,
 * three nested bindings and a LabelsView. It is built only by bind, which inflates nothing: the
 * view passed in becomes the root, and each field is whatever its id resolves to within that
 * subtree. Many ids match those looked up by HeaderJobDetailBinding and HeaderJobDetail3Binding,
 * so the same R.id constants resolve in whichever hierarchy is bound.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.donkingliang.labels.LabelsView;
import com.zendetor.job.R;

public final class HeaderJobDetail2Binding implements ViewBinding {

    private final View rootView;
    public final TextView tvJobName;
    public final TextView tvJobSalary;
    public final TextView tvJobInfo;
    public final LinearLayout cslJobCompany;
    public final ImageView ivJobCompanyLogo;
    public final TextView tvJobCompanyName;
    public final LayoutJobServiceBinding service;
    public final LayoutJobAuthBinding auth;
    public final LayoutJobCompanyLabelBinding company;
    public final TextView tvJobCompanyInfo;
    public final LabelsView lvWelfare;
    public final TextView tvJobContent;
    public final TextView tvJobContentAll;
    public final ImageView ivJobContentAll;
    public final TextView tvJobAddress;
    public final View jobLine6;
    public final TextView tvJobAlertTitle;
    public final TextView tvJobAlert;
    public final View jobLine7;
    public final TextView tvJobInterestTitle;

    private HeaderJobDetail2Binding(View root) {
        rootView = root;
        tvJobName = root.findViewById(R.id.tv_job_name);
        tvJobSalary = root.findViewById(R.id.tv_job_salary);
        tvJobInfo = root.findViewById(R.id.tv_job_info);
        cslJobCompany = root.findViewById(R.id.csl_job_company);
        ivJobCompanyLogo = root.findViewById(R.id.iv_job_company_logo);
        tvJobCompanyName = root.findViewById(R.id.tv_job_company_name);
        // The three nested bindings are created from their include ids during this constructor. A
        // missing include id means findViewById returns null, and that null is passed to the
        // nested bind.
        service = LayoutJobServiceBinding.bind(root.findViewById(R.id.service));
        auth = LayoutJobAuthBinding.bind(root.findViewById(R.id.auth));
        company = LayoutJobCompanyLabelBinding.bind(root.findViewById(R.id.company));
        tvJobCompanyInfo = root.findViewById(R.id.tv_job_company_info);
        // LabelsView comes from the donkingliang labels library. The binding only stores it, and
        // the caller supplies the labels.
        lvWelfare = root.findViewById(R.id.lv_welfare);
        tvJobContent = root.findViewById(R.id.tv_job_content);
        tvJobContentAll = root.findViewById(R.id.tv_job_content_all);
        ivJobContentAll = root.findViewById(R.id.iv_job_content_all);
        tvJobAddress = root.findViewById(R.id.tv_job_address);
        jobLine6 = root.findViewById(R.id.job_line6);
        tvJobAlertTitle = root.findViewById(R.id.tv_job_alert_title);
        tvJobAlert = root.findViewById(R.id.tv_job_alert);
        jobLine7 = root.findViewById(R.id.job_line7);
        tvJobInterestTitle = root.findViewById(R.id.tv_job_interest_title);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * No layout check is made, so passing a view from another layout yields a binding whose
     * missing ids are null.
     */
    public static HeaderJobDetail2Binding bind(View view) {
        return new HeaderJobDetail2Binding(view);
    }
}
