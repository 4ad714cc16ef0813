/*
 * View binding for the guide screen, whose layout holds a single banner found once by id in the
 * private constructor, reached only through inflate.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.zendetor.job.R;

public final class ActivityGuideBinding implements ViewBinding {

    private final View rootView;
    /**
     * A BGABanner; its pages and callbacks are supplied by the caller, not by this binding.
     */
    public final BGABanner guide;

    private ActivityGuideBinding(View root) {
        rootView = root;
        guide = root.findViewById(R.id.guide);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityGuideBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent, so the caller must attach the root.
        return new ActivityGuideBinding(inflater.inflate(R.layout.activity_guide, null, false));
    }
}
