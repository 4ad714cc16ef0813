/*
 * Walks a user through identity verification: on start it loads the user's profile and a picture
 * captcha, then shows either the entry form or the already-verified name and ID number. Sending
 * the SMS code is a chain of LiveData callbacks: the send tap triggers a phone check, its success
 * requests a captcha token using the picture code, and that token then authorises the SMS, whose
 * cooldown drives a countdown on the send button. Submitting validates every field locally before
 * the view model performs the verification; success returns RESULT_OK to the caller and closes the
 * screen.
 */
package com.zendetor.job.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.CaptchaBean;
import com.zendetor.job.bean.CountDownBean;
import com.zendetor.job.bean.PicVerifyBean;
import com.zendetor.job.bean.SmsCodeBean;
import com.zendetor.job.bean.UserBean;
import com.zendetor.job.databinding.ActivityRealNameAuthBinding;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.MyThemeUtils;

public class RealNameAuthActivity extends BaseActivity<MainViewModel, ActivityRealNameAuthBinding> {

    /**
     * Mobile number taken from the loaded profile; it is shown on screen and is also the target of
     * the phone check and the SMS request.
     */
    String mPhone;
    /**
     * Expected picture-code length; it caps the input field and is sent with each request for a
     * new captcha image.
     */
    int mPicLen = 4;
    private int mSmsLen = 4;
    private int mCodeType;

    /**
     * mPicVerify holds what the user typed for the picture code, read on each send or submit tap,
     * while mPicCode holds the code returned with the image; both go to getCaptcha together.
     */
    String mPicVerify;
    String mPicCode;
    private String mSmsCode;

    private String mName;
    private String mCard;
    public static final int REQUEST_CHANGE = 1;

    /**
     * Both overloads start this screen for a result, so the caller receives RESULT_OK once
     * verification succeeds or the phone number was changed.
     */
    public static void skipTo(BaseActivity activity, int requestCode) {
        activity.skipIntentForResult(RealNameAuthActivity.class, requestCode);
    }

