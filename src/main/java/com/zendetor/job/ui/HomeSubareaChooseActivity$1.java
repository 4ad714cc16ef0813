package com.zendetor.job.ui;

import android.text.TextUtils;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.SubareaBean;
import com.zendetor.job.databinding.ActivityHomeSubareaChooseBinding;

import java.util.List;

class HomeSubareaChooseActivity$1 extends BaseActivity<MainViewModel, ActivityHomeSubareaChooseBinding>.OnCallback<List<SubareaBean>> {
    final HomeSubareaChooseActivity activity;
    HomeSubareaChooseActivity$1(final HomeSubareaChooseActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<SubareaBean> data) {
        activity.mSubareaBeans = data;
        activity.binding.lv.setLabels(data, (label, position, subareaBean) -> {
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setMaxLines(1);
            return subareaBean.getName();
        });
        activity.binding.lv.clearAllSelect();
        activity.mViewModel.getCustomSubarea();
    }
}
