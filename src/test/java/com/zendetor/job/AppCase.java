/*
 * Gives Robolectric tests a fresh StubServer per test, points HttpUtils at it and resets the
 * shared tap guard, then shuts open screens and the server down afterwards. The static helpers
 * drive the app from a test: they run the main looper until server answers land, click views by
 * their text, and read toasts, started screens and shown text.
 */
package com.zendetor.job;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PermissionGroupInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.ActivityUtils;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.utils.click.ClickUtils;
import com.zendetor.job.utils.http.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each test runs the app against a fresh stand-in server on a free port of this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through port().
        server = new StubServer().start(0);
        // The trailing slash matters, because HttpUtils appends paths such as "api/site/host"
        // directly.
        HttpUtils.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
        SystemConst.setShowGuide(false);
        // the clock starts over in each test: forget the last test's taps in the tap guard
        Field lastClick = ClickUtils.class.getDeclaredField("sLastClick");
        lastClick.setAccessible(true);
        // This is far in the past but only halfway: now minus this value is about 2^62, well over
        // 500 ms, whereas Long.MIN_VALUE itself would overflow the subtraction to a negative and
        // drop the first tap.
        lastClick.setLong(null, Long.MIN_VALUE / 2);
    }

    @After
    public void stopServer() {
        // the screens a test leaves open stop listening, so their late answers reach no later test
        for (Activity activity : ActivityUtils.getActivityList()) {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        }
        server.stop();
    }

    /** Runs the main looper until the condition holds, as server answers arrive. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the tasks queued on the main looper, such as the posts HttpUtils's deliver
            // makes from OkHttp threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails the test once 10 seconds pass without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The short sleep gives the server and OkHttp threads time to answer.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Clicks the view showing this text in the latest dialog (popups are dialogs here). */
    public static void clickInDialog(String text) {
        assertTrue("no view shows " + text, click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** Clicks the first view under root that shows this text. */
    public static boolean click(View root, String text) {
        // Only an exact text on a shown view matches, searched depth-first. performClick returns
        // false for a view without a click listener, and the search then goes on through the rest
        // of the tree.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own), or null. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        // Reads the text inside the toast's view, trimmed of surrounding whitespace.
        return toast == null ? null : shadowOf(toast.getView()).innerText().trim();
    }

    /** Starts the screen the activity started last, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the queue, and setup runs the new screen
        // through create, start and resume.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The text a view shows: a text view's own, or all shown text under it, a line each. */
    public static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        // Only VISIBLE children count, each followed by a newline, so TextViews "A", gone "B" and
        // "C" give "A\nC\n"; a nested group adds an extra blank line after its own lines.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE) {
                out.append(text(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return out.toString();
    }

    /** The location permission group, which the permission prompts' settings dialog names. */
    public static void locationPermissionGroup() {
        PermissionGroupInfo group = new PermissionGroupInfo();
        group.name = "android.permission-group.LOCATION";
        group.labelRes = R.string.app_name;
        group.icon = R.drawable.ic_launcher;
        // Adds the group to the shadow package manager, labelled and iconed with the app's own
        // resources.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionGroupInfo(group);
    }

    /** Lets pending answers arrive for a moment. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        // Always waits the full 300 ms, running the main looper meanwhile.
        await(() -> System.currentTimeMillis() > end);
    }
}
