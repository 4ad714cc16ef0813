/*
 * View binding for the announcement detail screen. The private constructor, reached only through
 * inflate, wraps the title and header includes in their own nested bindings and finds the list by
 * id, all once.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityAnnouncementDetailBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding titleAnnouncement;
    /**
     * Nested binding over the included header root, so header widgets are reached as
     * header.<field> and not directly from this class.
     */
    public final LayoutAnnouncementHeaderBinding header;
    /**
     * Empty until a caller supplies a layout manager and an adapter.
     */
    public final RecyclerView rl;

    private ActivityAnnouncementDetailBinding(View root) {
        rootView = root;
        titleAnnouncement = LayoutTitleBinding.bind(root.findViewById(R.id.title_announcement));
        header = LayoutAnnouncementHeaderBinding.bind(root.findViewById(R.id.header));
        rl = root.findViewById(R.id.rl);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAnnouncementDetailBinding inflate(LayoutInflater inflater) {
        // Detached inflation: the caller must attach the root.
        return new ActivityAnnouncementDetailBinding(inflater.inflate(R.layout.activity_announcement_detail, null, false));
    }
}
