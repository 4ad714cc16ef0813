package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** Posted when the company's job list must be reloaded. */
public class ReleaseEvent implements LiveEvent {
}
