/*
 * An empty type with no fields, so it carries no data.
 */
package com.zendetor.job.bean;

public class ApplyJobBean {
}
