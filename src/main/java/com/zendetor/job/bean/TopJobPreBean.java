package com.zendetor.job.bean;

public class TopJobPreBean {
}
