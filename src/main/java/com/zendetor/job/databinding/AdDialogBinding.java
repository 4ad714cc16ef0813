/*
 * Gives typed access to the two image views and the progress bar of the ad_dialog layout. inflate
 * passes no parent, so the caller decides where the returned root goes.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class AdDialogBinding implements ViewBinding {

    private final View rootView;
    public final ImageView ivAdDialog;
    public final ProgressBar pbAdClose;
    public final ImageView ivAdClose;

    private AdDialogBinding(View root) {
        rootView = root;
        ivAdDialog = root.findViewById(R.id.iv_ad_dialog);
        // pbAdClose and ivAdClose are looked up independently, and the caller manages how their
        // visibility relates.
        pbAdClose = root.findViewById(R.id.pb_ad_close);
        ivAdClose = root.findViewById(R.id.iv_ad_close);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static AdDialogBinding inflate(LayoutInflater inflater) {
        return new AdDialogBinding(inflater.inflate(R.layout.ad_dialog, null, false));
    }
}
