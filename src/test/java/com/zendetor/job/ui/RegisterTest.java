/*
 * Exercises registration: person and company accounts, WeChat sign-up by an unbound user, a phone
 * already taken, and refusals for a missing agreement or a wrong code. openRegister goes from the
 * mine page through login to the register screen and keeps the login screen, so successful tests
 * can back out through it to main. fill enters the form, answers the picture code and asks for the
 * SMS, returning the code sent. Successful tests then check SystemConst and the refreshed mine
 * page.
 */
package com.zendetor.job.ui;

import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AccountCase {

    /**
     * The login screen that register was opened from, kept so the tests can back out through it.
     */
    LoginActivity login;

    /** From the mine page's login screen to the register screen of the type. */
    RegisterActivity openRegister(int linkId) {
        start().findViewById(R.id.tv_account_setting).performClick();
        login = next(main, LoginActivity.class);
        login.findViewById(linkId).performClick();
        return next(login, RegisterActivity.class);
    }

    /** Fills the form and asks for the SMS code, as the user does; returns the code sent. */
    String fill(RegisterActivity reg, String company, String name, String phone) {
        await(() -> reg.mPicCode != null);
        reg.binding.etCompany.setText(company);
        reg.binding.etName.setText(name);
        reg.binding.etPhone.setText(phone);
        reg.binding.etPicVerify.setText(picture(reg.mPicCode));
        reg.binding.msgVerify.tvSend.performClick();
        // A disabled send button is taken as the sign that the SMS request went out.
        await(() -> !reg.binding.msgVerify.tvSend.isEnabled());
        return sms(phone);
    }

    @Test
    public void registersAPerson() {
        RegisterActivity reg = openRegister(R.id.tv_register_person);
        assertEquals("注册个人帐号", reg.binding.titelRegister.tvTitle.getText().toString());
        // A person account leaves the company empty.
        reg.binding.msgVerify.etCode.setText(fill(reg, "", "wangwu", "13700000001"));
        reg.binding.cbAgreement.setChecked(true);
        tapLater(reg.binding.btRegister);
        await(reg::isFinishing);
        assertEquals(1, SystemConst.getUserType());
        assertEquals("wangwu", SystemConst.getUserInfoBean().getUser_name());
        assertTrue(SystemConst.getToken().length() > 0);
        AccountSettingsTest.back(reg, login);
        await(login::isFinishing);
        AccountSettingsTest.back(login, main);
        // The mine fragment, found by its "/mine" tag, must show the new name once it refreshes.
        await(() -> "wangwu".equals(text(main.getSupportFragmentManager().findFragmentByTag("/mine").requireView().findViewById(R.id.tv_name))));
    }

    @Test
    public void registersACompany() {
        RegisterActivity reg = openRegister(R.id.tv_register_company);
        assertEquals("注册企业帐号", reg.binding.titelRegister.tvTitle.getText().toString());
        reg.binding.msgVerify.etCode.setText(fill(reg, "星河科技", "hr_xinghe", "13700000002"));
        reg.binding.cbAgreement.setChecked(true);
        tapLater(reg.binding.btRegister);
        await(reg::isFinishing);
        assertEquals(2, SystemConst.getUserType());
        assertEquals("hr_xinghe", SystemConst.getUserInfoBean().getUser_name());
        // back on the mine page, the new company shows like a seeded one
        AccountSettingsTest.back(reg, login);
        await(login::isFinishing);
        AccountSettingsTest.back(login, main);
        // Waits for both the company name on the mine page and the fetched user bean with the new
        // username.
        await(() -> "星河科技".contentEquals(((TextView) main.findViewById(R.id.tv_company_name)).getText())
                && SystemConst.getUserBean() != null && "hr_xinghe".equals(SystemConst.getUserBean().getMember().getUid_username()));
    }

    @Test
    public void weChatRegistersAnUnboundUserWhoThenLogsInWithIt() {
        start().findViewById(R.id.tv_account_setting).performClick();
        login = next(main, LoginActivity.class);
        login.binding.tvWechatLogin.performClick();
        // A null answer to the first WeChat attempt must not produce the authorisation-failure
        // toast.
        weChatAnswers(null);
        settle();
        assertFalse("微信授权失败".equals(toast()));
        login.binding.tvWechatLogin.performClick();
        // The second answer stands for an account with no binding, so a dialog offers
        // registration.
        weChatAnswers("w1.1");
        awaitDialog("该微信未绑定帐号");
        tap("注册个人帐号");
        RegisterActivity reg = next(login, RegisterActivity.class);
        reg.binding.msgVerify.etCode.setText(fill(reg, "", "wangwu", "13700000001"));
        reg.binding.cbAgreement.setChecked(true);
        tapLater(reg.binding.btRegister);
        await(reg::isFinishing);
        AccountSettingsTest.back(reg, login);
        closed(login);
        // Clearing the stored user makes the next WeChat login start logged out. That login must
        // finish with user type 1 and RESULT_OK.
        SystemConst.clearUserInfo();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.binding.tvWechatLogin.performClick();
        weChatAnswers("w1.2");
        await(again::isFinishing);
        assertEquals(1, SystemConst.getUserType());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    @Test
    public void takenPhoneOffersLogin() {
        RegisterActivity reg = openRegister(R.id.tv_register_person);
        reg.binding.etPhone.setText("13800000001");
        // No picture code is entered, yet the taken-phone dialog still appears.
        reg.binding.msgVerify.tvSend.performClick();
        awaitDialog("手机号已存在，是否前往登录？");
        tap("前往登录");
        Intent login = shadowOf(reg).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries the taken phone so the login form can be filled in with it.
        assertEquals("13800000001", login.getStringExtra("phone"));
    }

    @Test
    public void refusesWithoutAgreementOrWithAWrongCode() {
        RegisterActivity reg = openRegister(R.id.tv_register_person);
        String code = fill(reg, "", "wangwu", "13700000001");
        // The entered code is chosen so that it always differs from the one sent.
        reg.binding.msgVerify.etCode.setText(code.equals("1111") ? "2222" : "1111");
        tapLater(reg.binding.btRegister);
        // Without the agreement ticked, registration is refused with a toast before the code is
        // checked.
        assertEquals("请勾选我已阅读并同意《用户协议》和《隐私政策》", toast());
        reg.binding.cbAgreement.setChecked(true);
        tapLater(reg.binding.btRegister);
        await(() -> "短信验证码错误".equals(toast()));
        assertFalse(reg.isFinishing());
        // After the wrong code the screen stays open and no token is stored.
        assertEquals("", SystemConst.getToken());
    }
}
