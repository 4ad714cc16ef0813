/*
 * Holds thirty-four views from a hierarchy passed to bind: image and text views, three
 * LayoutJobTagBinding instances, two LinearLayouts, a LabelsView, an AMap MapView, two plain View
 * fields and three further nested bindings. Like HeaderJobDetail2Binding and
 * HeaderJobDetail3Binding, it is created only through bind and never inflates. The given view
 * becomes the root, and each field is looked up once in the constructor. A field whose id is not
 * in that subtree stays null for the binding's lifetime, because all fields are final and never
 * reassigned.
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
import com.amap.api.maps.MapView;
import com.donkingliang.labels.LabelsView;
import com.zendetor.job.R;

public final class HeaderJobDetailBinding implements ViewBinding {

    private final View rootView;
    public final ImageView ivClose;
    public final TextView tvJobName;
    public final TextView tvJobSalary;
    public final LayoutJobTagBinding jobRegion;
    public final LayoutJobTagBinding jobWork;
    public final LayoutJobTagBinding jobEdu;
    public final TextView tvJobTime;
    public final TextView tvJobViews;
    public final LinearLayout cslCompanyContact;
    public final ImageView ivJobRecruiterAvatar;
    public final TextView tvJobRecruiterName;
    public final TextView tvJobRecruiterCompany;
    public final ImageView ivJobRecruiterCall;
    public final TextView ivJobRecruiterChat;
    public final View jobLine2;
    public final TextView tvJobWelfareTitle;
    public final LabelsView lvWelfare;
    public final TextView tvJobContent;
    public final TextView tvJobContentAll;
    public final ImageView ivJobContentAll;
    public final TextView tvJobAddressTitle;
    public final ImageView ivJobLoc;
    public final TextView tvJobAddress;
    public final MapView mapView;
    public final LinearLayout cslJobCompany;
    public final ImageView ivJobCompanyLogo;
    public final TextView tvJobCompanyName;
    public final LayoutJobServiceBinding service;
    public final LayoutJobAuthBinding auth;
    public final LayoutJobCompanyLabelBinding company;
    public final TextView tvJobCompanyInfo;
    public final TextView tvJobReport;
    public final View jobLine6;
    public final TextView tvJobInterestTitle;

    private HeaderJobDetailBinding(View root) {
        rootView = root;
        ivClose = root.findViewById(R.id.iv_close);
        tvJobName = root.findViewById(R.id.tv_job_name);
        tvJobSalary = root.findViewById(R.id.tv_job_salary);
        // jobRegion, jobWork and jobEdu are three independent LayoutJobTagBinding instances over
        // different include ids, so updating one leaves the others unchanged.
        jobRegion = LayoutJobTagBinding.bind(root.findViewById(R.id.job_region));
        jobWork = LayoutJobTagBinding.bind(root.findViewById(R.id.job_work));
        jobEdu = LayoutJobTagBinding.bind(root.findViewById(R.id.job_edu));
        tvJobTime = root.findViewById(R.id.tv_job_time);
        tvJobViews = root.findViewById(R.id.tv_job_views);
        cslCompanyContact = root.findViewById(R.id.csl_company_contact);
        ivJobRecruiterAvatar = root.findViewById(R.id.iv_job_recruiter_avatar);
        tvJobRecruiterName = root.findViewById(R.id.tv_job_recruiter_name);
        tvJobRecruiterCompany = root.findViewById(R.id.tv_job_recruiter_company);
        ivJobRecruiterCall = root.findViewById(R.id.iv_job_recruiter_call);
        // Declared as a TextView, so text methods are available directly, unlike the ImageView
        // fields around it.
        ivJobRecruiterChat = root.findViewById(R.id.iv_job_recruiter_chat);
        // jobLine2 and jobLine6 are typed only as View.
        jobLine2 = root.findViewById(R.id.job_line2);
        tvJobWelfareTitle = root.findViewById(R.id.tv_job_welfare_title);
        lvWelfare = root.findViewById(R.id.lv_welfare);
        tvJobContent = root.findViewById(R.id.tv_job_content);
        tvJobContentAll = root.findViewById(R.id.tv_job_content_all);
        ivJobContentAll = root.findViewById(R.id.iv_job_content_all);
        tvJobAddressTitle = root.findViewById(R.id.tv_job_address_title);
        ivJobLoc = root.findViewById(R.id.iv_job_loc);
        tvJobAddress = root.findViewById(R.id.tv_job_address);
        // The AMap MapView needs the host's lifecycle calls forwarded to it; this binding only
        // stores the reference.
        mapView = root.findViewById(R.id.map_view);
        cslJobCompany = root.findViewById(R.id.csl_job_company);
        ivJobCompanyLogo = root.findViewById(R.id.iv_job_company_logo);
        tvJobCompanyName = root.findViewById(R.id.tv_job_company_name);
        // These three nested binding types are the same ones the other two header bindings use, so
        // code that fills them can accept the nested bindings instead of a specific header type.
        service = LayoutJobServiceBinding.bind(root.findViewById(R.id.service));
        auth = LayoutJobAuthBinding.bind(root.findViewById(R.id.auth));
        company = LayoutJobCompanyLabelBinding.bind(root.findViewById(R.id.company));
        tvJobCompanyInfo = root.findViewById(R.id.tv_job_company_info);
        tvJobReport = root.findViewById(R.id.tv_job_report);
        jobLine6 = root.findViewById(R.id.job_line6);
        tvJobInterestTitle = root.findViewById(R.id.tv_job_interest_title);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * bind does not check where the view came from. Each lookup simply searches the given subtree,
     * and the binding keeps a reference to that view for as long as the binding lives.
     */
    public static HeaderJobDetailBinding bind(View view) {
        return new HeaderJobDetailBinding(view);
    }
}
