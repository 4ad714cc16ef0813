/*
 * Binds activity_report and exposes a title include, a TextView, a RadioGroup, an EditText and a
 * submit Button, all resolved once through inflate.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityReportBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    public final TextView tvJob;
    /**
     * getCheckedRadioButtonId() on this group returns -1 when nothing is selected, so the caller
     * has to handle the case where no reason is chosen.
     */
    public final RadioGroup rgReason;
    public final EditText etContent;
    public final Button btSubmit;

    /**
     * Assignment order has no effect, because each lookup is independent and only reads the tree.
     */
    private ActivityReportBinding(View root) {
        rootView = root;
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        tvJob = root.findViewById(R.id.tv_job);
        rgReason = root.findViewById(R.id.rg_reason);
        etContent = root.findViewById(R.id.et_content);
        btSubmit = root.findViewById(R.id.bt_submit);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityReportBinding inflate(LayoutInflater inflater) {
        return new ActivityReportBinding(inflater.inflate(R.layout.activity_report, null, false));
    }
}
