/*
 * Wraps the activity_web_view layout and exposes its nested title binding and WebView. inflate
 * creates the views detached from any parent, and getRoot hands back that same root for the caller
 * to install.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityWebViewBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding title;
    public final WebView webView;

    private ActivityWebViewBinding(View root) {
        rootView = root;
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        // Only a reference is kept here; loading content and configuring the WebView are left to
        // the owner.
        webView = root.findViewById(R.id.web_view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        return new ActivityWebViewBinding(inflater.inflate(R.layout.activity_web_view, null, false));
    }
}
