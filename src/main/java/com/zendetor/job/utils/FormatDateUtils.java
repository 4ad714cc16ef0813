package com.zendetor.job.utils;

/** Dates as the server sends them ("yyyy-MM-dd[ HH:mm:ss]") put the way the screens show them. */
public class FormatDateUtils {

    /** "2027-06-30 00:00:00" or "2027-06-30" as "2027年06月30日"; anything else as it is. */
    public static String formatExpireTime(String time) {
        if (time == null || !time.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return time;
        }
        return time.substring(0, 4) + "年" + time.substring(5, 7) + "月" + time.substring(8, 10) + "日";
    }
}
