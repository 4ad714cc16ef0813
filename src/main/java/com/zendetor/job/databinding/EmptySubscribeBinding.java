/*
 * Binds the single button of the empty_subscribe layout. Unlike the other inflate methods here,
 * this one accepts a parent and an attach flag.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class EmptySubscribeBinding implements ViewBinding {

    private final View rootView;
    public final Button btEmptySubscribe;

    private EmptySubscribeBinding(View root) {
        rootView = root;
        btEmptySubscribe = root.findViewById(R.id.bt_empty_subscribe);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static EmptySubscribeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater.inflate returns parent instead of the new
        // layout. rootView then becomes parent, and the button lookup searches the parent's whole
        // subtree.
        return new EmptySubscribeBinding(inflater.inflate(R.layout.empty_subscribe, parent, attachToParent));
    }
}
