/*
 * View binding for the company map screen. The private constructor, reached only through inflate,
 * binds the title include and finds the map view, two text fields and a save button once by id.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.amap.api.maps.MapView;
import com.zendetor.job.R;

public final class ActivityCompanyMapBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    /**
     * Only the map view is found here; any lifecycle calls it needs from its host are made outside
     * this binding.
     */
    public final MapView mapView;
    public final TextView tvName;
    public final TextView tvAddress;
    public final Button btSave;

    /**
     * Each lookup assumes its id exists, and a type mismatch between the layout and a field throws
     * ClassCastException at construction.
     */
    private ActivityCompanyMapBinding(View root) {
        rootView = root;
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        mapView = root.findViewById(R.id.map_view);
        tvName = root.findViewById(R.id.tv_name);
        tvAddress = root.findViewById(R.id.tv_address);
        btSave = root.findViewById(R.id.bt_save);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityCompanyMapBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches the root.
        return new ActivityCompanyMapBinding(inflater.inflate(R.layout.activity_company_map, null, false));
    }
}
