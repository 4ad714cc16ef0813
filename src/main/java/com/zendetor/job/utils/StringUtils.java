/*
 * Keeps the first three characters and everything from the eighth on, with four asterisks between;
 * null or shorter input comes back unchanged.
 */
package com.zendetor.job.utils;

public class StringUtils {

    /** A phone number with its middle four digits hidden, e.g. 138****0001. */
    public static String string2MobileNo3(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
