/*
 * View binding for the account-change screen. The private constructor, reached only through
 * inflate, binds the title, two code-entry includes and a picture-check include as nested
 * bindings, and finds the plain inputs, button and tips by id. Fields the current form does not
 * need are still bound; showing or hiding them is left to the caller.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityChangeAccountInfoBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding titleAccount;
    public final TextView tvSubTitle;
    public final TextView tvSubContent;
    /**
     * etName and etSms share LayoutVerifyCodeBinding but wrap different include roots, so they are
     * two independent instances with separate inner views.
     */
    public final LayoutVerifyCodeBinding etName;
    public final EditText etPhone;
    public final LayoutPicVerifyBinding etPic;
    public final LayoutVerifyCodeBinding etSms;
    /**
     * The two password inputs are separate EditTexts; this class does no comparison between them.
     */
    public final EditText etNewPsw;
    public final EditText etPswAgain;
    public final Button bt;
    public final TextView tvTips;

    /**
     * Every lookup assumes its id is present in activity_change_account_info, and a view of the
     * wrong type under an id throws ClassCastException here.
     */
    private ActivityChangeAccountInfoBinding(View root) {
        rootView = root;
        titleAccount = LayoutTitleBinding.bind(root.findViewById(R.id.title_account));
        tvSubTitle = root.findViewById(R.id.tv_sub_title);
        tvSubContent = root.findViewById(R.id.tv_sub_content);
        etName = LayoutVerifyCodeBinding.bind(root.findViewById(R.id.et_name));
        etPhone = root.findViewById(R.id.et_phone);
        etPic = LayoutPicVerifyBinding.bind(root.findViewById(R.id.et_pic));
        etSms = LayoutVerifyCodeBinding.bind(root.findViewById(R.id.et_sms));
        etNewPsw = root.findViewById(R.id.et_new_psw);
        etPswAgain = root.findViewById(R.id.et_psw_again);
        bt = root.findViewById(R.id.bt);
        tvTips = root.findViewById(R.id.tv_tips);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityChangeAccountInfoBinding inflate(LayoutInflater inflater) {
        // Returns an unattached root because the parent is null.
        return new ActivityChangeAccountInfoBinding(inflater.inflate(R.layout.activity_change_account_info, null, false));
    }
}
