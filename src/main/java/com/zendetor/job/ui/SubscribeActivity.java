/*
 * Shows the user's subscriptions: subscribed position labels in a list header and a paged list of
 * subscribed companies. loadData fetches both on every call, so each load-more also refreshes the
 * header. The header's edit button opens MultiChooseActivity with the current position ids joined
 * by commas. A company row's more icon unsubscribes from that company, and tapping a row opens
 * company details. An unsubscribe result, or a RESULT_OK from either child screen, reloads from
 * page 1.
 */
package com.zendetor.job.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.SubscribeCompanyBinder;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.bean.SubscribeCompanyBean;
import com.zendetor.job.bean.SubscribePositionBean;
import com.zendetor.job.bean.request.SubscribeCompanyRequest;
import com.zendetor.job.databinding.ActivitySubscribeBinding;
import com.zendetor.job.databinding.EmptySubscribeBinding;
import com.zendetor.job.databinding.HeaderSubscribeBinding;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.click.ClickUtils;

import java.util.List;

public class SubscribeActivity extends BaseActivity<MainViewModel, ActivitySubscribeBinding> implements OnLoadMoreListener {

    public static final int REQUEST_POSITION = 1;
    public static final int REQUEST_COMPANY = 2;

    /**
     * Opens without expecting a result; the overload below does the same from a fragment.
     */
    public static void skipTo(BaseActivity activity) {
        activity.skipIntent(SubscribeActivity.class);
    }

    public static void skipTo(BaseFragment fragment) {
        fragment.skipIntent(SubscribeActivity.class);
    }

    private BinderAdapter mBinderAdapter;
    HeaderSubscribeBinding mHeaderSubscribeBinding;

    private int mPageIndex = 1;
    /**
     * Fewer than 20 items in a response ends paging.
     */
    private int mPageSize = 20;

    /**
     * Comma-joined ids of the subscribed positions, rebuilt on each position response and passed
     * to MultiChooseActivity.
     */
    String mSelectRightIds;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(SubscribeCompanyBean.Items.class, new SubscribeCompanyBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);

        mHeaderSubscribeBinding = HeaderSubscribeBinding.inflate(getLayoutInflater());
        MyThemeUtils.setViewBackground(mHeaderSubscribeBinding.tvSubscribeEdit);

        // Keeps the header visible even while the empty view is shown for an empty company list.
        mBinderAdapter.setHeaderWithEmptyEnable(true);
        mBinderAdapter.setHeaderView(mHeaderSubscribeBinding.getRoot());

        mViewModel.getSubscribePositionLiveData().observe(this, resource -> resource.handler(new OnCallback<List<SubscribePositionBean>>() {
            @Override
            public void onSuccess(List<SubscribePositionBean> data) {
                // Cleared first so that repeated responses do not keep appending ids.
                mSelectRightIds = "";
                // No positions shows the empty text instead of the label view.
                if(data.size() == 0) {
                    mHeaderSubscribeBinding.tvSubscribeEmpty.setVisibility(View.VISIBLE);
                    mHeaderSubscribeBinding.lvPosition.setVisibility(View.GONE);
                }else{
                    for (SubscribePositionBean positionBean : data) {
                        // The first id gets no comma, so ids 3, 7 and 9 give "3,7,9".
                        if(TextUtils.isEmpty(mSelectRightIds)) {
                            mSelectRightIds += positionBean.getId();
                        }else{
                            mSelectRightIds += "," + positionBean.getId();
                        }
                    }
                    mHeaderSubscribeBinding.tvSubscribeEmpty.setVisibility(View.GONE);
                    mHeaderSubscribeBinding.lvPosition.setVisibility(View.VISIBLE);
                    mHeaderSubscribeBinding.lvPosition.setLabels(data, (view, i, positionBean) -> positionBean.getName());
                }
            }
        }));

