package com.zendetor.job.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zendetor.job.AppCase;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.utils.click.ClickUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Codes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the account screens: open what a tap started, tap in dialogs, read codes. */
abstract class AccountCase extends AppCase {

    MainActivity main;

    @Before
    public void freshClicks() throws Exception {
        java.lang.reflect.Field last = ClickUtils.class.getDeclaredField("sLastClick");
        last.setAccessible(true);
        last.set(null, Long.MIN_VALUE / 2);
    }

    /** Starts the app and waits for its config. */
    MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> SystemConst.getConfig().getName() != null);
        return main;
    }

    /** Opens the screen the activity started last, checking its class. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** From the mine page's row: logs in when asked, then opens the account settings. */
    AccountSettingActivity settings(String phone) {
        start().findViewById(R.id.tv_account_setting).performClick();
        login(follow(main, LoginActivity.class), phone, "123456");
        main.findViewById(R.id.tv_account_setting).performClick();
        AccountSettingActivity settings = follow(main, AccountSettingActivity.class);
        await(() -> settings.binding.changePsw.tvSettingValue.length() > 0);
        return settings;
    }

    static void login(LoginActivity login, String phone, String password) {
        login.binding.etPhone.setText(phone);
        login.binding.etPassword.setText(password);
        login.binding.btLogin.performClick();
        await(login::isFinishing);
    }

    String picture(String key) {
        return Codes.picture(server, key);
    }

    /** Waits for the SMS code the server sent to the phone. */
    String sms(String phone) {
        await(() -> Codes.sms(server, phone) != null);
        return Codes.sms(server, phone);
    }

    /** Taps the view with this text in the dialog on top. */
    static void tap(String text) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for a dialog that shows this text. */
    static void awaitDialog(String text) {
        await(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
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
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The text of the last toast (ToastUtils shows it in a view of its own). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = text(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
