/*
 * View binding for the greeting phrase screen. inflate creates the layout, and the private
 * constructor binds the title include and finds an auto-send switch and a phrase list.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityGreetPhraseBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding titleGreetPhrase;
    /**
     * Only the switch is found; its initial state and change listener are set elsewhere.
     */
    public final Switch swAutoSend;
    /**
     * Needs a layout manager and an adapter from the caller.
     */
    public final RecyclerView rl;

    private ActivityGreetPhraseBinding(View root) {
        rootView = root;
        titleGreetPhrase = LayoutTitleBinding.bind(root.findViewById(R.id.title_greet_phrase));
        swAutoSend = root.findViewById(R.id.sw_auto_send);
        rl = root.findViewById(R.id.rl);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityGreetPhraseBinding inflate(LayoutInflater inflater) {
        // The root comes back unattached because the parent is null.
        return new ActivityGreetPhraseBinding(inflater.inflate(R.layout.activity_greet_phrase, null, false));
    }
}
