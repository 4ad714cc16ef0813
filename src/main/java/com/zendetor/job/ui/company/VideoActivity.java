/*
 * Plays one video in a VideoView. skipTo puts the address in a Bundle under the key "url", and
 * initData reads that same key back, parses it and starts playback at once, with the system media
 * controls attached. The back icon only finishes the screen, and loadData has nothing to fetch.
 */
package com.zendetor.job.ui.company;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityVideoBinding;
import com.zendetor.job.ui.MainViewModel;

/** Plays a video from its address. */
public class VideoActivity extends BaseActivity<MainViewModel, ActivityVideoBinding> {

    public static void skipTo(BaseActivity activity, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        activity.skipIntent(VideoActivity.class, bundle);
    }

    @Override
    protected ActivityVideoBinding getViewBinding() {
        return ActivityVideoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.videoView.setMediaController(new MediaController(this));
        // The address is read under the same "url" key that skipTo writes, so the two keys must
        // change together.
        binding.videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        binding.videoView.start();
    }

    @Override
    protected void setListener() {
        binding.ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
    }
}
