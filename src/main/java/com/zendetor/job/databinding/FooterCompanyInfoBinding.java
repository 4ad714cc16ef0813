/*
 * Collects the views of the footer_company_info layout: text and image views, an AMap MapView, a
 * LinearLayout, a RecyclerView and several nested bindings for included sections. All lookups run
 * once in the constructor, which inflate calls on a hierarchy created without a parent. getRoot
 * returns that root.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.amap.api.maps.MapView;
import com.zendetor.job.R;

public final class FooterCompanyInfoBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvMapTips;
    public final ImageView ivMapMore;
    public final TextView tvMapEdit;
    public final View ivMapLine;
    public final TextView tvMapClear;
    public final MapView mapView;
    public final LayoutSectionTitleBinding titleDesc;
    public final LayoutCompanyInfoRowBinding companyDesc;
    public final LayoutCompanyInfoPhotoBinding companyAlbum;
    public final LayoutCompanyInfoPhotoBinding companyVideo;
    public final LinearLayout cslDelegate;
    public final LayoutSectionTitleBinding titleDelegate;
    public final RecyclerView rlDelegate;

    private FooterCompanyInfoBinding(View root) {
        rootView = root;
        tvMapTips = root.findViewById(R.id.tv_map_tips);
        ivMapMore = root.findViewById(R.id.iv_map_more);
        tvMapEdit = root.findViewById(R.id.tv_map_edit);
        // Declared as a plain View, so only View methods are available without a cast.
        ivMapLine = root.findViewById(R.id.iv_map_line);
        tvMapClear = root.findViewById(R.id.tv_map_clear);
        // Only the reference is stored. The AMap MapView also needs the host's lifecycle calls
        // forwarded to it, and nothing in this binding does that.
        mapView = root.findViewById(R.id.map_view);
        titleDesc = LayoutSectionTitleBinding.bind(root.findViewById(R.id.title_desc));
        companyDesc = LayoutCompanyInfoRowBinding.bind(root.findViewById(R.id.company_desc));
        // companyAlbum and companyVideo share a binding type but wrap two different subtrees, so
        // each is an independent instance.
        companyAlbum = LayoutCompanyInfoPhotoBinding.bind(root.findViewById(R.id.company_album));
        companyVideo = LayoutCompanyInfoPhotoBinding.bind(root.findViewById(R.id.company_video));
        cslDelegate = root.findViewById(R.id.csl_delegate);
        // Like titleDesc, this is a separate LayoutSectionTitleBinding over its own id.
        titleDelegate = LayoutSectionTitleBinding.bind(root.findViewById(R.id.title_delegate));
        rlDelegate = root.findViewById(R.id.rl_delegate);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FooterCompanyInfoBinding inflate(LayoutInflater inflater) {
        return new FooterCompanyInfoBinding(inflater.inflate(R.layout.footer_company_info, null, false));
    }
}
