/*
 * An empty type with no fields or methods, so it carries no data.
 */
package com.zendetor.job.bean;

public class JobRefreshBean {
}
