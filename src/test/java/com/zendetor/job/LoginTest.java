/*
 * Logs in twice on the same login screen. A wrong password must leave the screen open and show the
 * server's message. The right password must finish the screen with RESULT_OK and leave SystemConst
 * holding a person account.
 */
package com.zendetor.job;

import android.app.Activity;

import com.zendetor.job.base.SystemConst;
import com.zendetor.job.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppCase {

    @Test
    public void aWrongPasswordShowsTheServersMessageAndTheRightOneLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.etPhone.setText("13800000001");
        login.binding.etPassword.setText("654321");
        login.binding.btLogin.performClick();
        // The message arrives only after the server replies, so the test waits for a toast before
        // comparing it.
        await(() -> toast() != null);
        assertEquals("账号或密码错误", toast());
        assertFalse(login.isFinishing());

        login.binding.etPassword.setText("123456");
        login.binding.btLogin.performClick();
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(SystemConst.USER_PERSON, SystemConst.getUserType());
    }
}
