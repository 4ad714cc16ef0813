/*
 * Collects the views of a job detail bottom bar as three groups of fields: style1, stlye2 and
 * stlye3, each paired with chat and dial TextViews and a Button. Only bind is offered, so the bar
 * must already exist inside an inflated layout and is wrapped rather than inflated. Every field is
 * filled by an id lookup in the constructor and is null where the bound subtree lacks that id.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class LayoutBottomJobDetailBinding implements ViewBinding {

    private final View rootView;
    /**
     * The first group has no suffix and carries one extra TextView, btJobChat, beyond the chat,
     * dial and Button fields that the numbered groups have.
     */
    public final LinearLayout style1;
    public final TextView cslDial;
    public final TextView cslChat;
    public final TextView btJobChat;
    public final Button btJobBottom;
    public final LinearLayout stlye2;
    public final TextView cslChat2;
    public final TextView btJobBottomDial2;
    public final Button btJobBottomSend2;
    public final LinearLayout stlye3;
    public final TextView cslChat3;
    public final TextView btJobBottomDial3;
    public final Button btJobBottomSend3;

    /**
     * The lookups do not depend on each other, so a missing id nulls only its own field and does
     * not stop the rest.
     */
    private LayoutBottomJobDetailBinding(View root) {
        rootView = root;
        style1 = root.findViewById(R.id.style1);
        cslDial = root.findViewById(R.id.csl_dial);
        cslChat = root.findViewById(R.id.csl_chat);
        btJobChat = root.findViewById(R.id.bt_job_chat);
        btJobBottom = root.findViewById(R.id.bt_job_bottom);
        stlye2 = root.findViewById(R.id.stlye2);
        cslChat2 = root.findViewById(R.id.csl_chat2);
        btJobBottomDial2 = root.findViewById(R.id.bt_job_bottom_dial2);
        btJobBottomSend2 = root.findViewById(R.id.bt_job_bottom_send2);
        stlye3 = root.findViewById(R.id.stlye3);
        cslChat3 = root.findViewById(R.id.csl_chat3);
        btJobBottomDial3 = root.findViewById(R.id.bt_job_bottom_dial3);
        btJobBottomSend3 = root.findViewById(R.id.bt_job_bottom_send3);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With no inflate, the caller supplies the root, and getRoot on the result returns that same
     * view.
     */
    public static LayoutBottomJobDetailBinding bind(View view) {
        return new LayoutBottomJobDetailBinding(view);
    }
}
