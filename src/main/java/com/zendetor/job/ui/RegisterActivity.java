/*
 * Runs the sign-up screen for a personal or company account. It collects name, optional company
 * name, phone, a picture code and an SMS code, and keeps the register button enabled only while
 * the inputs pass canClickRegister. Sending an SMS code is a chain of LiveData observers set up in
 * initData: phone existence check, then picture-captcha check, then SMS request, then a 60-second
 * countdown. Registering stores the returned id and token in SystemConst and fetches user info;
 * that success sets RESULT_OK and closes the screen. If WeChat data came in the extras, a WeChat
 * bind request is also sent.
 */
package com.zendetor.job.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.Captcha2Bean;
import com.zendetor.job.bean.ExistPhoneBean;
import com.zendetor.job.bean.PictureVerifyBean;
import com.zendetor.job.bean.RegisterBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.bean.WechatUserInfoBean;
import com.zendetor.job.databinding.ActivityRegisterBinding;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.click.ClickUtils;
import com.squareup.picasso.Picasso;

/**
 * 个人 / 企业注册。
 */
public class RegisterActivity extends BaseActivity<MainViewModel, ActivityRegisterBinding> {

    private static final String TAG = "RegisterActivity";

    public static final String TYPE = "type";
    public static final String PHONE = "phone";
    public static final String WECHAT_USER_INFO = "WechatUserInfoBean";

    public static final int TYPE_PERSON = 1;
    public static final int TYPE_COMPANY = 2;

    public static final int REQUEST_LOGIN = 3;
    public static final int REQUEST_INFO = 4;



    /**
     * Length caps for the phone, picture-code and SMS-code inputs; initData turns them into
     * InputFilters, and mPicLen is also sent when requesting a picture and checked before the
     * captcha call.
     */
    private int mPhoneLength = 11;
    int mType;
    int mPicLen = 4;
    private int mSmsLen = 4;
    /**
     * Pattern the phone must match both before an SMS code is requested and before registering.
     */
    private String mPhoneRegex = SystemConst.PHONE_REGEX;
    /**
     * Passed unchanged as the code type in every getSmsCode request.
     */
    int mCodeType = 82;

    /**
     * The fields below mirror the edit texts; each TextWatcher in setListener copies its field's
     * current text here.
     */
    private String mCompanyName = "";
    private String mUserName = "";
    String mPhone = "";
    private String mPicVerify = "";
    private String mSmsCode = "";
    /**
     * Code returned with the latest picture-verification image; it is sent along with the user's
     * typed picture text so the two can be checked together.
     */
    String mPicCode;

    /**
     * When non-null, a successful registration is followed by a WeChat bind using its unionid,
     * openid and avatar URL.
     */
    WechatUserInfoBean mWechatUserInfoBean;

    private String mUserAgreement;

    private String mPrivacyPolicy;

