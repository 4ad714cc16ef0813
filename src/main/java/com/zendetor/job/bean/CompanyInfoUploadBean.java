package com.zendetor.job.bean;

/** Row model for the "add" tile of a photo or video section. */
public class CompanyInfoUploadBean {
}
