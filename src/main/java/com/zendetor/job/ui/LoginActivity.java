/*
 * Signs the user in with a phone and password or through WeChat. It stores the returned user id,
 * token and type in SystemConst and finishes with RESULT_OK. A WeChat login turns the code of a
 * WechatRespEvent into the WeChat user, keeps that user, and logs in with its unionid. A "404"
 * reply instead offers to register a person or company account that carries that user.
 * Registration and password reset come back through REQUEST_ACCOUNT, after which the user info is
 * fetched, and its success finishes this screen the same way.
 */
package com.zendetor.job.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.LoginBean;
import com.zendetor.job.bean.WechatUserInfoBean;
import com.zendetor.job.bean.event.WechatRespEvent;
import com.zendetor.job.databinding.ActivityLoginBinding;
import com.zendetor.job.utils.wechat.WeChatUtils;
import com.zendetor.job.widget.popup.SingleSelectPopup;

import java.util.Arrays;

/** Logs in with phone and password or WeChat, keeps the account in SystemConst and returns RESULT_OK. */
public class LoginActivity extends BaseActivity<MainViewModel, ActivityLoginBinding> {

    private static final String PHONE = "phone";
    private static final int REQUEST_ACCOUNT = 1;
    private WechatUserInfoBean mWechatUser;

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
                // Earlier stored user info is cleared before the new id, token and type are
                // written.
                clearUserInfo();
                SystemConst.setUserId(String.valueOf(data.getId()));
                SystemConst.setToken(data.getToken());
                SystemConst.setUserType(data.getUtype());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                // Any code other than "404" takes the default failure handling.
                if (!"404".equals(code)) {
                    super.onFailure(code, msg);
                    return;
                }
                // a WeChat user bound to no account registers one, which the register screen binds
                new XPopup.Builder(getContext()).asCustom(new SingleSelectPopup(getContext(), msg, Arrays.asList("注册个人帐号", "注册企业帐号"), -1,
                        i -> RegisterActivity.skipTo(LoginActivity.this, i + 1, mWechatUser, REQUEST_ACCOUNT))).show();
            }
        }));
        LiveEventBus.get(WechatRespEvent.class).observe(this, event -> WeChatUtils.getWechatUserByCode(event.code, bean -> {
            // The WeChat user is kept before the login request, so a later "404" can pass it on to
            // registration.
            mWechatUser = bean;
            mViewModel.wechatLogin(bean.getUnionid());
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
            // A registration or reset counts only once the user info loads; the success handler of
            // the observer above then finishes this screen.
            mViewModel.getUserInfo();
        }
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        binding.btLogin.setOnClickListener(v -> {
            String phone = getStringByUI(binding.etPhone);
            String password = getStringByUI(binding.etPassword);
            // The checks run in order, and only the first failure is shown. The password is
            // checked only for being non-empty.
            if (!phone.matches(SystemConst.PHONE_REGEX)) {
                ToastUtils.showShort("请输入正确的手机号");
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort("请输入密码");
            } else {
                mViewModel.login(phone, password);
            }
        });
        // The phone typed so far is handed to registration.
        binding.tvRegisterPerson.setOnClickListener(v -> RegisterActivity.skipTo(this, RegisterActivity.TYPE_PERSON,
                getStringByUI(binding.etPhone), REQUEST_ACCOUNT));
        binding.tvRegisterCompany.setOnClickListener(v -> RegisterActivity.skipTo(this, RegisterActivity.TYPE_COMPANY,
                getStringByUI(binding.etPhone), REQUEST_ACCOUNT));
        binding.tvWechatLogin.setOnClickListener(v -> WeChatUtils.login());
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
