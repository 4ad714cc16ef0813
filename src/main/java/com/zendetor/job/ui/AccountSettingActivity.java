/*
 * Runs the account settings screen. initData labels the shared menu rows and registers observers
 * on the view model's LiveData for user info, WeChat binding and unbinding, and on the event bus
 * for WeChat authorization codes. It then calls loadData to request user info. The user-info
 * observer sets hasBindPhone, hasRealName and hasBindWechat. The click handlers in setListener
 * read these flags to choose between opening ChangeAccountInfoActivity, showing the bind-phone
 * dialog, or starting WeChat login or unbinding. Child screens opened with REQUEST_CHANGE or
 * REQUEST_REAL_NAME trigger a reload and pass RESULT_OK back to this screen's caller.
 */
package com.zendetor.job.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.bean.event.WechatRespEvent;
import com.zendetor.job.databinding.ActivityAccountSettingBinding;
import com.zendetor.job.ui.company.ResumeLabelActivity;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.IMUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.wechat.WeChatUtils;

public class AccountSettingActivity extends BaseActivity<MainViewModel, ActivityAccountSettingBinding> {

    /**
     * Both flags are set by the user-info response and stay false until it arrives. Before then,
     * taps on rows that need a phone open the bind-phone dialog.
     */
    boolean hasBindPhone;
    boolean hasRealName;

    /**
     * Boxed, so null means user info has not loaded yet. The WeChat row treats null the same as
     * unbound and starts login.
     */
    Boolean hasBindWechat;

    /**
     * Request codes for child screens. Only REQUEST_CHANGE and REQUEST_REAL_NAME are acted on in
     * onActivityResult.
     */
    public final static int REQUEST_CHANGE = 1;
    public final static int REQUEST_RESUME_LABEL = 2;
    public final static int REQUEST_REAL_NAME = 3;
    public final static int REQUEST_LOG_OFF = 4;