    public static void skipTo(BaseFragment fragment, int requestCode) {
        fragment.skipIntentForResult(RealNameAuthActivity.class, requestCode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        mCodeType = 93;

        binding.titleRealNameAuth.tvTitle.setText("实名认证");

        // 18 characters is the longest form accepted by the ID check in the verify handler; the
        // two code fields are capped at their expected lengths.
        binding.etCardNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        binding.etPicCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPicLen)});
        binding.etSmsCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mSmsLen)});

        MyThemeUtils.setTextViewColor(binding.tvCurrentPhoneEdit);
        MyThemeUtils.setTextViewColor(binding.tvSmsCodeSend);
        MyThemeUtils.setButtonBackground(binding.btVerify);

        mViewModel.getUserInfoLiveData().observe(this, new Observer<Resource<UserBean.MemberBean>>() {
            @Override
            public void onChanged(Resource<UserBean.MemberBean> resource) {
                resource.handler(new OnCallback<UserBean.MemberBean>() {
                    @Override
                    public void onSuccess(UserBean.MemberBean data) {
                        mPhone = data.getMobile();
                        binding.tvCurrentPhone.setText(mPhone);
                        // A profile missing either the name or the ID number counts as unverified
                        // and shows the form; the verified summary appears only when both are
                        // present.
                        if (TextUtils.isEmpty(data.getName()) || TextUtils.isEmpty(data.getCard_no())) {
                            binding.llNoAuth.setVisibility(View.VISIBLE);
                            binding.llAuthSuccess.setVisibility(View.GONE);

                        } else {
                            binding.llNoAuth.setVisibility(View.GONE);
                            binding.llAuthSuccess.setVisibility(View.VISIBLE);
                            binding.tvName.setText("姓名：" + data.getName());
                            binding.tvCard.setText("身份证号码：" + data.getCard_no());
                        }
                    }
                });
            }
        });

        mViewModel.getPicVerifyLiveData().observe(this, new Observer<Resource<PicVerifyBean>>() {
            @Override
            public void onChanged(Resource<PicVerifyBean> resource) {
                resource.handler(new OnCallback<PicVerifyBean>() {
                    @Override
                    public void onSuccess(PicVerifyBean data) {
                        mPicCode = data.getCode();
                        // The image string is split on commas and the second segment is
                        // Base64-decoded into bytes for Glide, so the payload is expected in
                        // "prefix,data" form like a data URI; each new image also replaces
                        // mPicCode.
                        Glide.with(getContext()).load(Base64.decode(data.getImage().split(",")[1], Base64.DEFAULT)).into(binding.ivPicCode);
                    }
                });
            }
        });

        mViewModel.getExistPhoneLiveData().observe(this, new Observer<Resource<Integer>>() {
            @Override
            public void onChanged(Resource<Integer> resource) {
                resource.handler(new OnCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        // Second step of the send chain, reached only after the phone check
                        // succeeds; it uses the picture code captured at tap time.
                        mViewModel.getCaptcha(mPhone, mPicCode, mPicVerify, mCodeType);
                    }
                });
            }
        });

        mViewModel.getCaptchaLiveData().observe(this, new Observer<Resource<CaptchaBean>>() {
            @Override
            public void onChanged(Resource<CaptchaBean> resource) {
                resource.handler(new OnCallback<CaptchaBean>() {
                    @Override
                    public void onSuccess(CaptchaBean data) {
                        // Third step: the captcha token returned by the server is what authorises
                        // the SMS send.
                        mViewModel.sendSmsCode(mPhone, data.getCaptcha(), mPicLen, mCodeType);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        binding.etPicCode.setText("");
                        ToastUtils.showShort("请输入正确的图形验证码");
                        mViewModel.getPicVerify(mPicLen);
                    }
                });
            }
        });

        mViewModel.getSmsCodeLiveData().observe(this, new Observer<Resource<SmsCodeBean>>() {
            @Override
            public void onChanged(Resource<SmsCodeBean> resource) {
                resource.handler(new OnCallback<SmsCodeBean>() {
                    @Override
                    public void onSuccess(SmsCodeBean data) {
                        // The send button stays disabled until the countdown observer below sees
                        // completion; countDown is given 0 and the server-supplied cooldown.
                        binding.tvSmsCodeSend.setEnabled(false);
                        mViewModel.countDown(0, data.getCooldown());
                    }
                });
            }
        });

        mViewModel.getCountDownLivaData().observe(this, new Observer<CountDownBean>() {
            @Override
            public void onChanged(CountDownBean bean) {
                if (bean.isCompleted()) {
                    binding.tvSmsCodeSend.setEnabled(true);
                    binding.tvSmsCodeSend.setText("获取验证码");
                } else {
                    // While running, each tick shows getMsg followed by a seconds suffix, so a
                    // message of "59" displays "59s后重试".
                    binding.tvSmsCodeSend.setText(bean.getMsg() + "s后重试");
                }
            }
        });

        mViewModel.getRealNameAuthLiveData().observe(this, new Observer<Resource<Object>>() {
            @Override
            public void onChanged(Resource<Object> resource) {
                resource.handler(new OnCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort("认证成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // A "400" failure shows the server's message in a dialog that stays until
                        // confirmed; any other code falls back to the default callback handling.
                        if (code.equals("400")) {
                            DialogUtils.INSTANCE.showMessage(getContext(), "提示", msg, "确认", () -> {
                            });
                        } else {
                            super.onFailure(code, msg);
                        }
                    }
                });
            }
        });

        loadData();
        // The picture captcha is fetched immediately so the image is ready before the first send
        // tap.
        mViewModel.getPicVerify(mPicLen);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful phone change the profile is reloaded to show the new number, and
        // RESULT_OK is set so the caller refreshes even if the user leaves without verifying.
        if (requestCode == REQUEST_CHANGE && resultCode == RESULT_OK) {
            loadData();
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void setListener() {
        binding.titleRealNameAuth.ivLeft.setOnClickListener(v -> finish());
        binding.tvCurrentPhoneEdit.setOnClickListener(v -> ChangeAccountInfoActivity.skipTo(this, ChangeAccountInfoActivity.TYPE_CHANGE_PHONE, REQUEST_CHANGE));
        binding.ivPicCode.setOnClickListener(v -> mViewModel.getPicVerify(mPicLen));
        // The typed picture code is captured at tap time because the captcha request, made only
        // after the phone check returns, reads mPicVerify then.
        binding.tvSmsCodeSend.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(v);
            mPicVerify = getStringByUI(binding.etPicCode);
            mViewModel.getExistPhone(mPhone);
        });

        binding.btVerify.setOnClickListener(v -> {
            mName = getStringByUI(binding.etName);
            if (TextUtils.isEmpty(mName)) {
                ToastUtils.showShort("请输入您的姓名");
                return;
            }
            mCard = getStringByUI(binding.etCardNo);
            if (TextUtils.isEmpty(mCard)) {
                ToastUtils.showShort("请输入您的身份证号码");
                return;
            }
            // Uppercasing lets a lowercase x check digit pass: the pattern accepts 15 digits, or
            // 17 digits followed by a digit or X, so 17 digits ending in x passes while 16 digits
            // fails.
            if (!mCard.toUpperCase().matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)")) {
                ToastUtils.showShort("请输入正确的身份证号码");
                return;
            }
            mPicVerify = getStringByUI(binding.etPicCode);
            // The picture code is required here even though only the name, ID number and SMS code
            // are passed to realNameAuth.
            if (TextUtils.isEmpty(mPicVerify)) {
                ToastUtils.showShort("请输入图形验证码");
                return;
            }
            mSmsCode = getStringByUI(binding.etSmsCode);
            if (TextUtils.isEmpty(mSmsCode)) {
                ToastUtils.showShort("请输入短信验证码");
                return;
            }
            //实名认证
            mViewModel.realNameAuth(mName, mCard, mSmsCode);
        });
    }

    @Override
    protected ActivityRealNameAuthBinding getViewBinding() {
        return ActivityRealNameAuthBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void loadData() {
        mViewModel.getUserInfo();
    }
}
