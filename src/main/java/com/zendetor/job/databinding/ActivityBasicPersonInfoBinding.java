/*
 * View binding for the basic personal info screen. inflate builds the layout once, and the private
 * constructor resolves the title include, two text fields, a privacy switch and a save button into
 * final fields.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityBasicPersonInfoBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    /**
     * Declared as TextView, so the layout may place any TextView subclass under this id and the
     * cast still holds.
     */
    public final TextView tvName;
    public final TextView tvMobile;
    /**
     * Only the view is found here; its checked state and listener are left to the caller.
     */
    public final Switch swPrivacy;
    public final Button btSave;

    private ActivityBasicPersonInfoBinding(View root) {
        rootView = root;
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        tvName = root.findViewById(R.id.tv_name);
        tvMobile = root.findViewById(R.id.tv_mobile);
        swPrivacy = root.findViewById(R.id.sw_privacy);
        btSave = root.findViewById(R.id.bt_save);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityBasicPersonInfoBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back unattached for the caller
        // to install.
        return new ActivityBasicPersonInfoBinding(inflater.inflate(R.layout.activity_basic_person_info, null, false));
    }
}
