/*
 * Opens a URL in an in-app WebView. The skipTo helpers build the same intent, carrying the url,
 * the title and whether the title bar shows. initData applies the title settings, enables
 * JavaScript and sets a plain WebViewClient, then calls loadData to load the url.
 */
package com.zendetor.job.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.NormalViewModel;
import com.zendetor.job.databinding.ActivityWebViewBinding;

/** Shows a web page under a title bar. */
public class WebViewActivity extends BaseActivity<NormalViewModel, ActivityWebViewBinding> {

    public static void skipTo(Context context, String url, String title, boolean showTitle) {
        Intent intent = intent(context, url, title, showTitle);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void skipTo(Fragment fragment, String url, String title, boolean showTitle) {
        // requireContext throws if the fragment is not attached.
        fragment.startActivity(intent(fragment.requireContext(), url, title, showTitle));
    }

    private static Intent intent(Context context, String url, String title, boolean showTitle) {
        return new Intent(context, WebViewActivity.class)
                .putExtra("url", url)
                .putExtra("title", title)
                .putExtra("showTitle", showTitle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText(getIntent().getStringExtra("title"));
        // The title bar shows unless the caller passed false.
        binding.title.getRoot().setVisibility(getIntent().getBooleanExtra("showTitle", true) ? View.VISIBLE : View.GONE);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this view instead of being handed to a
        // browser.
        binding.webView.setWebViewClient(new WebViewClient());
        loadData();
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
        // The url is read from the intent on each call, so reloading opens the same page.
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected ActivityWebViewBinding getViewBinding() {
        return ActivityWebViewBinding.inflate(getLayoutInflater());
    }
}
