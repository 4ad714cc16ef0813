/*
 * Hosts seven account-editing flows on one screen, chosen by the integer extra under TYPE: rename,
 * change or bind phone, change, set or reset password, and change the resume phone. initData reads
 * the extras and registers LiveData observers on the view model. It then adapts the shared layout
 * to the chosen flow and requests user info (when logged in) and a picture captcha. Sending an SMS
 * code is a chain: the send listener validates the phone, then each observer fires the next
 * request, from phone check to captcha to SMS to countdown. The submit listener validates the
 * flow's fields and calls the matching view-model action, whose observer sets RESULT_OK and
 * finishes.
 */
package com.zendetor.job.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CaptchaBean;
import com.zendetor.job.bean.ChangePswBean;
import com.zendetor.job.bean.ForgetPswBean;
import com.zendetor.job.bean.PicVerifyBean;
import com.zendetor.job.bean.SmsBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.bean.UserNameBean;
import com.zendetor.job.bean.UserPhoneBean;
import com.zendetor.job.databinding.ActivityChangeAccountInfoBinding;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.StringUtils;

/**
 * The generic parameters fix the view-model and view-binding types behind mViewModel and binding,
 * which every listener and observer below uses.
 */
public class ChangeAccountInfoActivity extends BaseActivity<MainViewModel, ActivityChangeAccountInfoBinding> {
    /**
     * Intent extra key for the flow. It should hold one of the TYPE_ constants; any other value
     * matches no case in the setup and submit switches, so no flow-specific fields, observers or
     * submit action exist.
     */
    public static final String TYPE = "type";
    //修改用户名
    public static final int TYPE_CHANGE_NAME = 1;
    //更换手机号
    public static final int TYPE_CHANGE_PHONE = 2;
    //修改密码
    public static final int TYPE_CHANGE_PSW = 3;
    //绑定手机号
    public static final int TYPE_BIND_PHONE = 4;
    //设置密码
    public static final int TYPE_SET_PSW = 5;
    //找回密码
    public static final int TYPE_RESET_PSW = 6;
    //修改简历手机号
    public static final int TYPE_CHANGE_RESUME_PHONE = 7;
    /**
     * Selected flow, read once in initData; the user-info, setup, send and submit switches all
     * branch on it.
     */
    int mType;
    //手机号
    String mPhone;
    //图形验证码
    String mPicVerify;
    //图形验证码code
    String mPicCode;
    //短信验证码
    private String mSmsCode;
    //验证码类型
    private int mCodeType;
    //用户名
    private String mName;
    //老手机
    private String mOldPhone;
    //手机号长度
    private int mPhoneLength = 11;
    //图形验证码的长度
    int mPicLen = 4;
    //短信验证码长度
    private int mSmsLen = 4;
    //手机号正则
    private String mPhoneRegex = SystemConst.PHONE_REGEX;

    /**
     * Launches for a result with only the flow type. mOldPhone then falls back to the empty
     * default, so the same-number check in the send listener is skipped.
     */
    public static void skipTo(BaseActivity activity, int type, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        activity.skipIntentForResult(ChangeAccountInfoActivity.class, bundle, requestCode);
    }

    /**
     * Same launch from a fragment, through the fragment's skipIntentForResult.
     */
    public static void skipTo(BaseFragment fragment, int type, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.skipIntentForResult(ChangeAccountInfoActivity.class, bundle, requestCode);
    }

    /**
     * Also passes the current number under the phone key. The send listener then refuses a new
     * number equal to it, showing a toast and stopping before any request.
     */
    public static void skipTo(BaseActivity activity, String oldPhone, int type, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putString("phone", oldPhone);
        activity.skipIntentForResult(ChangeAccountInfoActivity.class, bundle, requestCode);
    }

