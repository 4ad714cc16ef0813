/*
 * Shows the configured guide images full screen as a swipeable banner and reports completion to
 * the caller. initData builds the image URL list and an equal-length caption list from the config
 * and sets a Glide loader as the item adapter. setListener registers the enter and skip buttons,
 * then sets the data. Either button clears the show-guide flag, sets RESULT_OK and finishes.
 */
package com.zendetor.job.ui;

import android.os.Bundle;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.databinding.ActivityGuideBinding;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity<MainViewModel, ActivityGuideBinding> {

    private List<String> mUrls;
    private List<String> mNames;

    private List<ConfigBean.AppGuideImage> mGuideImages;

    /**
     * The screen is started for a result, so the caller learns under requestCode when the guide
     * was left by enter or skip.
     */
    public static void skipTo(BaseActivity activity, int requestCode) {
        activity.skipIntentForResult(GuideActivity.class, requestCode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setFullScren();

        mGuideImages = SystemConst.getConfig().getAppGuideImage();
        mUrls = new ArrayList<>();
        mNames = new ArrayList<>();
        for (ConfigBean.AppGuideImage bean : mGuideImages) {
            mUrls.add(bean.getUrl());
            // One empty caption per URL keeps the two lists the same length for setData.
            mNames.add("");
        }

        // Each banner item is loaded with Glide, center-cropped and with no animation, into the
        // page's ImageView.
        binding.guide.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> {
            Glide.with(getContext())
                    .load(model)
                    .centerCrop()
                    .dontAnimate()
                    .into(itemView);
        });

    }

    @Override
    protected void setListener() {
        binding.guide.setEnterSkipViewIdAndDelegate(R.id.bt_enter, R.id.tv_skip, () -> {
            SystemConst.setShowGuide(false);
            setResult(RESULT_OK);
            finish();
        });
        // the enter and skip views take effect only when set before the data
        binding.guide.setData(mUrls, mNames);
    }

    @Override
    protected ActivityGuideBinding getViewBinding() {
        return ActivityGuideBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void loadData() {

    }
}
