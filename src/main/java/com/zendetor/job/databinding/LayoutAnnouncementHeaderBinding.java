/*
 * Exposes the title TextView and WebView of the announcement header. It either inflates
 * layout_announcement_header as a detached tree or, through bind, wraps a view that already
 * contains those ids.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class LayoutAnnouncementHeaderBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvTitle;
    public final WebView webView;

    private LayoutAnnouncementHeaderBinding(View root) {
        rootView = root;
        tvTitle = root.findViewById(R.id.tv_title);
        webView = root.findViewById(R.id.web_view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutAnnouncementHeaderBinding inflate(LayoutInflater inflater) {
        return new LayoutAnnouncementHeaderBinding(inflater.inflate(R.layout.layout_announcement_header, null, false));
    }

    /**
     * Inflates nothing: the given view becomes the root and its subtree is searched, so it must
     * already hold tv_title and web_view.
     */
    public static LayoutAnnouncementHeaderBinding bind(View view) {
        return new LayoutAnnouncementHeaderBinding(view);
    }
}
