/*
 * Gives typed access to the one address TextView of the info_window_job_detail layout; inflate
 * creates a detached tree and the constructor looks the view up once.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class InfoWindowJobDetailBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvInfoAddress;

    private InfoWindowJobDetailBinding(View root) {
        rootView = root;
        // This is null if the layout has no tv_info_address, and nothing here checks for that.
        tvInfoAddress = root.findViewById(R.id.tv_info_address);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static InfoWindowJobDetailBinding inflate(LayoutInflater inflater) {
        return new InfoWindowJobDetailBinding(inflater.inflate(R.layout.info_window_job_detail, null, false));
    }
}
