/*
 * Caches the VideoView and back image view of the activity_video layout so callers can reach them
 * as fields. inflate builds the layout with no parent, so the caller must attach the view that
 * getRoot returns.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityVideoBinding implements ViewBinding {

    private final View rootView;
    public final VideoView videoView;
    public final ImageView ivBack;

    private ActivityVideoBinding(View root) {
        rootView = root;
        videoView = root.findViewById(R.id.video_view);
        ivBack = root.findViewById(R.id.iv_back);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's layout_ attributes from the XML are not applied at inflation.
     */
    public static ActivityVideoBinding inflate(LayoutInflater inflater) {
        return new ActivityVideoBinding(inflater.inflate(R.layout.activity_video, null, false));
    }
}
