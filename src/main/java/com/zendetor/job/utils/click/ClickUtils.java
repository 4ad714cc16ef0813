/*
 * Wraps view clicks and BaseQuickAdapter item and child clicks behind one shared guard. Every
 * listener checks the same static timestamp, so an accepted tap on any guarded view blocks taps on
 * all the others for 500 ms.
 */
package com.zendetor.job.utils.click;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Click listeners that let one tap through and drop the repeats that follow it quickly. */
public class ClickUtils {

    private static final long INTERVAL = 500;
    private static long sLastClick;

    /**
     * Uses uptime, which wall-clock changes do not move. A rejected tap does not reset the timer,
     * so taps at 1000, 1300 and 1600 ms pass, drop (300 < 500) and pass (600).
     */
    private static boolean pass() {
        long now = SystemClock.uptimeMillis();
        if (now - sLastClick < INTERVAL) {
            return false;
        }
        sLastClick = now;
        return true;
    }

    public static void viewClick(View view, OnViewClick callback) {
        view.setOnClickListener(v -> {
            if (pass()) {
                callback.onClick(v);
            }
        });
    }

    public static void adapterItemClick(BaseQuickAdapter<?, ?> adapter, OnAdapterClick callback) {
        adapter.setOnItemClickListener((a, view, position) -> {
            if (pass()) {
                callback.onClick(new AdapterItemClickBean(a, view, position));
            }
        });
    }

    public static void adapterItemChildClick(BaseQuickAdapter<?, ?> adapter, OnAdapterClick callback) {
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (pass()) {
                // Child clicks share the guard with item clicks, so a child tap right after a row
                // tap is dropped.
                callback.onClick(new AdapterItemClickBean(a, view, position));
            }
        });
    }

    public interface OnViewClick {
        void onClick(View view);
    }

    public interface OnAdapterClick {
        void onClick(AdapterItemClickBean bean);
    }

    /** One click on a row: the adapter, the view tapped and the row's position. */
    public static class AdapterItemClickBean {
        public final BaseQuickAdapter<?, ?> adapter;
        public final View view;
        public final int position;

        AdapterItemClickBean(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            this.adapter = adapter;
            this.view = view;
            this.position = position;
        }
    }
}
