/*
 * Binds activity_kefu without any included layouts; every field is an ImageView, TextView or plain
 * View found directly under the root. inflate creates the tree detached from any parent, and the
 * private constructor resolves each child once, so callers reach them as final fields.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityKefuBinding implements ViewBinding {

    private final View rootView;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final ImageView ivAvatar;
    public final TextView tvPhoneTitle;
    public final TextView tvPhone;
    public final ImageView ivPhone;
    public final ImageView ivQrCode;
    /**
     * Declared as View rather than ImageView, so any image method needs a cast.
     */
    public final View ivLine2;
    public final TextView tvDesc;

    /**
     * The back control here is a raw ImageView, not part of a shared title include, so its click
     * handling must be set on ivBack directly.
     */
    private ActivityKefuBinding(View root) {
        rootView = root;
        ivBack = root.findViewById(R.id.iv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvPhoneTitle = root.findViewById(R.id.tv_phone_title);
        tvPhone = root.findViewById(R.id.tv_phone);
        ivPhone = root.findViewById(R.id.iv_phone);
        ivQrCode = root.findViewById(R.id.iv_qr_code);
        ivLine2 = root.findViewById(R.id.iv_line2);
        tvDesc = root.findViewById(R.id.tv_desc);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityKefuBinding inflate(LayoutInflater inflater) {
        return new ActivityKefuBinding(inflater.inflate(R.layout.activity_kefu, null, false));
    }
}
