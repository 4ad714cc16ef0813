/*
 * Binds activity_real_name_auth and exposes a title include, two LinearLayout sections, several
 * EditTexts and TextViews, an ImageView and a verify Button. Everything is looked up once in the
 * private constructor reached from inflate. Both sections are therefore bound at the same time,
 * whichever one the screen is showing.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityRealNameAuthBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding titleRealNameAuth;
    /**
     * llNoAuth and llAuthSuccess are both present after inflation; switching their visibility is
     * up to the caller.
     */
    public final LinearLayout llNoAuth;
    public final TextView tvCurrentPhone;
    public final TextView tvCurrentPhoneEdit;
    public final EditText etName;
    public final EditText etCardNo;
    public final EditText etPicCode;
    /**
     * This binding sets no image on this view, so the caller must supply it.
     */
    public final ImageView ivPicCode;
    public final EditText etSmsCode;
    public final TextView tvSmsCodeSend;
    public final Button btVerify;
    public final LinearLayout llAuthSuccess;
    public final TextView tvName;
    public final TextView tvCard;

    /**
     * findViewById returns the first match in the tree, so each id must be unique within
     * activity_real_name_auth for these fields to point at the intended views.
     */
    private ActivityRealNameAuthBinding(View root) {
        rootView = root;
        titleRealNameAuth = LayoutTitleBinding.bind(root.findViewById(R.id.title_real_name_auth));
        llNoAuth = root.findViewById(R.id.ll_no_auth);
        tvCurrentPhone = root.findViewById(R.id.tv_current_phone);
        tvCurrentPhoneEdit = root.findViewById(R.id.tv_current_phone_edit);
        etName = root.findViewById(R.id.et_name);
        etCardNo = root.findViewById(R.id.et_card_no);
        etPicCode = root.findViewById(R.id.et_pic_code);
        ivPicCode = root.findViewById(R.id.iv_pic_code);
        etSmsCode = root.findViewById(R.id.et_sms_code);
        tvSmsCodeSend = root.findViewById(R.id.tv_sms_code_send);
        btVerify = root.findViewById(R.id.bt_verify);
        llAuthSuccess = root.findViewById(R.id.ll_auth_success);
        tvName = root.findViewById(R.id.tv_name);
        tvCard = root.findViewById(R.id.tv_card);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityRealNameAuthBinding inflate(LayoutInflater inflater) {
        return new ActivityRealNameAuthBinding(inflater.inflate(R.layout.activity_real_name_auth, null, false));
    }
}
