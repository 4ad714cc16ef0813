/*
 * Same binding as JobBinder, only with the card-style item_job3 layout.
 */
package com.zendetor.job.adapter;

import com.zendetor.job.R;

/** A job's row in home style 3: a card. */
public class JobBinder3 extends JobBinder {

    @Override
    public int getLayoutId() {
        return R.layout.item_job3;
    }
}
