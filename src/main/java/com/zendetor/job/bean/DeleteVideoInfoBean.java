/*
 * Empty class with no fields or methods; an instance holds no data.
 */
package com.zendetor.job.bean;

public class DeleteVideoInfoBean {
}