    /**
     * Outcome of the latest name check: true only when checkNameExist returned null data. The
     * rename submit refuses while it is false, and each new check overwrites it.
     */
    private boolean mNameAvailable;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without extras nothing is set up: no observers, no layout changes and no requests. Every
        // skipTo overload supplies them.
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            mType = extras.getInt(TYPE);
            mOldPhone = extras.getString("phone", "");
            // User info fills mPhone. The rename, change-password and set-password flows send
            // codes to that number and submit with it, because neither the send nor the submit
            // listener reads the phone field for them.
            mViewModel.getUserInfoLiveData().observe(this, resource -> {
                resource.handler(new OnCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean data) {
                        String mobile = data.getMobile();
                        mPhone = mobile;
                        // Fills the header per flow. Flows without a case here, such as
                        // set-password, keep the header text chosen in the setup switch below.
                        switch (mType) {
                            case TYPE_CHANGE_NAME:
                                String userName = data.getUser_name();
                                // Shows the availability-check button on the name row; the row
                                // itself is made visible in the setup switch.
                                binding.etName.tvSend.setVisibility(View.VISIBLE);
                                binding.tvSubContent.setText(userName);
                                binding.etPhone.setText(mobile);
                                break;
                            // Falls through on purpose: the change-phone flow adds its hints, then
                            // shares the masked number with the password and resume-phone flows;
                            // only those two prefill the phone.
                            case TYPE_CHANGE_PHONE://更换手机号 手机号
                                binding.etSms.etCode.setHint("请输入验证码");
                                binding.etPhone.setHint("请输入新的手机号");
                            case TYPE_CHANGE_PSW://修改密码 手机号
                            case TYPE_CHANGE_RESUME_PHONE://修改简历手机号 手机号
                                // string2MobileNo3 gives a masked form for display only; the
                                // unmasked value stays in mPhone for requests.
                                binding.tvSubContent.setText(StringUtils.string2MobileNo3(mobile));
                                if (mType != TYPE_CHANGE_PHONE) binding.etPhone.setText(mobile);
                                break;
                            case TYPE_BIND_PHONE:
                                break;
                        }
                    }
                });
            });
            mViewModel.getPicVerifyLiveData().observe(this, resource -> {
                resource.handler(new OnCallback<PicVerifyBean>() {
                    @Override
                    public void onSuccess(PicVerifyBean data) {
                        // mPicCode identifies the current picture and is sent with the typed
                        // answer in getCaptcha, so every refresh replaces it.
                        mPicCode = data.getCode();
                        // The image arrives as text. The part after the first comma is
                        // Base64-decoded into bytes, which Glide loads into the captcha view.
                        Glide.with(getContext()).load(Base64.decode(data.getImage().split(",")[1], Base64.DEFAULT))
                                .into(binding.etPic.ivVerify);
                    }
                });
            });
            // Second link of the send chain. Once getExistPhone succeeds, it asks for a captcha
            // token using mPicCode, the typed answer and the flow's code type.
            mViewModel.getExistPhoneLiveData().observe(this, resource -> {
                resource.handler(new OnCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        mViewModel.getCaptcha(mPhone, mPicCode, mPicVerify, mCodeType);
                    }
                });
            });
            // Third link of the chain. A captcha token triggers the SMS. A failure means the
            // picture answer was rejected: the input is cleared and a fresh picture is requested.
            mViewModel.getCaptchaLiveData().observe(this, resource -> {
                resource.handler(new OnCallback<CaptchaBean>() {
                    @Override
                    public void onSuccess(CaptchaBean captchaBean) {
                        // mPicLen is passed here as the length argument, the same value used when
                        // requesting the picture.
                        mViewModel.sendSmsCode(mPhone, captchaBean.getCaptcha(), mPicLen, mCodeType);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        //图形验证码错误
                        binding.etPic.etVerify.setText("");
                        ToastUtils.showShort("请输入正确的图形验证码");
                        // The new picture also replaces mPicCode through the picture observer, so
                        // the next attempt pairs the right code with the new answer.
                        mViewModel.getPicVerify(mPicLen);
                    }
                });
            });
            mViewModel.getSmsCodeLiveData().observe(this, resource -> {
                resource.handler(new OnCallback<SmsBean>() {
                    @Override
                    public void onSuccess(SmsBean smsBean) {
                        // The server sets the SMS code length, and the input filter is rebuilt
                        // with it. For example, a length of 6 lets six digits be typed instead of
                        // the default four.
                        mSmsLen = smsBean.getVCode_len();
                        ToastUtils.showShort("验证码已发送");
                        // The send button stays disabled until the countdown observer reports
                        // completion, which prevents a second send during the wait.
                        binding.etSms.tvSend.setEnabled(false);
                        binding.etSms.etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mSmsLen)});
                        // Starts a countdown from 59; its ticks reach the countdown observer
                        // below.
                        mViewModel.sendCountDown(59);
                    }
                });
            });
            // Each tick shows the remaining value with a retry suffix, so 59 gives 59s后重试.
            // Completion re-enables the button and restores its original label.
            mViewModel.getCountDownLivaData().observe(this, bean -> {
                if (bean.isCompleted()) {
                    binding.etSms.tvSend.setEnabled(true);
                    binding.etSms.tvSend.setText("获取验证码");
                } else {
                    binding.etSms.tvSend.setText(bean.getMsg() + "s后重试");
                }
            });
            //手机号最大可输入的长度
            binding.etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPhoneLength)});
            // Caps the picture answer at mPicLen (four characters), the length asked for in
            // getPicVerify.
            binding.etPic.etVerify.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPicLen)});
            // Initial SMS filter at the default of four; the SMS observer replaces it after a
            // successful send.
            binding.etSms.etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mSmsLen)});
            // Theme colours for both send buttons and the submit button.
            MyThemeUtils.setTextViewColor(binding.etName.tvSend);
            MyThemeUtils.setTextViewColor(binding.etSms.tvSend);
            MyThemeUtils.setButtonBackground(binding.bt);
            // Per flow: sets the code type, titles, visible fields and the flow's own result
            // observers. Observers for other flows are not registered, so their results have no
            // handler here.
            switch (mType) {
                case TYPE_CHANGE_NAME:
                    // Each flow passes its own code type to getCaptcha and sendSmsCode. The two
                    // password flows (change and set) share one value.
                    mCodeType = 85;
                    binding.titleAccount.tvTitle.setText("修改用户名");
                    binding.tvSubTitle.setText("当前登录账号");
                    binding.etName.cslVerifyCode.setVisibility(View.VISIBLE);
                    binding.etName.etCode.setHint("请输入新的用户名");
                    binding.etName.etCode.setInputType(InputType.TYPE_CLASS_TEXT);
                    binding.etName.tvSend.setText("检查是否可用");
                    // Availability results arrive here after the name check button calls
                    // checkNameExist.
                    mViewModel.getCheckNameExistLiveData().observe(this, new androidx.lifecycle.Observer<Resource<Object>>() {
                        @Override
                        public void onChanged(Resource<Object> objectResource) {
                            objectResource.handler(new OnCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    // Null data means the name is free; any other payload means it
                                    // is taken.
                                    if (data == null) {
                                        ToastUtils.showShort("新的用户名可用");
                                        mNameAvailable = true;
                                    } else {
                                        ToastUtils.showShort("该用户名已存在，请更换");
                                        mNameAvailable = false;
                                    }
                                }
                            });
                        }
                    });
                    mViewModel.getChangeUserNameLiveData().observe(this, resource -> {
                        resource.handler(new OnCallback<UserNameBean>() {
                            @Override
                            public void onSuccess(UserNameBean data) {
                                // Only an ok payload closes the screen with RESULT_OK; otherwise
                                // the screen stays open for another try.
                                if (data.isOk()) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        });
                    });
                    break;
                case TYPE_CHANGE_PHONE:
                    mCodeType = 86;
                    binding.titleAccount.tvTitle.setText("修改手机号");
                    binding.tvSubTitle.setText("当前绑定手机号");
                    // Second step of the phone change. A verified SMS code triggers
                    // changeUserPhone with the number read from the field at submit.
                    mViewModel.getVerifySmsCodeLiveData().observe(this, resource -> {
                        resource.handler(new OnCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                mViewModel.changeUserPhone(mPhone);
                            }
                        });
                    });
                    mViewModel.getChangeUserPhoneLiveData().observe(this, resource -> {
                        resource.handler(new OnCallback<UserPhoneBean>() {
                            @Override
                            public void onSuccess(UserPhoneBean data) {
                                if (data.isOk()) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        });
                    });
                    break;
                case TYPE_CHANGE_PSW:
                    mCodeType = 84;
                    binding.titleAccount.tvTitle.setText("修改密码");
                    binding.tvSubTitle.setText("当前登录账号");
                    binding.etNewPsw.setVisibility(View.VISIBLE);
                    binding.etPswAgain.setVisibility(View.VISIBLE);
                    mViewModel.getChangePswLiveData().observe(this, resource -> {
                        resource.handler(new OnCallback<ChangePswBean>() {
                            @Override
                            public void onSuccess(ChangePswBean data) {
                                if (data.isOk()) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        });
                    });
                    break;
                case TYPE_BIND_PHONE:
                    // Binding reuses the verify-then-changeUserPhone chain of the phone change,
                    // but its success handler also stores a token.
                    mCodeType = 88;
                    binding.titleAccount.tvTitle.setText("绑定手机号");
                    binding.etPhone.setHint("请输入手机号");
                    binding.bt.setText("立即绑定");
                    binding.tvSubTitle.setVisibility(View.GONE);
                    binding.tvSubContent.setVisibility(View.GONE);
                    mViewModel.getVerifySmsCodeLiveData().observe(this, resource -> {
                        resource.handler(new OnCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                mViewModel.changeUserPhone(mPhone);
                            }
                        });
                    });
                    mViewModel.getChangeUserPhoneLiveData().observe(this, resource -> {
                        resource.handler(new OnCallback<UserPhoneBean>() {
                            @Override
                            public void onSuccess(UserPhoneBean data) {
                                if (data.isOk()) {
                                    // Replaces the stored token with the one in the response
                                    // before returning RESULT_OK.
                                    SystemConst.setToken(data.getToken());
                                    ToastUtils.showShort("绑定成功");
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        });
                    });
                    break;
                case TYPE_SET_PSW:
                    // Same code type and layout as the password change; its success handler
                    // additionally stores the returned token.
                    mCodeType = 84;
                    binding.titleAccount.tvTitle.setText("设置密码");
                    binding.tvSubTitle.setText("当前登录账号");
                    binding.etNewPsw.setVisibility(View.VISIBLE);
                    binding.etPswAgain.setVisibility(View.VISIBLE);
                    mViewModel.getChangePswLiveData().observe(this, resource -> {
                        resource.handler(new OnCallback<ChangePswBean>() {
                            @Override
                            public void onSuccess(ChangePswBean data) {
                                if (data.isOk()) {
                                    ToastUtils.showShort("设置成功");
                                    SystemConst.setToken(data.getToken());
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        });
                    });
                    break;
                case TYPE_RESET_PSW:
                    // Reset takes the number from the phone field rather than from user info, and
                    // hides the account header.
                    mCodeType = 83;
                    binding.titleAccount.tvTitle.setText("找回密码");
                    binding.etPhone.setHint("请输入手机号");
                    binding.tvSubTitle.setVisibility(View.GONE);
                    binding.tvSubContent.setVisibility(View.GONE);
                    binding.etNewPsw.setVisibility(View.VISIBLE);
                    binding.etPswAgain.setVisibility(View.VISIBLE);
                    mViewModel.getRestPswLiveData().observe(this, resource -> {
                        resource.handler(new OnCallback<ForgetPswBean>() {
                            @Override
                            public void onSuccess(ForgetPswBean data) {
                                if (data.isOk()) {
                                    SystemConst.setToken(data.getToken());
                                    ToastUtils.showShort("设置成功");
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        });
                    });
                    break;
                // Verifies the SMS code like the account phone change, then calls
                // changeResumePhone instead of changeUserPhone.
                case TYPE_CHANGE_RESUME_PHONE:
                    mCodeType = 87;
                    binding.titleAccount.tvTitle.setText("修改手机号");
                    binding.tvSubTitle.setVisibility(View.GONE);
                    binding.tvSubContent.setVisibility(View.GONE);
                    mViewModel.getVerifySmsCodeLiveData().observe(this, resource -> {
                        resource.handler(new OnCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                mViewModel.changeResumePhone(mPhone);
                            }
                        });
                    });
                    mViewModel.getChangeResumePhoneLiveData().observe(this, resource -> {
                        resource.handler(new OnCallback<UserPhoneBean>() {
                            @Override
                            public void onSuccess(UserPhoneBean data) {
                                if (data.isOk()) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        });
                    });
                    break;
            }
            // All observers above are registered before these requests start. User info is fetched
            // only when logged in; flows that type the number do not depend on it.
            if (isLogin()) mViewModel.getUserInfo();
            // Every flow loads its first picture captcha here.
            getPic();
        }
    }

    /**
     * Left empty; all requests start from initData.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void setListener() {
        binding.titleAccount.ivLeft.setOnClickListener(v -> {
            finish();
        });
        binding.tvTips.setOnClickListener(v -> {
            // The tips text opens KefuActivity.
            skipIntent(KefuActivity.class);
        });
        binding.etPic.ivVerify.setOnClickListener(v -> {
            // Tapping the picture requests a new one, which also replaces mPicCode.
            getPic();
        });
        // First link of the send chain: reads the picture answer, settles mPhone, validates it and
        // calls getExistPhone. The observers carry on from there.
        binding.etSms.tvSend.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(v);
            //读取输入的图形验证码
            mPicVerify = getStringByUI(binding.etPic.etVerify);
            // Only the flows that type a number read the phone field. The rename and both
            // password-change flows keep the mPhone loaded from user info.
            switch (mType) {
                case TYPE_CHANGE_PHONE:
                    if (TextUtils.isEmpty(mPhone = getStringByUI(binding.etPhone))) {
                        ToastUtils.showShort("请输入新的手机号");
                        return;
                    }
                    break;
                case TYPE_BIND_PHONE:
                    if (TextUtils.isEmpty(mPhone = getStringByUI(binding.etPhone))) {
                        ToastUtils.showShort("请输入手机号");
                        return;
                    }
                    break;
                case TYPE_RESET_PSW:
                    if (TextUtils.isEmpty(mPhone = getStringByUI(binding.etPhone))) {
                        ToastUtils.showShort("请输入手机号");
                        return;
                    }
                    break;
                case TYPE_CHANGE_RESUME_PHONE:
                    if (TextUtils.isEmpty(mPhone = getStringByUI(binding.etPhone))) {
                        ToastUtils.showShort("请输入手机号");
                        return;
                    }
                    break;
            }
            // Whatever its source, the number must match SystemConst.PHONE_REGEX before anything
            // is sent.
            if (!mPhone.matches(mPhoneRegex)) {
                ToastUtils.showShort("请输入正确的手机号");
                return;
            }
            // Blocks reuse of the number passed through skipTo. The check is skipped when no old
            // number was given.
            if (!TextUtils.isEmpty(mOldPhone) && mOldPhone.equals(mPhone)) {
                ToastUtils.showShort("请输入不同的手机号");
                return;
            }
            mViewModel.getExistPhone(mPhone);
        });
        // Stores the typed name in mName before checking it; the rename submit later sends this
        // stored value.
        binding.etName.tvSend.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(view);
            if (TextUtils.isEmpty(mName = getStringByUI(binding.etName.etCode))) {
                ToastUtils.showShort("请输入新的用户名");
                return;
            }
            mViewModel.checkNameExist(mName);
        });
        // Validates the flow's fields in order and stops at the first failure with a toast. Valid
        // input starts the flow's final request.
        binding.bt.setOnClickListener(v -> {
            switch (mType) {
                case TYPE_CHANGE_NAME:
                    //新的用户名
                    String newName = getStringByUI(binding.etName.etCode);
                    // mName is set only by the check button, so an empty value means no check has
                    // run. The toast wording depends on whether something has been typed.
                    if (TextUtils.isEmpty(mName)) {
                        if (TextUtils.isEmpty(newName)) {
                            ToastUtils.showShort("请输入新的用户名");
                        } else {
                            ToastUtils.showShort("请检查新的用户名是否可用");
                        }
                        return;
                    } else {
                        // Relies on the latest check. The name sent is mName captured at that
                        // check, not newName.
                        if (mNameAvailable) {
                            if (TextUtils.isEmpty(mPicVerify = getStringByUI(binding.etPic.etVerify))) {
                                ToastUtils.showShort("请输入图形验证码");
                                return;
                            }
                            if (TextUtils.isEmpty(mSmsCode = getStringByUI(binding.etSms.etCode))) {
                                ToastUtils.showShort("请输入手机验证码");
                                return;
                            }
                            // Sends with the phone loaded from user info, together with the typed
                            // SMS code.
                            mViewModel.changeUserName(mPhone, mSmsCode, mName);
                        } else {
                            ToastUtils.showShort("请检查新的用户名是否可用");
                            return;
                        }
                    }
                    break;
                case TYPE_CHANGE_PHONE:
                    if (TextUtils.isEmpty(mPhone = getStringByUI(binding.etPhone))) {
                        ToastUtils.showShort("请输入新的手机号");
                        return;
                    }
                    if (!mPhone.matches(mPhoneRegex)) {
                        ToastUtils.showShort("请输入正确的手机号");
                        return;
                    }
                    //图形验证码
                    if (TextUtils.isEmpty(mPicVerify = getStringByUI(binding.etPic.etVerify))) {
                        ToastUtils.showShort("请输入图形验证码");
                        return;
                    }
                    if (TextUtils.isEmpty(mSmsCode = getStringByUI(binding.etSms.etCode))) {
                        ToastUtils.showShort("请输入手机验证码");
                        return;
                    }
                    // This only verifies the code; the verify observer registered in initData then
                    // issues the actual change.
                    mViewModel.verifySmsCode(mPhone, mSmsCode);
                    break;
                case TYPE_CHANGE_PSW:
                case TYPE_SET_PSW:
                    String newPsw = getStringByUI(binding.etNewPsw);
                    if (TextUtils.isEmpty(newPsw)) {
                        ToastUtils.showShort("请输入新的密码");
                        return;
                    }
                    String rePsw = getStringByUI(binding.etPswAgain);
                    if (TextUtils.isEmpty(rePsw)) {
                        ToastUtils.showShort("再次输入新的密码");
                        return;
                    }
                    // Both entries must match exactly; for example, abc123 and abc124 stop here
                    // with the mismatch toast.
                    if (!newPsw.equals(rePsw)) {
                        ToastUtils.showShort("两次密码不一致");
                        return;
                    }
                    if (TextUtils.isEmpty(mPicVerify = getStringByUI(binding.etPic.etVerify))) {
                        ToastUtils.showShort("请输入图形验证码");
                        return;
                    }
                    if (TextUtils.isEmpty(mSmsCode = getStringByUI(binding.etSms.etCode))) {
                        ToastUtils.showShort("请输入手机验证码");
                        return;
                    }
                    // The picture answer is required here, but only the phone, SMS code and new
                    // password are passed.
                    mViewModel.changePsw(mPhone, mSmsCode, newPsw);
                    break;
                case TYPE_BIND_PHONE:
                case TYPE_CHANGE_RESUME_PHONE:
                    // Bind and resume-phone share these checks. The verify observer registered for
                    // mType decides between changeUserPhone and changeResumePhone.
                    if (TextUtils.isEmpty(mPhone = getStringByUI(binding.etPhone))) {
                        ToastUtils.showShort("请输入手机号");
                        return;
                    }
                    if (!mPhone.matches(mPhoneRegex)) {
                        ToastUtils.showShort("请输入正确的手机号");
                        return;
                    }
                    //图形验证码
                    if (TextUtils.isEmpty(mPicVerify = getStringByUI(binding.etPic.etVerify))) {
                        ToastUtils.showShort("请输入图形验证码");
                        return;
                    }
                    if (TextUtils.isEmpty(mSmsCode = getStringByUI(binding.etSms.etCode))) {
                        ToastUtils.showShort("请输入手机验证码");
                        return;
                    }
                    mViewModel.verifySmsCode(mPhone, mSmsCode);
                    break;
                case TYPE_RESET_PSW:
                    // Reset checks the passwords first, then the typed number, the picture answer
                    // and the SMS code.
                    String newPsw1 = getStringByUI(binding.etNewPsw);
                    if (TextUtils.isEmpty(newPsw1)) {
                        ToastUtils.showShort("请输入新的密码");
                        return;
                    }
                    String rePsw1 = getStringByUI(binding.etPswAgain);
                    if (TextUtils.isEmpty(rePsw1)) {
                        ToastUtils.showShort("再次输入新的密码");
                        return;
                    }
                    if (!newPsw1.equals(rePsw1)) {
                        ToastUtils.showShort("两次密码不一致");
                        return;
                    }
                    if (TextUtils.isEmpty(mPhone = getStringByUI(binding.etPhone))) {
                        ToastUtils.showShort("请输入手机号");
                        return;
                    }
                    if (!mPhone.matches(mPhoneRegex)) {
                        ToastUtils.showShort("请输入正确的手机号");
                        return;
                    }
                    //图形验证码
                    if (TextUtils.isEmpty(mPicVerify = getStringByUI(binding.etPic.etVerify))) {
                        ToastUtils.showShort("请输入图形验证码");
                        return;
                    }
                    if (TextUtils.isEmpty(mSmsCode = getStringByUI(binding.etSms.etCode))) {
                        ToastUtils.showShort("请输入手机验证码");
                        return;
                    }
                    // The typed number, SMS code and new password go to resetPsw; its observer
                    // stores the token and finishes.
                    mViewModel.resetPsw(mPhone, mSmsCode, newPsw1);
                    break;
            }
        });
    }

    @Override
    protected ActivityChangeAccountInfoBinding getViewBinding() {
        // Inflates the generated binding that every binding reference in this class uses.
        return ActivityChangeAccountInfoBinding.inflate(getLayoutInflater());
    }

    /**
     * Requests a picture captcha of mPicLen characters. The result arrives in the picture observer
     * set up in initData.
     */
    public void getPic() {
        mViewModel.getPicVerify(mPicLen);
    }
}
