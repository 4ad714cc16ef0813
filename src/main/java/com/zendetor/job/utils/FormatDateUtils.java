/*
 * Reads the server's date strings by their fixed leading "yyyy-MM-dd" part. It checks whether that
 * day is before today, cuts a date-time down to its day, and rewrites a day in Chinese
 * year/month/day form.
 */
package com.zendetor.job.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the server sends them ("yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss"). */
public class FormatDateUtils {

    /** True when the day has passed; an empty date never expires. */
    public static boolean isExpire(String date) {
        if (TextUtils.isEmpty(date) || date.length() < 10) {
            return false;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // Zero-padded days sort correctly as text, so "2026-12-05" compared with today
        // "2026-12-06" is negative and counts as expired; today itself gives 0 and does not.
        return date.substring(0, 10).compareTo(today) < 0;
    }

    /** The day of a date-time, e.g. "2026-12-06". */
    public static String getYearMonthDayTime(String date) {
        return date == null || date.length() < 10 ? date : date.substring(0, 10);
    }

    /** "2027-06-30 00:00:00" or "2027-06-30" as "2027年06月30日"; anything else as it is. */
    public static String formatExpireTime(String time) {
        if (time == null || !time.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return time;
        }
        return time.substring(0, 4) + "年" + time.substring(5, 7) + "月" + time.substring(8, 10) + "日";
    }
}
