/*
 * View binding for the call screen. inflate builds the layout, and the private constructor finds
 * the room and hang-up text views; unlike most screens, it has no title include.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityConnectWebrtcBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvRoom;
    /**
     * A TextView, so click handling for hanging up is attached to a text view.
     */
    public final TextView tvHangUp;

    private ActivityConnectWebrtcBinding(View root) {
        rootView = root;
        tvRoom = root.findViewById(R.id.tv_room);
        tvHangUp = root.findViewById(R.id.tv_hang_up);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityConnectWebrtcBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; the caller must attach the root.
        return new ActivityConnectWebrtcBinding(inflater.inflate(R.layout.activity_connect_webrtc, null, false));
    }
}
