/*
 * Empty LiveEvent type; an instance carries no data, only its type.
 */
package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class HomeSubareaAddBean implements LiveEvent {
}