    /**
     * Started for a result so the caller can see the RESULT_OK set in onActivityResult after a
     * change.
     */
    public static void skipTo(BaseFragment fragment, int requestCode){
        fragment.skipIntentForResult(AccountSettingActivity.class, requestCode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("账号设置");
        binding.changeUserName.ivSetting.setVisibility(View.GONE);
        binding.changeUserName.tvSettingName.setText("修改用户名");
        binding.changePhone.ivSetting.setVisibility(View.GONE);
        binding.changePhone.tvSettingName.setText("修改手机号");
        binding.changePsw.ivSetting.setVisibility(View.GONE);
        binding.changePsw.tvSettingName.setText("修改密码");
        // Person accounts get the real-name row, which is visible only when the remote config
        // enables real-name auth. Other accounts get the resume label row instead.
        if (isPersonAccount()) {
            binding.cardVerify.ivSetting.setVisibility(View.GONE);
            binding.cardVerify.tvSettingName.setText("实名认证");
            binding.cardVerify.tvSettingValue.setText("未认证");
            binding.cardVerify.cslMenu.setVisibility(SystemConst.getConfig().getReal_name_auth() ? View.VISIBLE : View.GONE);
        } else {
            binding.resumeLabel.ivSetting.setVisibility(View.GONE);
            binding.resumeLabel.tvSettingName.setText("简历标签设置");
            binding.resumeLabel.cslMenu.setVisibility(View.VISIBLE);
        }
        binding.zhaohu.ivSetting.setVisibility(View.GONE);
        binding.zhaohu.tvSettingName.setText("打招呼语设置");

        // The initial switch state comes from the stored push preference.
        binding.swPush.setChecked(SystemConst.getPushOpen());

        binding.wechatBind.ivSetting.setVisibility(View.GONE);
        binding.wechatBind.cslMenu.setVisibility(View.VISIBLE);
        binding.wechatBind.tvSettingName.setText("绑定微信");
        binding.ivWechatTips.setVisibility(View.VISIBLE);
        binding.tvWechatTips.setVisibility(View.VISIBLE);
        binding.ivAccountSettingLine2.setVisibility(View.VISIBLE);

        MyThemeUtils.setButton(binding.btLogout, (float) 0.1);

        mViewModel.getUserInfoLiveData().observe(this, result ->
                result.handler(new OnCallback<UserInfoBean>() {

                    @Override
                    public void onSuccess(UserInfoBean data) {
                        // An empty mobile means no phone is bound. The username and phone rows
                        // then show unbound, the password row offers a reset, and the real-name
                        // flag is cleared.
                        if (data.getMobile().isEmpty()) {
                            hasBindPhone = false;
                            binding.changeUserName.tvSettingValue.setText("未绑定");
                            binding.changePhone.tvSettingValue.setText("未绑定");
                            binding.changePsw.tvSettingValue.setText("重置密码");
                            hasRealName = false;

                        } else {
                            hasBindPhone = true;
                            binding.changeUserName.tvSettingValue.setText(data.getUser_name());
                            binding.changePhone.tvSettingValue.setText("已绑定");
                            binding.changePsw.tvSettingValue.setText("修改密码");
                        }
                        hasBindWechat = data.isBind_wechat();
                        binding.wechatBind.tvSettingValue.setText(hasBindWechat ? "已绑定" : "未绑定");
                        // Non-person accounts have the username row hidden again on every
                        // successful load.
                        if (!isPersonAccount()) {
                            binding.changeUserName.cslMenu.setVisibility(View.GONE);
                        }
                        // is_real_name is a Boolean that may be null, and null counts as not
                        // verified. This check sets hasRealName in both branches, so it decides
                        // the final value on every load.
                        if (data.is_real_name() != null && data.is_real_name()) {
                            hasRealName = true;
                            binding.cardVerify.tvSettingValue.setText("已认证");
                        } else {
                            hasRealName = false;
                            binding.cardVerify.tvSettingValue.setText("未认证");
                        }
                    }

                }));

        // A WeChat authorization code from the event bus is exchanged for the WeChat user. That
        // user's unionid, openid and avatar URL are then sent to bind the account.
        LiveEventBus.get(WechatRespEvent.class).observe(this, event -> {
            WeChatUtils.getWechatUserByCode(event.code, bean -> {
                mViewModel.bindWechatByToken(bean.getUnionid(),bean.getOpenid(),bean.getHeadimgurl());
            });
        });

        // After a bind succeeds, loadData fetches user info again so the WeChat row text and flag
        // refresh.
        mViewModel.getBindWechatByTokenLiveData().observe(this,result ->
                result.handler(new OnCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(@org.jetbrains.annotations.Nullable UserInfoBean data) {
                        ToastUtils.showShort("绑定成功");
                        loadData();
                    }
                })
                );

        // An unbind is handled the same way: the reload flips hasBindWechat and the row label
        // back.
        mViewModel.getWechatUnBindLiveData().observe(this, result ->
                result.handler(new OnCallback<Object>() {
                    @Override
                    public void onSuccess(@org.jetbrains.annotations.Nullable Object data) {
                        ToastUtils.showShort("解绑成功");
                        loadData();
                    }
                })
                );

        // The delete row is hidden only when the config is explicitly false. Null or true shows
        // it. For example, a config without close_account leaves closeAccount null, so the row
        // appears.
        Boolean closeAccount = SystemConst.getConfig().getClose_account();
        if (closeAccount != null && closeAccount == false){
            binding.userDelete.getRoot().setVisibility(View.GONE);
        }else {
            binding.userDelete.getRoot().setVisibility(View.VISIBLE);
            binding.userDelete.ivSetting.setVisibility(View.GONE);
            binding.userDelete.tvSettingName.setText("注销账户");
        }

        // Triggers the first user-info request. The result arrives through the observer registered
        // above.
        loadData();
    }

