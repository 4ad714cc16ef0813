/*
 * Keeps JobImmediateBinder's binding and swaps in the item_job2 layout, so urgent and plain rows
 * match.
 */
package com.zendetor.job.adapter;

import com.zendetor.job.R;
import com.zendetor.job.ui.home.JobImmediateBinder;

/** An urgent job's row in home style 2. */
public class JobBinder2Top extends JobImmediateBinder {

    @Override
    public int getLayoutId() {
        return R.layout.item_job2;
    }
}
