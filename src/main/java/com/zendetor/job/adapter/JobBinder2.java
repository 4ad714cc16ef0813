/*
 * Same binding as JobBinder, only with the compact item_job2 layout.
 */
package com.zendetor.job.adapter;

import com.zendetor.job.R;

/** A job's row in home style 2: compact. */
public class JobBinder2 extends JobBinder {

    @Override
    public int getLayoutId() {
        return R.layout.item_job2;
    }
}