        mViewModel.getSubscribeCompanyLiveData().observe(this, resource -> resource.handler(new OnCallback<SubscribeCompanyBean>() {
            @Override
            public void onSuccess(SubscribeCompanyBean data) {
                mPageIndex = data.getPageIndex();
                if(mPageIndex == 1){
                    mBinderAdapter.setList(data.getItems());
                    // The empty view is built only when page 1 has no items; later empty pages
                    // just end paging.
                    if(data.getItems().size() == 0) {
                        EmptySubscribeBinding emptySubscribeBinding = EmptySubscribeBinding.inflate(getLayoutInflater(), binding.rl, false);
                        emptySubscribeBinding.btEmptySubscribe.setOnClickListener(view ->  {
                            // Posts a jump request on LiveEventBus for any InnerJumpBean observer,
                            // then closes this screen.
                            LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/enterprise",""));
                            finish();
                        });
                        mBinderAdapter.setEmptyView(emptySubscribeBinding.getRoot());
                    }
                }else{
                    mBinderAdapter.addData(data.getItems());
                }
                if(data.getItems().size() < mPageSize) {
                    mBinderAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mBinderAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        }));

        mViewModel.getSubscribeCompanyResultLiveData().observe(this, resource -> resource.handler(new OnCallback<SubscribeCompanyRequest>() {
            @Override
            public void onSuccess(SubscribeCompanyRequest data) {
                // Only unsubscribe results reload the list, and they always restart from page 1.
                if(!data.isSubscribe()) {
                    refresh();
                }
            }
        }));

        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from either the position chooser or company details has the same effect: a
        // full reload.
        if(requestCode == REQUEST_POSITION && resultCode == RESULT_OK) {
            refresh();
        }
        if(requestCode == REQUEST_COMPANY && resultCode == RESULT_OK) {
            refresh();
        }
    }

    @Override
    protected void setListener() {
        binding.titleSubscribe.ivLeft.setOnClickListener(view -> {
            finish();
        });
        // Load-more is switched on here, after initData has created the adapter.
        mBinderAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mBinderAdapter.getLoadMoreModule().setOnLoadMoreListener(this);

        mHeaderSubscribeBinding.tvSubscribeEdit.setOnClickListener(view -> {
            MultiChooseActivity.skipTo(this, MultiChooseActivity.TYPE_SUBSCRIBE, mSelectRightIds, REQUEST_POSITION);
        });

        mBinderAdapter.addChildClickViewIds(R.id.iv_job_more);
        ClickUtils.adapterItemChildClick(mBinderAdapter, bean -> {
            // Only the more icon is registered, but the id is still checked before anything is
            // sent.
            if (bean.view.getId() == R.id.iv_job_more) {
                SubscribeCompanyBean.Items item = (SubscribeCompanyBean.Items)bean.adapter.getItem(bean.position);
                SubscribeCompanyRequest request = new SubscribeCompanyRequest();
                request.setCompany_id(item.getCompany_id());
                // Sending false unsubscribes; the result observer then reloads page 1.
                request.setSubscribe(false);
                mViewModel.subscribeCompany(request);
            }
        });

        ClickUtils.adapterItemClick(mBinderAdapter, bean -> {
            SubscribeCompanyBean.Items item = (SubscribeCompanyBean.Items)bean.adapter.getItem(bean.position);
            CompanyDetailActivity.Companion.skipTo(SubscribeActivity.this, item.getCompany_id(), REQUEST_COMPANY);
        });
    }

    @Override
    protected ActivitySubscribeBinding getViewBinding() {
        return ActivitySubscribeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void loadData() {
        // Position labels are re-requested on every call, including each load-more.
        mViewModel.getSubscribePosition();
        mViewModel.getSubscribeCompany(mPageIndex, mPageSize);
    }

    public void refresh() {
        mPageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Advances to the next page before the request; the response's page index then overrides
        // it.
        mPageIndex ++;
        loadData();
    }
}
