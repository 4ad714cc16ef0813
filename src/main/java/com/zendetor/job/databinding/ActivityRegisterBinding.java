/*
 * Binds activity_register and combines two nested bindings with raw EditTexts, an ImageView, a
 * Button, a CheckBox and two TextViews. inflate builds the tree, and the constructor resolves
 * everything once. The caller then reads the inputs and handles the button and checkbox through
 * these fields.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityRegisterBinding implements ViewBinding {

    private final View rootView;
    /**
     * Uses LayoutRegisterTitleBinding rather than the LayoutTitleBinding that other screens use,
     * and is bound from the titel_register include id, which must stay as written.
     */
    public final LayoutRegisterTitleBinding titelRegister;
    public final EditText etCompany;
    public final EditText etName;
    public final EditText etPhone;
    public final EditText etPicVerify;
    public final ImageView ivPicVerify;
    /**
     * The views inside this include belong to the nested binding, so they are reached through
     * msgVerify's fields rather than directly from this class.
     */
    public final LayoutVerifyCodeBinding msgVerify;
    public final Button btRegister;
    /**
     * The binding stores no checked state; isChecked() on this field returns the current value
     * whenever the caller asks.
     */
    public final CheckBox cbAgreement;
    public final TextView tvAgreement;
    public final TextView tvMsgNo;

    /**
     * Nested bindings are built from their include roots in the same pass as the raw views, so all
     * of them refer to the single tree created by inflate.
     */
    private ActivityRegisterBinding(View root) {
        rootView = root;
        titelRegister = LayoutRegisterTitleBinding.bind(root.findViewById(R.id.titel_register));
        etCompany = root.findViewById(R.id.et_company);
        etName = root.findViewById(R.id.et_name);
        etPhone = root.findViewById(R.id.et_phone);
        etPicVerify = root.findViewById(R.id.et_pic_verify);
        ivPicVerify = root.findViewById(R.id.iv_pic_verify);
        msgVerify = LayoutVerifyCodeBinding.bind(root.findViewById(R.id.msg_verify));
        btRegister = root.findViewById(R.id.bt_register);
        cbAgreement = root.findViewById(R.id.cb_agreement);
        tvAgreement = root.findViewById(R.id.tv_agreement);
        tvMsgNo = root.findViewById(R.id.tv_msg_no);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout_ attributes are ignored
     * until getRoot() is placed into a container.
     */
    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return new ActivityRegisterBinding(inflater.inflate(R.layout.activity_register, null, false));
    }
}
