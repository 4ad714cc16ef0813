/*
 * Holds direct references into the activity_invite_complete_resume tree: a title include, a
 * TextView, a RecyclerView and a bottom-button include. inflate builds the views, and the private
 * constructor resolves the four children once, so the fields never change afterwards.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityInviteCompleteResumeBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding titleInviteResume;
    public final TextView tvInviteResumeTitle;
    public final RecyclerView rl;
    public final LayoutBottomButtonBinding bottomBt;

    /**
     * Each included layout is found by its include id and handed to the nested binding's bind,
     * which wraps that sub-tree. The remaining fields are the raw views.
     */
    private ActivityInviteCompleteResumeBinding(View root) {
        rootView = root;
        titleInviteResume = LayoutTitleBinding.bind(root.findViewById(R.id.title_invite_resume));
        tvInviteResumeTitle = root.findViewById(R.id.tv_invite_resume_title);
        rl = root.findViewById(R.id.rl);
        bottomBt = LayoutBottomButtonBinding.bind(root.findViewById(R.id.bottom_bt));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityInviteCompleteResumeBinding inflate(LayoutInflater inflater) {
        return new ActivityInviteCompleteResumeBinding(inflater.inflate(R.layout.activity_invite_complete_resume, null, false));
    }
}
