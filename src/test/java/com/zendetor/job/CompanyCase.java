/*
 * Gives company-side tests a logged-in MainActivity and helpers over BaseQuickAdapter lists. list
 * awaits an exact row count and data reads the adapter's items. row finds the first matching item,
 * scrolls to it and returns its view. back forwards a finished screen's result to the screen that
 * started it.
 */
package com.zendetor.job;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.ui.LoginActivity;
import com.zendetor.job.ui.MainActivity;

import org.robolectric.Robolectric;

import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/** Runs as the seeded company, logged in through the login screen. */
abstract class CompanyCase extends AppCase {

    /**
     * Logs in through the real login screen, then builds a fresh MainActivity. It awaits the
     * dictionary's work-experience list so callers can open filters that read it.
     */
    protected MainActivity loginCompany() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        await(login::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> SystemConst.getDict().getWORK_EXPS() != null);
        return main;
    }

    /** The list, once it holds count rows. */
    static RecyclerView list(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        // The condition is equality, so count must match the final size exactly.
        await(() -> data(list).size() == count);
        return list;
    }

    static java.util.List<?> data(RecyclerView list) {
        // Throws ClassCastException if the list's adapter is not a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The row of the list whose item passes the test, scrolled into view. */
    static View row(RecyclerView list, Predicate<Object> which) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (which.test(adapter.getData().get(i))) {
                // Scrolling and then idling the main looper lay the row out first. Without that,
                // the holder for an off-screen position would be null.
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // Reached when no item passes the test, including when the list is empty.
        throw new AssertionError("no such row");
    }

    /** Hands what the finished screen returns to the screen that started it. */
    static void back(Activity from, Activity finished) {
        // The result goes out under finished's own starting intent, which is how from matches it
        // to its request.
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
