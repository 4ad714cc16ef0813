/*
 * Binds activity_resume_label and exposes a title include, a LabelsView, an EditText and an add
 * Button, all resolved once when inflate runs the private constructor.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.donkingliang.labels.LabelsView;
import com.zendetor.job.R;

public final class ActivityResumeLabelBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    /**
     * The binding does not fill lv; both the labels it shows and any added from etLabel are
     * handled by the caller.
     */
    public final LabelsView lv;
    public final EditText etLabel;
    public final Button btAdd;

    private ActivityResumeLabelBinding(View root) {
        rootView = root;
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        lv = root.findViewById(R.id.lv);
        etLabel = root.findViewById(R.id.et_label);
        btAdd = root.findViewById(R.id.bt_add);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching; the caller must attach getRoot() itself.
     */
    public static ActivityResumeLabelBinding inflate(LayoutInflater inflater) {
        return new ActivityResumeLabelBinding(inflater.inflate(R.layout.activity_resume_label, null, false));
    }
}
