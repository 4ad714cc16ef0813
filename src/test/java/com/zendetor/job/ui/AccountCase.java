/*
 * Shared steps for account-screen tests, built on AppCase. start() opens the shell and switches to
 * the mine tab once the server config has arrived. settings() then logs in through the screen that
 * the first tap opens, and taps again to reach account settings. Screens opened by taps are picked
 * up with next(), finished screens are destroyed through the instrumentation, and dialogs are
 * searched by walking their view tree for a text. Verification codes are read from the server
 * through Codes, and a WeChat reply is simulated through the SDK's message channel. The main field
 * is set by start() and read by settings(), so start() must run first.
 */
package com.zendetor.job.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zendetor.job.AppCase;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.renletro.wxapi.WXEntryActivity;
import stubserver.Codes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the account screens: open what a tap started, tap in dialogs, read codes. */
abstract class AccountCase extends AppCase {

    MainActivity main;

    /** Starts the app, waits for its config and opens the mine page. */
    MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab bar is tapped only after the config has a name; the await holds until getName()
        // is non-null.
        await(() -> SystemConst.getConfig().getName() != null);
        click(main.findViewById(R.id.ll_tabs), "我的");
        return main;
    }

    /** From the mine page's row: logs in when asked, then opens the account settings. */
    AccountSettingActivity settings(String phone) {
        start().findViewById(R.id.tv_account_setting).performClick();
        // While logged out, the first tap on the row opens LoginActivity. Every account these
        // tests use has the password 123456.
        login(next(main, LoginActivity.class), phone, "123456");
        // The same row, tapped again after login, now opens the settings screen.
        main.findViewById(R.id.tv_account_setting).performClick();
        AccountSettingActivity settings = next(main, AccountSettingActivity.class);
        // The password row gets its value from a load after the screen opens, so a non-empty value
        // is taken as the sign that the settings data has arrived.
        await(() -> settings.binding.changePsw.tvSettingValue.length() > 0);
        return settings;
    }

    static void login(LoginActivity login, String phone, String password) {
        login.binding.etPhone.setText(phone);
        login.binding.etPassword.setText(password);
        // The login button is pressed only after both fields are filled; closed() then waits for
        // the screen to finish.
        login.binding.btLogin.performClick();
        closed(login);
    }

    /** Waits for the screen to finish, then destroys it as Android does, so it hears no more events. */
    static void closed(Activity screen) {
        await(screen::isFinishing);
        // finish() only marks the activity, so the destroy step of its lifecycle is run here by
        // hand.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
    }

    /** WeChat, which isn't here, answers a login with this auth code (null: the user cancelled) through the app's wxapi.WXEntryActivity. */
    static void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // A null code stands for a cancelled login, so the response carries ERR_USER_CANCEL; any
        // other code gets ERR_OK.
        resp.errCode = code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The message is addressed to this app's own package, so the SDK's send starts an activity
        // inside this app.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = new Bundle();
        // The response is written into the bundle that travels with the message, just as the SDK
        // packs it.
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The shadow application records the intent that send() started instead of launching it,
        // so it can be checked and built here.
        Intent fromWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent resolves to an activity alias, so the real class is compared through
        // targetActivity.
        assertEquals(WXEntryActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(fromWeChat, 0).activityInfo.targetActivity);
        // The entry activity handles the response during setup and finishes at once; the assertion
        // shows it did not stay open.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get().isFinishing());
    }

    String picture(String key) {
        // Returns the picture code that the server issued under this key.
        return Codes.picture(server, key);
    }

    /** Waits for the SMS code the server sent to the phone. */
    String sms(String phone) {
        // The code is read twice: once while polling until it exists, then once more to return it.
        await(() -> Codes.sms(server, phone) != null);
        return Codes.sms(server, phone);
    }

    /** Taps the view with this text in the dialog on top. */
    static void tap(String text) {
        clickInDialog(text);
        // Runs the main looper dry, so the tap's handlers (closing the dialog, sending a request)
        // have run before the test goes on.
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for a dialog that shows this text. */
    static void awaitDialog(String text) {
        // Both a dialog and a matching text are needed, so an older dialog without the text keeps
        // the wait going.
        await(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * given one. contentEquals also matches styled text. It returns null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof test sits in the loop condition, so a plain View ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps after a pause, past the guard against quick repeated taps. */
    static void tapLater(View view) {
        // Only the main looper's clock moves by 600 ms; no real time passes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
