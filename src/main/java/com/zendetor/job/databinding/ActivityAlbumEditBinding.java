/*
 * View binding for the album edit screen. inflate creates the layout, and the private constructor
 * fills final fields with the title bar binding, a list and a confirm button, each found once by
 * id.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityAlbumEditBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    /**
     * A RecyclerView shows nothing until a caller gives it a layout manager and an adapter; this
     * binding sets neither.
     */
    public final RecyclerView rl;
    public final Button btConfirm;

    private ActivityAlbumEditBinding(View root) {
        rootView = root;
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        rl = root.findViewById(R.id.rl);
        btConfirm = root.findViewById(R.id.bt_confirm);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAlbumEditBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches the returned root.
        return new ActivityAlbumEditBinding(inflater.inflate(R.layout.activity_album_edit, null, false));
    }
}
