/*
 * Shows a paged list of jobs whose filter lives in one Bundle, mFilter, which is filled from the
 * fragment arguments, from setFilter, or from a region chosen in JobRegionActivity. loadData turns
 * the filter into the header text, the region label and the getJobList request for mPageIndex. The
 * job LiveData observer replaces or appends items depending on that page and ends load-more at the
 * last page. Refresh, a site change and every new filter restart from page 1, and load-more
 * advances one page.
 */
package com.zendetor.job.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.JobBinder;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.bean.SiteChangeEvent;
import com.zendetor.job.databinding.FragmentJobBinding;
import com.zendetor.job.utils.click.ClickUtils;

/**
 * The job list page: the open jobs, filtered by what its caller passes (keyWord, lat/lng, jobType,
 * fresh_graduate, or a category group subarea_ids with category_ids and its name), and by the
 * region the user chooses (a region, a trade area, or nearby), paged; of the chosen site.
 */
public class JobFragment extends BaseFragment<MainViewModel, FragmentJobBinding>
        implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    public static final int REQUEST_JOB = 1;
    public static final int REQUEST_REGION = 2;

    private BinderAdapter mAdapter;
    private Bundle mFilter;
    private int mPageIndex = 1;
    private final int mPageSize = 10;

    @Override
    protected FragmentJobBinding getViewBinding() {
        return FragmentJobBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        if (mFilter == null) {
            // Only the first initData takes the arguments, so a filter given through setFilter
            // before the view exists is kept. The arguments Bundle itself becomes mFilter, so
            // later merges also change it.
            mFilter = getArguments() == null ? new Bundle() : getArguments();
        }
        mSwipeRefreshLayout = binding.srl;
        mAdapter = new BinderAdapter();
        mAdapter.addItemBinder(JobBean.Items.class, new JobBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mAdapter);
        mViewModel.getJobLiveData().observe(this, resource -> resource.handler(new OnCallback<JobBean>() {
            @Override
            public void onSuccess(JobBean data) {
                // Page 1 replaces the list and later pages append. With last_page 3, pages 1 and 2
                // report load-more complete and page 3 reports its end, so no further page is
                // requested.
                if (mPageIndex == 1) {
                    mAdapter.setList(data.getItems());
                } else {
                    mAdapter.addData(data.getItems());
                }
                if (mPageIndex >= data.getLast_page()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        }));
        // A site change reloads from page 1 with the same filter.
        LiveEventBus.get(SiteChangeEvent.class).observe(this, event -> onRefresh());
    }

    @Override
    protected void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        ClickUtils.adapterItemClick(mAdapter, bean -> JobDetailActivity.Companion.skipTo(this,
                ((JobBean.Items) bean.adapter.getItem(bean.position)).getId(), REQUEST_JOB));
        binding.tvRegion.setOnClickListener(v -> JobRegionActivity.skipTo(this, mFilter.getString(JobRegionActivity.TRADE_AREA_ID),
                mFilter.getString(JobRegionActivity.JOB_AREA_ID), REQUEST_REGION));
    }

    /** The chosen region, trade area and place (lat/lng, under the keys above) join the filter. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only region results are merged. putAll replaces keys of the same name and keeps the rest
        // of the filter.
        if (requestCode == REQUEST_REGION && resultCode == Activity.RESULT_OK && data != null) {
            mFilter.putAll(data.getExtras());
            onRefresh();
        }
    }

    @Override
    protected void loadData() {
        // The first matching case names the list: a keyword wins over lat, then name, then an
        // urgent jobType, then fresh_graduate 1. A filter with keyword "java" and lat set reads
        // "搜索：java". getInt gives 0 for an absent key.
        String title = "全部职位";
        if (!TextUtils.isEmpty(mFilter.getString("keyWord"))) {
            title = "搜索：" + mFilter.getString("keyWord");
        } else if (!TextUtils.isEmpty(mFilter.getString("lat"))) {
            title = "附近职位";
        } else if (!TextUtils.isEmpty(mFilter.getString("name"))) {
            title = mFilter.getString("name");
        } else if ("urgent".equals(mFilter.getString("jobType"))) {
            title = "急聘职位";
        } else if (mFilter.getInt("fresh_graduate") == 1) {
            title = "应届生职位";
        }
        binding.tvFilter.setText(title);
        String region = mFilter.getString(JobRegionActivity.JOB_AREA_NAME);
        binding.tvRegion.setText(TextUtils.isEmpty(region) ? "区域" : region);
        // Keys absent from the filter are sent as null, and fresh_graduate is sent as 0.
        mViewModel.getJobList(mPageIndex, mPageSize, mFilter.getString("keyWord"), mFilter.getString("lat"),
                mFilter.getString("lng"), mFilter.getString("jobType"), mFilter.getInt("fresh_graduate"),
                mFilter.getString("subarea_ids"), mFilter.getString("category_ids"),
                mFilter.getString(JobRegionActivity.JOB_AREA_ID), mFilter.getString(JobRegionActivity.TRADE_AREA_ID));
    }

    /** Shows the jobs of another filter, given as the extras above. */
    public void setFilter(Bundle filter) {
        // The new Bundle replaces the old one and drops any region chosen before.
        mFilter = filter;
        // Without a view, or while isFirst is true, the filter is only stored for later loads.
        if (binding != null && !isFirst) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        mPageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        mPageIndex++;
        loadData();
    }
}