    /**
     * Launches this screen for a result with the account type and a phone to prefill; the caller
     * gets RESULT_OK once registration or the login detour succeeds.
     */
    public static void skipTo(BaseActivity activity, int type, String phone, int request) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putString(PHONE, phone);
        activity.skipIntentForResult(RegisterActivity.class, bundle, request);
    }

    public static void skipTo(BaseFragment fragment, int type, String phone, int request) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putString(PHONE, phone);
        fragment.skipIntentForResult(RegisterActivity.class, bundle, request);
    }

    /**
     * Stores no PHONE extra, so initData reads a null phone; the send-code tap treats null like an
     * empty phone.
     */
    public static void skipTo(BaseActivity activity, int type, WechatUserInfoBean wechatUserInfoBean, int request) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putSerializable(WECHAT_USER_INFO, wechatUserInfoBean);
        activity.skipIntentForResult(RegisterActivity.class, bundle, request);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no extras only the agreement text is set up: no observers are registered and no
        // picture code is fetched.
        Bundle bundle = getIntent().getExtras();
        setAgreement();
        if (bundle != null) {
            mType = bundle.getInt(TYPE);
            mPhone = bundle.getString(PHONE);
            mWechatUserInfoBean = (WechatUserInfoBean) bundle.getSerializable(WECHAT_USER_INFO);
            binding.etPhone.setText(mPhone);

            // Any type other than TYPE_PERSON, including 0 when the extra is missing, takes the
            // company branch and shows the company field.
            if (mType == TYPE_PERSON) {// 个人注册
                binding.titelRegister.tvTitle.setText("注册个人帐号");
                binding.titelRegister.tvTitle2.setText("请填写注册信息");
                binding.etCompany.setVisibility(View.GONE);
            } else {// 企业注册
                binding.titelRegister.tvTitle.setText("注册企业帐号");
                binding.titelRegister.tvTitle2.setText("请填写注册信息");
                binding.etCompany.setVisibility(View.VISIBLE);
            }

            binding.etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPhoneLength)});
            binding.etPicVerify.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPicLen)});
            binding.msgVerify.etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mSmsLen)});

            MyThemeUtils.setTextViewColor(binding.msgVerify.tvSend);
            MyThemeUtils.setSelectorColor(binding.btRegister, "#E5E5E5");

            mViewModel.getPicVerifyLiveData().observe(this, it -> it.handler(new OnCallback<PictureVerifyBean>() {
                @Override
                public void onSuccess(PictureVerifyBean data) {
                    mPicCode = data.getCode();
                    // The image URL is cleaned of backslashes before loading; the regex matches
                    // one literal backslash, so "a\/b.png" becomes "a/b.png".
                    Picasso.with(getContext()).load(data.getImg().replaceAll("\\\\", "")).into(binding.ivPicVerify);
                }
            }));

            // Success here means the phone is already registered, so the user is offered login
            // instead of an SMS code.
            mViewModel.getExistPhoneLiveData().observe(this, it -> it.handler(new OnCallback<ExistPhoneBean>() {

                @Override
                public void onSuccess(ExistPhoneBean data) {
                    // 显示确认登录对话框
                    ConfirmPopupView confirmPopupView = new XPopup.Builder(getContext())
                            .dismissOnTouchOutside(false)
                            .borderRadius(DensityUtil.dp2px(getContext(), 8.0F))
                            .asConfirm("提示", "手机号已存在，是否前往登录？", "取消", "前往登录",
                                    () -> {
                                        // Login is started for a result; onActivityResult closes
                                        // this screen with RESULT_OK when login succeeds.
                                        LoginActivity.skipTo(RegisterActivity.this, mPhone, REQUEST_LOGIN);
                                    },
                                    null, false);
                    setConfirmPopupView(confirmPopupView);
                    confirmPopupView.show();
                }


                @Override
                public void onFailure(String code, String msg) {
                    // Code "404" is read as "phone not registered", the only case that continues
                    // to the picture check; any other failure just shows the server message.
                    if (code.equals("404")) {
                        if (TextUtils.isEmpty(mPicVerify)) {
                            ToastUtils.showShort("请输入图形验证码");
                            return;
                        }
                        // Example with mPicLen 4: a typed "ab1" stops here with a toast, while
                        // "ab1c" goes on to the captcha call.
                        if (mPicVerify.length() != mPicLen) {
                            ToastUtils.showShort("请输入" + mPicLen + "位图形验证码");
                            return;
                        }
                        mViewModel.getCaptcha(mPicVerify, mPicCode);
                    } else {
                        ToastUtils.showShort(msg);
                    }

                }
            }));

            mViewModel.getCaptchaLiveData().observe(this, it -> it.handler(new OnCallback<Captcha2Bean>() {
                @Override
                public void onSuccess(Captcha2Bean data) {
                    // The captcha response's code and ticket authorize the SMS request for the
                    // current phone.
                    mViewModel.getSmsCode(mPhone, mCodeType, data.getCode(), data.getTicket());
                }

            }));

            mViewModel.getSmsCodeLiveData().observe(this, it -> it.handler(new OnCallback() {

                @Override
                public void onSuccess(Object data) {
                    // The send button stays disabled until the countdown observer sees completion,
                    // blocking repeat requests during the 60 seconds.
                    binding.msgVerify.tvSend.setEnabled(false);
                    mViewModel.countDown(60);
                    ToastUtils.showShort("发送成功");
                }
            }));

            // Each tick shows the remaining value as "Ns后重试"; completion restores the original
            // label and re-enables sending.
            mViewModel.getCountDownLivaData().observe(this, it -> {
                if (it.isCompleted()) {
                    binding.msgVerify.tvSend.setEnabled(true);
                    binding.msgVerify.tvSend.setText("获取验证码");
                } else {
                    binding.msgVerify.tvSend.setText(it.getMsg()+"s后重试");
                }
            });

            mViewModel.getRegisterLiveData().observe(this, it -> it.handler(new OnCallback<RegisterBean>() {
                @Override
                public void onSuccess(RegisterBean data) {
                    // Old session data is cleared before the new id and token are saved, so the
                    // user-info request below runs under the new account.
                    clearUserInfo();
                    SystemConst.setUserId(String.valueOf(data.getId()));
                    SystemConst.setToken(data.getToken());

                    SystemConst.setAgreePrivacyAgreement(true);
                    // Closing the screen is driven by the user-info observer, not by this
                    // callback; the optional WeChat bind runs alongside and does not delay it.
                    mViewModel.getUserInfo();
                    if (mWechatUserInfoBean != null) {
                        // 去绑定微信
                        mViewModel.bindWechatByToken(mWechatUserInfoBean.getUnionid(), mWechatUserInfoBean.getOpenid(), mWechatUserInfoBean.getHeadimgurl());
                    }
                }

            }));

            // Company registration success follows the same steps as personal registration.
            mViewModel.getRegisterCompanyLiveData().observe(this, it -> it.handler(new OnCallback<RegisterBean>() {
                @Override
                public void onSuccess(RegisterBean data) {
                    clearUserInfo();
                    SystemConst.setUserId(String.valueOf(data.getId()));
                    SystemConst.setToken(data.getToken());

                    SystemConst.setAgreePrivacyAgreement(true);
                    mViewModel.getUserInfo();
                    if (mWechatUserInfoBean != null) {
                        // 去绑定微信
                        mViewModel.bindWechatByToken(mWechatUserInfoBean.getUnionid(), mWechatUserInfoBean.getOpenid(), mWechatUserInfoBean.getHeadimgurl());
                    }
                }

            }));

            mViewModel.getUserInfoLiveData().observe(this, it -> it.handler(new OnCallback<UserInfoBean>() {
                @Override
                public void onSuccess(UserInfoBean data) {
                    // Reached only after registration stored a token and user info loaded; the
                    // caller receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }

            }));

            // Both callbacks are empty, so the bind's outcome neither shows a message nor changes
            // the flow.
            mViewModel.getBindWechatByTokenLiveData().observe(this, it -> it.handler(new OnCallback<UserInfoBean>() {
                @Override
                public void onSuccess(UserInfoBean data) {

                }

                @Override
                public void onFailure(String code, String msg) {

                }
            }));
            // Loads the first picture code once all observers are attached, so its response is not
            // missed.
            mViewModel.getPicVerify(mPicLen);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login started from the "phone exists" dialog that returns RESULT_OK ends this screen
        // with RESULT_OK as well.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        // A REQUEST_INFO return closes the screen with RESULT_OK whatever its own result code was.
        if (requestCode == REQUEST_INFO) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setListener() {
        binding.titelRegister.title.ivLeft.setOnClickListener(v -> {
            finish();
        });

        binding.tvMsgNo.setOnClickListener(v->{
            skipIntent(KefuActivity.class);
        });

        // Tapping the image requests a fresh picture, which replaces both the image and mPicCode.
        binding.ivPicVerify.setOnClickListener(v -> {
            mViewModel.getPicVerify(mPicLen);
        });

        // 获取验证码
        ClickUtils.viewClick(binding.msgVerify.tvSend, it -> {
            KeyboardUtils.hideSoftInput(it);
            // Only the phone is validated here; the picture code is checked later, in the
            // not-registered branch of the existence observer.
            if (TextUtils.isEmpty(mPhone)) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            if (!mPhone.matches(mPhoneRegex)) {
                ToastUtils.showShort("请输入正确的手机号");
                return;
            }
            // 先校验该手机号是否已注册，未注册才走图形验证码和短信
            mViewModel.getExistPhone(mPhone, mType);
        });

        // 注册
        ClickUtils.viewClick(binding.btRegister, it -> {
            KeyboardUtils.hideSoftInput(it);
            // The agreement checkbox gates registration even when the button is enabled.
            if (!binding.cbAgreement.isChecked()) {
                ToastUtils.showShort("请勾选我已阅读并同意《用户协议》和《隐私政策》");
                return;
            }
            if (!mPhone.matches(mPhoneRegex)) {
                ToastUtils.showShort("请输入正确的手机号");
                return;
            }

            // Only the personal call passes mType; the company call sends the company name
            // instead.
            if (mType == TYPE_PERSON) {// 个人注册
                mViewModel.register(mUserName, mPhone, mSmsCode, mType);
            } else {// 企业注册
                mViewModel.registerCompany(mUserName,mCompanyName, mPhone, mSmsCode);
            }
        });

        binding.etCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher refreshes its mirror field and then re-evaluates the button, so the
                // button state follows every edit in any field.
                mCompanyName = getStringByUI(binding.etCompany);
                binding.btRegister.setEnabled(canClickRegister(mType));
            }
        });

        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mUserName = getStringByUI(binding.etName);
                binding.btRegister.setEnabled(canClickRegister(mType));
            }
        });

        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPhone = getStringByUI(binding.etPhone);
                binding.btRegister.setEnabled(canClickRegister(mType));
            }
        });

        binding.etPicVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPicVerify = getStringByUI(binding.etPicVerify);
                binding.btRegister.setEnabled(canClickRegister(mType));
            }
        });

        binding.msgVerify.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mSmsCode = getStringByUI(binding.msgVerify.etCode);
                binding.btRegister.setEnabled(canClickRegister(mType));
            }
        });
    }

    @Override
    protected ActivityRegisterBinding getViewBinding() {
        return ActivityRegisterBinding.inflate(getLayoutInflater());
    }

    /**
     * Returns true only when all required fields are filled; the company name is required only for
     * TYPE_COMPANY. Example: a company form with name, phone, picture "ab1c" and SMS "1234" but no
     * company name returns false.
     */
    public boolean canClickRegister(int type) {
        if (type == TYPE_COMPANY && TextUtils.isEmpty(mCompanyName)) {
            return false;
        }
        if (TextUtils.isEmpty(mUserName)) {
            return false;
        }
        if (TextUtils.isEmpty(mPhone)) {
            return false;
        }
        if (TextUtils.isEmpty(mPicVerify)) {
            return false;
        }
        if (mPicVerify.length() != mPicLen) {
            return false;
        }
        if (TextUtils.isEmpty(mSmsCode)) {
            return false;
        }
        // The SMS length is compared with a literal 4 rather than mSmsLen, so changing mSmsLen
        // alone does not change this check.
        if (mSmsCode.length() != 4) {
            return false;
        }
        return true;
    }

    public void setAgreement() {

        // The span indices below count characters of this exact string: 《 is at index 10 and 》 at
        // 15, so 10..16 covers 《用户协议》; the second pair runs from 17 to 22, so 17..23 covers
        // 《隐私政策》. Any edit to the text needs new indices.
        String text = "注册即代表阅读并同意《用户协议》和《隐私政策》";

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);

        // "《用户协议》" 的点击区域
        ClickableSpan userAgreement = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the agreement page in the in-app web view, titled 用户协议.
                WebViewActivity.skipTo(RegisterActivity.this, "https://id.example/seekwap/account/agreement?from=shanyan", "用户协议", true);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // 不显示下划线
                ds.setColor(MyThemeUtils.mMainColorRes); // 设置文字颜色
            }
        };

        // "《隐私政策》" 的点击区域
        ClickableSpan privacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewActivity.skipTo(RegisterActivity.this, "https://id.example/seekwap/account/privacypolicy?from=shanyan", "隐私政策", true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // 不显示下划线
                ds.setColor(MyThemeUtils.mMainColorRes); // 设置文字颜色
            }
        };

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a range outside the
        // clickable span.
        spannableStringBuilder.setSpan(
                userAgreement,
                10,   // 开始索引（"《" 的索引）
                16,   // 结束索引（"》" 的下标 +1）
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannableStringBuilder.setSpan(
                privacyPolicy,
                17,
                23,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // 启用可点击文本
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Zero alpha makes the tap highlight fully transparent.
        binding.tvAgreement.setHighlightColor(Color.parseColor("#00FFFFFF")); // 去除点击高亮颜色

        // The text is set after the movement method, which makes the ClickableSpans respond to
        // taps.
        binding.tvAgreement.setText(spannableStringBuilder);

    }
}
