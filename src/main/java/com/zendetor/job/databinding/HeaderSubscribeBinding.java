/*
 * Keeps direct references to the views of the header_subscribe layout so callers need not look
 * them up again. inflate builds the view tree, the private constructor resolves each child by id,
 * and getRoot returns that same root.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.donkingliang.labels.LabelsView;
import com.zendetor.job.R;

public final class HeaderSubscribeBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvSubscribeEdit;
    public final TextView tvSubscribeEmpty;
    public final LabelsView lvPosition;

    /**
     * Each lookup returns null when the tree has no view with that id, so a renamed id only shows
     * up later, as a NullPointerException in the caller.
     */
    private HeaderSubscribeBinding(View root) {
        rootView = root;
        tvSubscribeEdit = root.findViewById(R.id.tv_subscribe_edit);
        tvSubscribeEmpty = root.findViewById(R.id.tv_subscribe_empty);
        lvPosition = root.findViewById(R.id.lv_position);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The parent is null, so the root's layout_ attributes are not applied until the caller adds
     * the view to a container.
     */
    public static HeaderSubscribeBinding inflate(LayoutInflater inflater) {
        return new HeaderSubscribeBinding(inflater.inflate(R.layout.header_subscribe, null, false));
    }
}
