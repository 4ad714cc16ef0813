/*
 * Binds activity_map and exposes a title include, a com.amap.api.maps MapView and a TextView, all
 * found once in the private constructor.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.amap.api.maps.MapView;
import com.zendetor.job.R;

public final class ActivityMapBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    /**
     * The map view is only located here. The binding forwards no lifecycle calls to it, so any the
     * map needs must come from the host.
     */
    public final MapView mapView;
    public final TextView tvAddress;

    private ActivityMapBinding(View root) {
        rootView = root;
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        mapView = root.findViewById(R.id.map_view);
        tvAddress = root.findViewById(R.id.tv_address);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMapBinding inflate(LayoutInflater inflater) {
        return new ActivityMapBinding(inflater.inflate(R.layout.activity_map, null, false));
    }
}
