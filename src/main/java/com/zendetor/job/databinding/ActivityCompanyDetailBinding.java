/*
 * View binding for the company detail screen. The private constructor, called only from inflate,
 * wraps the title include and finds a logo image, four text fields and a list, each once by id,
 * into final fields.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityCompanyDetailBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    /**
     * The logo ImageView holds no image until a caller loads one.
     */
    public final ImageView ivLogo;
    public final TextView tvName;
    public final TextView tvInfo;
    public final TextView tvAddress;
    public final TextView tvIntro;
    /**
     * Empty until given a layout manager and an adapter.
     */
    public final RecyclerView rl;

    /**
     * Lookups assume each id exists in activity_company_detail; a view of another type under an id
     * fails the implicit cast and throws ClassCastException.
     */
    private ActivityCompanyDetailBinding(View root) {
        rootView = root;
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        ivLogo = root.findViewById(R.id.iv_logo);
        tvName = root.findViewById(R.id.tv_name);
        tvInfo = root.findViewById(R.id.tv_info);
        tvAddress = root.findViewById(R.id.tv_address);
        tvIntro = root.findViewById(R.id.tv_intro);
        rl = root.findViewById(R.id.rl);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityCompanyDetailBinding inflate(LayoutInflater inflater) {
        // Root comes back detached for the caller to attach.
        return new ActivityCompanyDetailBinding(inflater.inflate(R.layout.activity_company_detail, null, false));
    }
}
