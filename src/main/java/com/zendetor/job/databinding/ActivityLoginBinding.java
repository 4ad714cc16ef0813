/*
 * Binds activity_login and exposes a title include, two EditTexts, a Button and four further
 * TextViews. Callers obtain it via inflate, attach getRoot(), and then read input from the
 * EditTexts and set click handling on the button and text views.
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

public final class ActivityLoginBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    /**
     * The binding only holds these fields; reading and checking their text happens in the caller.
     */
    public final EditText etPhone;
    public final EditText etPassword;
    public final Button btLogin;
    public final TextView tvRegisterPerson;
    public final TextView tvRegisterCompany;
    public final TextView tvForget;
    public final TextView tvWechatLogin;

    /**
     * All lookups run once here and the fields are final, so the views must already exist in the
     * inflated tree; they are never re-resolved later.
     */
    private ActivityLoginBinding(View root) {
        rootView = root;
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        etPhone = root.findViewById(R.id.et_phone);
        etPassword = root.findViewById(R.id.et_password);
        btLogin = root.findViewById(R.id.bt_login);
        tvRegisterPerson = root.findViewById(R.id.tv_register_person);
        tvRegisterCompany = root.findViewById(R.id.tv_register_company);
        tvForget = root.findViewById(R.id.tv_forget);
        tvWechatLogin = root.findViewById(R.id.tv_wechat_login);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return new ActivityLoginBinding(inflater.inflate(R.layout.activity_login, null, false));
    }
}
