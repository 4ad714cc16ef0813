package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** Posted after the user picks another site. */
public class SiteChangeEvent implements LiveEvent {
}
