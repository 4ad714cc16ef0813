/*
 * Holds one cooldown int, read-only and 0 until filled; SmsBean extends it.
 */
package com.zendetor.job.bean;

public class SmsCodeBean {
    private int cooldown;

    public int getCooldown() {
        return cooldown;
    }
}
