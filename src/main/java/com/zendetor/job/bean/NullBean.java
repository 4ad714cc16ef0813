/*
 * An empty type with no fields or methods, so it holds no data.
 */
package com.zendetor.job.bean;

public class NullBean {
}
