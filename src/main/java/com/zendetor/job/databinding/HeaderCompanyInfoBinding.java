/*
 * Binds the header_company_info layout, where most fields are nested bindings for included
 * sections. Five rows share LayoutCompanyInfoRowBinding, and the welfare, license and
 * section-title parts each have their own binding type. inflate builds the hierarchy without a
 * parent, and the constructor resolves every field once.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class HeaderCompanyInfoBinding implements ViewBinding {

    private final View rootView;
    public final LinearLayout cslCompanyInfoOption;
    public final TextView tvCompanyInfoOption;
    public final LayoutCompanyInfoRowBinding companyName;
    public final LayoutCompanyInfoRowBinding companyShortName;
    public final LayoutCompanyInfoRowBinding companyLogo;
    public final LayoutCompanyInfoRowBinding companyType;
    public final LayoutCompanyInfoRowBinding companyScale;
    public final LayoutCompanyWelfareBinding companyWelfare;
    public final LayoutCompanyInfoPhotoBinding companyLicense;
    public final LayoutSectionTitleBinding titelContact;

    private HeaderCompanyInfoBinding(View root) {
        rootView = root;
        // cslCompanyInfoOption and tvCompanyInfoOption are plain lookups; only the fields below
        // get their own bindings.
        cslCompanyInfoOption = root.findViewById(R.id.csl_company_info_option);
        tvCompanyInfoOption = root.findViewById(R.id.tv_company_info_option);
        // There are five separate LayoutCompanyInfoRowBinding instances, one per include id, so a
        // change made through one never reaches another's views.
        companyName = LayoutCompanyInfoRowBinding.bind(root.findViewById(R.id.company_name));
        companyShortName = LayoutCompanyInfoRowBinding.bind(root.findViewById(R.id.company_short_name));
        companyLogo = LayoutCompanyInfoRowBinding.bind(root.findViewById(R.id.company_logo));
        companyType = LayoutCompanyInfoRowBinding.bind(root.findViewById(R.id.company_type));
        companyScale = LayoutCompanyInfoRowBinding.bind(root.findViewById(R.id.company_scale));
        companyWelfare = LayoutCompanyWelfareBinding.bind(root.findViewById(R.id.company_welfare));
        // The license section reuses the photo binding type that FooterCompanyInfoBinding also
        // uses, bound here to its own id.
        companyLicense = LayoutCompanyInfoPhotoBinding.bind(root.findViewById(R.id.company_license));
        titelContact = LayoutSectionTitleBinding.bind(root.findViewById(R.id.titel_contact));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static HeaderCompanyInfoBinding inflate(LayoutInflater inflater) {
        return new HeaderCompanyInfoBinding(inflater.inflate(R.layout.header_company_info, null, false));
    }
}
