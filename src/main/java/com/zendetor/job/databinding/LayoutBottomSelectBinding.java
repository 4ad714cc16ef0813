/*
 * Gives access to a selection bar's count TextView and its RecyclerView; bind wraps an existing
 * view and the constructor looks up both ids once.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class LayoutBottomSelectBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvSeleteNum;
    /**
     * A RecyclerView shows nothing until the caller gives it a layout manager and an adapter, and
     * neither is set here.
     */
    public final RecyclerView rl;

    private LayoutBottomSelectBinding(View root) {
        rootView = root;
        tvSeleteNum = root.findViewById(R.id.tv_selete_num);
        rl = root.findViewById(R.id.rl);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutBottomSelectBinding bind(View view) {
        return new LayoutBottomSelectBinding(view);
    }
}
