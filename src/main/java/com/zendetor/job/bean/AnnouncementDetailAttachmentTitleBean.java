package com.zendetor.job.bean;

/** Row model for the attachment heading of an announcement. */
public class AnnouncementDetailAttachmentTitleBean {
}
