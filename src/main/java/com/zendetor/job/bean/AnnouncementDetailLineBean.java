package com.zendetor.job.bean;

/** Row model for a divider line in an announcement. */
public class AnnouncementDetailLineBean {
}