    @Override
    public void loadData() {
        mViewModel.getUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both success paths reload account info and set this screen's own result to OK, so its
        // caller can refresh as well.
        if (requestCode == REQUEST_CHANGE && resultCode == RESULT_OK) {
            //修改账号信息成功回调
            loadData();
            setResult(RESULT_OK);
        }
        if (requestCode == REQUEST_REAL_NAME && resultCode == RESULT_OK) {
            //已认证成功后回调
            loadData();
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        // Changing the username, phone or password all require a bound phone. Without one, the
        // bind-phone dialog appears instead.
        binding.changeUserName.cslMenu.setOnClickListener(v -> {
            if (hasBindPhone) {
                ChangeAccountInfoActivity.skipTo(this, ChangeAccountInfoActivity.TYPE_CHANGE_NAME, REQUEST_CHANGE);
            } else {
                showBindPhone();
            }
        });
        binding.changePhone.cslMenu.setOnClickListener(v -> {
            if (hasBindPhone) {
                // When real-name auth is enabled and the user is verified, changing the phone
                // first warns that verification will be lost. Only confirming opens the change
                // screen.
                if (SystemConst.getConfig().getReal_name_auth()&&hasRealName) {
                    DialogUtils.INSTANCE.showMessage(
                            getContext(),
                            "修改手机号",
                            "修改手机号会导致实名认证状态丢失，是否确认修改",
                            "确认去修改",
                            "取消",
                            () -> ChangeAccountInfoActivity.skipTo(this, ChangeAccountInfoActivity.TYPE_CHANGE_PHONE, REQUEST_CHANGE)
                    );
                } else {
                    ChangeAccountInfoActivity.skipTo(this, ChangeAccountInfoActivity.TYPE_CHANGE_PHONE, REQUEST_CHANGE);
                }
            } else {
                showBindPhone();
            }
        });
        binding.changePsw.cslMenu.setOnClickListener(v -> {
            if (hasBindPhone) {
                ChangeAccountInfoActivity.skipTo(this, ChangeAccountInfoActivity.TYPE_CHANGE_PSW, REQUEST_CHANGE);
            } else {
                showBindPhone();
            }
        });
        binding.cardVerify.cslMenu.setOnClickListener(v -> {
            if (hasBindPhone) {
                // Already verified users get no action on tap. Unverified users must agree to the
                // notice before RealNameAuthActivity opens.
                if (!hasRealName) {

                    DialogUtils.INSTANCE.showMessage(
                            getContext(),
                            "提示",
                            "实名认证需要输入您的姓名与身份证信息。但是本平台不会存储您的身份信息，仅用于校验账号实名认证。\n\n您是否同意进行实名认证？",
                            "同意",
                            "取消",
                            () -> RealNameAuthActivity.skipTo(this,REQUEST_REAL_NAME),
                            null
                    );

                }
            } else {
                showBindPhone();
            }
        });
        binding.resumeLabel.cslMenu.setOnClickListener(v -> ResumeLabelActivity.skipTo(this, REQUEST_RESUME_LABEL));
        binding.zhaohu.cslMenu.setOnClickListener(v -> GreetPhraseActivity.skipTo(this));
        binding.swPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning push on saves at once, while turning it off asks first. Cancelling sets
                // the switch back to checked, which re-enters this listener with true and stores
                // push as open again.
                if (isChecked) {
                    SystemConst.setPushOpen(true);
                } else {
                    DialogUtils.INSTANCE.showMessage(
                            getContext(),
                            "提示",
                            "您确定要关闭推送提醒吗？\n您可能会错过面试提醒，可能无法及时收到消息等。",
                            "确定关闭",
                            "取消",
                            () -> {
                                SystemConst.setPushOpen(false);
                            },
                            () -> {
                                binding.swPush.setChecked(true);
                            }
                    );
                }
            }
        });
        binding.wechatBind.getRoot().setOnClickListener(v->{
            // Bound accounts are asked to confirm before wechatUnBind is called. Otherwise WeChat
            // login starts, and a later WechatRespEvent drives the binding in initData.
            if(hasBindWechat != null && hasBindWechat){
                DialogUtils.INSTANCE.showMessage(this,"微信绑定","当前账号已绑定微信，确认解绑吗？",
                        ()->{
                    mViewModel.wechatUnBind();
                        });

            }else{
                WeChatUtils.login();
            }
        });

        binding.userDelete.getRoot().setOnClickListener(v->{
            // LogOffActivity is started with REQUEST_LOG_OFF, which onActivityResult does not
            // handle.
            LogOffActivity.skipTo(this,REQUEST_LOG_OFF);
        });


        binding.btLogout.setOnClickListener(v->{
            // The primary colour is set on the XPopup class rather than on this popup, so both the
            // confirm and cancel callbacks restore the theme colour.
            XPopup.setPrimaryColor(getResources().getColor(R.color.color_E84C3D));
            ConfirmPopupView confirmPopupView = new XPopup.Builder(getContext())
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .borderRadius(DensityUtil.dp2px(getContext(), 8))
                    .asConfirm("提示", "是否退出登录", "取消", "退出", () -> {
                        XPopup.setPrimaryColor(MyThemeUtils.mMainColorRes);
                        // Logging out clears user info, keeps the privacy agreement marked as
                        // accepted, and logs out of IM. It then finishes every activity before
                        // opening MainActivity with an empty string and 1001.
                        clearUserInfo();
                        SystemConst.setAgreePrivacyAgreement(true);
                        IMUtils.logOut(null);
                        ActivityUtils.finishAllActivities();
                        MainActivity.skipTo(this,"",1001);
                    }, () -> {
                        XPopup.setPrimaryColor(MyThemeUtils.mMainColorRes);
                    }, false);
            setConfirmPopupView(confirmPopupView);
            confirmPopupView.show();
        });

    }

    /**
     * Shared by every row that needs a phone. Its button opens the bind-phone flow with
     * REQUEST_CHANGE, so a successful bind reloads info through onActivityResult.
     */
    public void showBindPhone(){
        DialogUtils.INSTANCE.showPicDialog(
                getContext(),
                R.drawable.bindphone,
                "您的账号尚未绑定手机号", "",
                "立即绑定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChangeAccountInfoActivity.skipTo(AccountSettingActivity.this, ChangeAccountInfoActivity.TYPE_BIND_PHONE, REQUEST_CHANGE);
                    }
                });
    }


    @Override
    protected ActivityAccountSettingBinding getViewBinding() {
        return ActivityAccountSettingBinding.inflate(getLayoutInflater());
    }



}
