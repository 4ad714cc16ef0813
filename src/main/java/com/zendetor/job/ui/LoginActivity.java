package com.zendetor.job.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.LoginBean;
import com.zendetor.job.databinding.ActivityLoginBinding;

/** Logs in with phone and password, keeps the account in SystemConst and returns RESULT_OK. */
public class LoginActivity extends BaseActivity<MainViewModel, ActivityLoginBinding> {

    private static final String PHONE = "phone";
    private static final int REQUEST_ACCOUNT = 1;

    public static void skipTo(BaseActivity activity, String phone, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString(PHONE, phone);
        activity.skipIntentForResult(LoginActivity.class, bundle, requestCode);
    }

    public static void skipTo(BaseFragment fragment, String phone, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString(PHONE, phone);
        fragment.skipIntentForResult(LoginActivity.class, bundle, requestCode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("登录");
        binding.etPhone.setText(getIntent().getStringExtra(PHONE));
        mViewModel.getLoginLiveData().observe(this, resource -> resource.handler(new OnCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean data) {
                clearUserInfo();
                SystemConst.setUserId(String.valueOf(data.getId()));
                SystemConst.setToken(data.getToken());
                SystemConst.setUserType(data.getUtype());
                setResult(RESULT_OK);
                finish();
            }
        }));
        // a new account, or one whose password was reset, comes back logged in
        mViewModel.getUserInfoLiveData().observe(this, resource -> resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                setResult(RESULT_OK);
                finish();
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ACCOUNT && resultCode == RESULT_OK) {
            mViewModel.getUserInfo();
        }
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        binding.btLogin.setOnClickListener(v -> {
            String phone = getStringByUI(binding.etPhone);
            String password = getStringByUI(binding.etPassword);
            if (!phone.matches(SystemConst.PHONE_REGEX)) {
                ToastUtils.showShort("请输入正确的手机号");
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort("请输入密码");
            } else {
                mViewModel.login(phone, password);
            }
        });
        binding.tvRegisterPerson.setOnClickListener(v -> RegisterActivity.skipTo(this, RegisterActivity.TYPE_PERSON,
                getStringByUI(binding.etPhone), REQUEST_ACCOUNT));
        binding.tvRegisterCompany.setOnClickListener(v -> RegisterActivity.skipTo(this, RegisterActivity.TYPE_COMPANY,
                getStringByUI(binding.etPhone), REQUEST_ACCOUNT));
        binding.tvForget.setOnClickListener(v -> ChangeAccountInfoActivity.skipTo(this, ChangeAccountInfoActivity.TYPE_RESET_PSW,
                REQUEST_ACCOUNT));
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected ActivityLoginBinding getViewBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }
}
