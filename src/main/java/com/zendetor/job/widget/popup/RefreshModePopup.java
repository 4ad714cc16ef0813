/*
 * Offers two fixed choices with none preselected and adds one to the index, so the first choice
 * reports 1 and the second 2.
 */
package com.zendetor.job.widget.popup;

import android.content.Context;

import java.util.Arrays;

/** Asks how to refresh a job: type 1 on a cycle, type 2 now. */
public class RefreshModePopup extends SingleSelectPopup {

    public RefreshModePopup(Context context, OnSelectListener listener) {
        super(context, "刷新职位", Arrays.asList("设置自动刷新", "立即刷新"), -1, index -> listener.onSelect(index + 1));
    }
}
