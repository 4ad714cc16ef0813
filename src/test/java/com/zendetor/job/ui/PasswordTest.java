/*
 * Covers the three flows of ChangeAccountInfoActivity: setting a password from the mine page,
 * resetting a forgotten password from login, and changing the resume phone. Each test fills the
 * form with the shared helpers, submits, waits for the screen to finish, and checks the effect in
 * SystemConst, by logging in again, or in the stub server. sendCode can only run after the picture
 * code exists, because its answer must be entered before the SMS request.
 */
package com.zendetor.job.ui;

import android.content.Intent;

import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PasswordTest extends AccountCase {

    /**
     * Waits for the picture code and enters its answer, then asks for the SMS. A disabled send
     * button is taken as the sign that the request went out, and the code delivered to the phone
     * is returned.
     */
    String sendCode(ChangeAccountInfoActivity cai, String phone) {
        await(() -> cai.mPicCode != null);
        cai.binding.etPic.etVerify.setText(picture(cai.mPicCode));
        cai.binding.etSms.tvSend.performClick();
        await(() -> !cai.binding.etSms.tvSend.isEnabled());
        return sms(phone);
    }

    /**
     * Both password fields get the same value so the match check passes.
     */
    void newPassword(ChangeAccountInfoActivity cai, String password) {
        cai.binding.etNewPsw.setText(password);
        cai.binding.etPswAgain.setText(password);
    }

    @Test
    public void setsAPasswordFromTheMinePage() {
        // Logged out, the set-password link leads to login first; after login the same link opens
        // the change screen.
        start().findViewById(R.id.tv_set_psw).performClick();
        login(next(main, LoginActivity.class), "13800000001", "123456");
        main.findViewById(R.id.tv_set_psw).performClick();
        ChangeAccountInfoActivity cai = next(main, ChangeAccountInfoActivity.class);
        assertEquals("设置密码", cai.binding.titleAccount.tvTitle.getText().toString());
        newPassword(cai, "abc123");
        // The user's phone must have loaded before the SMS is requested.
        await(() -> cai.mPhone != null);
        cai.binding.etSms.etCode.setText(sendCode(cai, "13800000001"));
        // The token is kept so the test can check that setting a password replaces it.
        String oldToken = SystemConst.getToken();
        cai.binding.bt.performClick();
        await(cai::isFinishing);
        assertEquals("设置成功", toast());
        assertEquals(false, oldToken.equals(SystemConst.getToken()));
        // Logging in with the new password proves that the server stored it.
        login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000001", "abc123");
    }

    @Test
    public void resetsAForgottenPasswordFromLogin() {
        start().findViewById(R.id.tv_account_setting).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        login.binding.tvForget.performClick();
        ChangeAccountInfoActivity cai = next(login, ChangeAccountInfoActivity.class);
        assertEquals("找回密码", cai.binding.titleAccount.tvTitle.getText().toString());
        // Opening the reset screen while logged out must show no toast.
        settle();
        assertNull(toast());
        newPassword(cai, "abc123");
        cai.binding.etPhone.setText("13800000002");
        cai.binding.etSms.etCode.setText(sendCode(cai, "13800000002"));
        cai.binding.bt.performClick();
        await(cai::isFinishing);
        AccountSettingsTest.back(cai, login);
        await(login::isFinishing);
        // After the reset, SystemConst holds user type 2.
        assertEquals(2, SystemConst.getUserType());
        login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000002", "abc123");
    }

    @Test
    public void changesTheResumePhone() {
        start().findViewById(R.id.tv_account_setting).performClick();
        login(next(main, LoginActivity.class), "13800000001", "123456");
        // The phone-change mode is chosen by the type extra instead of navigation.
        ChangeAccountInfoActivity cai = Robolectric.buildActivity(ChangeAccountInfoActivity.class,
                new Intent().putExtra("type", ChangeAccountInfoActivity.TYPE_CHANGE_RESUME_PHONE)).setup().get();
        // The field is overwritten only after the current phone has been filled in, so the load
        // cannot replace the new value.
        await(() -> cai.binding.etPhone.length() > 0);
        cai.binding.etPhone.setText("13900000007");
        cai.binding.etSms.etCode.setText(sendCode(cai, "13900000007"));
        cai.binding.bt.performClick();
        await(cai::isFinishing);
        // The new phone must be stored as the mobile of the server's first resume.
        assertEquals("13900000007", server.array("resumes", "resumes").get(0).getAsJsonObject().get("mobile").getAsString());
    }
}
