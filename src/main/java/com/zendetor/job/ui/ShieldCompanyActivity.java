/*
 * Lists the companies the user has blocked and allows unblocking one through a confirm dialog. It
 * also opens ShieldCompanySearchActivity to add more, up to mMax. loadData requests
 * getShieldCompany, and the observer stores the response in mShieldCompanyBean and replaces the
 * list. The add button's limit check reads that stored response. A successful unblock, a
 * pull-to-refresh and a RESULT_OK return from the search screen all call loadData, so the list is
 * always fetched again rather than edited locally.
 */
package com.zendetor.job.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.ShieldCompanyBinder;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.ResumeDeliveryDeleteBean;
import com.zendetor.job.bean.ShieldCompanyBean;
import com.zendetor.job.databinding.ActivityShieldCompanyBinding;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.MyThemeUtils;

/**
 * 屏蔽企业
 */
public class ShieldCompanyActivity extends BaseActivity<MainViewModel, ActivityShieldCompanyBinding> implements SwipeRefreshLayout.OnRefreshListener {
    BinderAdapter mBinderAdapter;
    /**
     * Request code for the search screen; onActivityResult matches it to decide whether to reload.
     */
    public static final int REQUEST_ADD = 1;
    /**
     * Last successful response. It stays null until the first load succeeds, which the add
     * button's check allows for.
     */
    ShieldCompanyBean mShieldCompanyBean;
    /**
     * The same limit is passed to the search screen, so both screens apply the same maximum.
     */
    int mMax = 10;

    /**
     * Started from a fragment with a plain intent; this screen returns no result.
     */
    public static void skipTo(BaseFragment fragment) {
        fragment.skipIntent(ShieldCompanyActivity.class);
    }

    @Override
    protected ActivityShieldCompanyBinding getViewBinding() {
        return ActivityShieldCompanyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.shieldCompanyTitle.tvTitle.setText("屏蔽的企业");
        // Stores the pull-to-refresh view in the field this class does not declare itself, so the
        // listener set in setListener is attached to binding.srl.
        mSwipeRefreshLayout = binding.srl;

        mBinderAdapter = new BinderAdapter();
        // Rows are ShieldCompanyBean.Items objects, matching what the observer passes to setList.
        mBinderAdapter.addItemBinder(ShieldCompanyBean.Items.class, new ShieldCompanyBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);
        MyThemeUtils.setButtonBackground(binding.btShieldCompany);
        mViewModel.getShieldCompanyLiveData().observe(this, new Observer<Resource<ShieldCompanyBean>>() {
            @Override
            public void onChanged(Resource<ShieldCompanyBean> resource) {
                resource.handler(new OnCallback<ShieldCompanyBean>() {
                    @Override
                    public void onSuccess(ShieldCompanyBean data) {
                        mShieldCompanyBean = data;
                        // The whole list is replaced by the server's items on each success.
                        mBinderAdapter.setList(data.getItems());
                    }
                });
            }
        });
        mViewModel.getUnblockCompanyLiveData().observe(this, new Observer<Resource<ResumeDeliveryDeleteBean>>() {
            @Override
            public void onChanged(Resource<ResumeDeliveryDeleteBean> resumeDeliveryDeleteBeanResource) {
                resumeDeliveryDeleteBeanResource.handler(new OnCallback<ResumeDeliveryDeleteBean>() {
                    @Override
                    public void onSuccess(ResumeDeliveryDeleteBean data) {
                        // When isOk() is false nothing is shown and the list is not reloaded.
                        if (data.isOk()) {
                            ToastUtils.showShort("解除成功");
                            loadData();
                        }
                    }
                });
            }
        });
        loadData();
    }

    @Override
    protected void loadData() {
        mViewModel.getShieldCompany();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when the search screen set RESULT_OK, which it does after a
        // successful block or unblock.
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            loadData();
        }
    }

    @Override
    protected void setListener() {
        binding.shieldCompanyTitle.ivLeft.setOnClickListener(view -> {
            finish();
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Only registered child views produce child-click callbacks, so this must run for the edit
        // label's clicks to reach the listener below.
        mBinderAdapter.addChildClickViewIds(R.id.tv_shield_company_edit);
        mBinderAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.tv_shield_company_edit) {
                // dismissOnTouchOutside(false) makes the dialog close only through its buttons;
                // corners are rounded by 8dp converted to pixels.
                ConfirmPopupView confirmPopupView = new XPopup.Builder(getContext())
                        .dismissOnTouchOutside(false)
                        .borderRadius(DensityUtil.dp2px(getContext(), 8))
                        .asConfirm("提示", "解除对此企业的屏蔽", "取消", "确定", () -> {
                            // The row is looked up when confirm is pressed, using the position
                            // captured at tap time. The unblock request uses the entry's company
                            // id.
                            ShieldCompanyBean.Items item = (ShieldCompanyBean.Items) baseQuickAdapter.getItem(position);
                            mViewModel.unblockCompany(item.getCompany_id());
                        }, null, false);
                setConfirmPopupView(confirmPopupView);
                confirmPopupView.show();
            }
        });
        binding.btShieldCompany.setOnClickListener(view -> {
            // The search screen opens only while fewer than mMax companies are blocked, or before
            // the list has loaded. For example, 9 of 10 is allowed, while 10 of 10 shows the toast.
            if (mShieldCompanyBean == null || mShieldCompanyBean.getItems().size() < mMax) {
                // Passing REQUEST_ADD as the request code lets the search screen's RESULT_OK
                // trigger the reload in onActivityResult.
                ShieldCompanySearchActivity.skipTo(this, mMax, REQUEST_ADD);
            } else {
                ToastUtils.showShort("最多只能屏蔽" + mMax + "个企业");
            }
        });
    }

    @Override
    public void onRefresh() {
        // A swipe refetches the same blocked list as initData.
        loadData();
    }
}
