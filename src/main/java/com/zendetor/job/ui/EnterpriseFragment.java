/*
 * Lists companies page by page, narrowed by an industry and a region picked in SingleLabelActivity
 * and JobRegionActivity. Every chooser result is merged into mFilter and triggers onRefresh.
 * loadData then relabels the two filter buttons from mFilter and requests the page with the chosen
 * codes. Pull-to-refresh restarts at page 1, load-more advances mPageIndex, and MyObserver, built
 * with the refresh layout and the adapter, receives each page. Tapping a row opens that company's
 * page by its company id.
 */
package com.zendetor.job.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.SubscribeCompanyBinder;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.SubscribeCompanyBean;
import com.zendetor.job.databinding.FragmentEnterpriseBinding;

/**
 * The companies ("/enterprise" for a person), paged, filtered by the industry and the region the
 * user chooses; a company opens its page.
 */
public class EnterpriseFragment extends BaseFragment<MainViewModel, FragmentEnterpriseBinding>
        implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    public static final int REQUEST_SUBAREA = 1;
    public static final int REQUEST_REGION = 2;
    private int mPageIndex = 1;
    /** The choosers' answers, under their own keys. */
    private final Bundle mFilter = new Bundle();
    private BinderAdapter mAdapter;

    @Override
    protected FragmentEnterpriseBinding getViewBinding() {
        return FragmentEnterpriseBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mSwipeRefreshLayout = binding.srl;
        mAdapter = new BinderAdapter();
        mAdapter.addItemBinder(SubscribeCompanyBean.Items.class, new SubscribeCompanyBinder() {
            @Override
            public void convert(@NonNull BaseViewHolder holder, SubscribeCompanyBean.Items data) {
                super.convert(holder, data);
                // Every row in this list has its iv_job_more view hidden.
                holder.setGone(R.id.iv_job_more, true);
            }
        });
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mAdapter);
        mViewModel.getCompanyListLiveData().observe(this, resource ->
                resource.handler(new MyObserver<SubscribeCompanyBean>(mSwipeRefreshLayout, mAdapter) {
                    @Override
                    public void onSuccess(SubscribeCompanyBean data) {
                        setList(data.getItems());
                    }
                }));
    }

    @Override
    protected void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // The current code of each choice goes to its chooser; it is null before the first pick.
        binding.tvSubarea.setOnClickListener(v -> SingleLabelActivity.skipTo(this,
                mFilter.getString(SingleLabelActivity.SUBAREA_CODE), REQUEST_SUBAREA));
        binding.tvRegion.setOnClickListener(v -> JobRegionActivity.skipTo(this,
                mFilter.getString(JobRegionActivity.JOB_AREA_ID), REQUEST_REGION));
        mAdapter.setOnItemClickListener((adapter, view, position) -> CompanyDetailActivity.Companion.skipTo(getContext(),
                ((SubscribeCompanyBean.Items) adapter.getItem(position)).getCompany_id()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both choosers' results arrive here and are told apart only by their keys. putAll
        // replaces keys of the same name and keeps the rest, so an industry and a region picked
        // one after the other both stay.
        if (resultCode == Activity.RESULT_OK && data != null) {
            mFilter.putAll(data.getExtras());
            onRefresh();
        }
    }

    @Override
    protected void loadData() {
        String subarea = mFilter.getString(SingleLabelActivity.SUBAREA_VALUE);
        String region = mFilter.getString(JobRegionActivity.JOB_AREA_NAME);
        // With no pick yet, the buttons show their default labels instead of an empty text.
        binding.tvSubarea.setText(TextUtils.isEmpty(subarea) ? "行业" : subarea);
        binding.tvRegion.setText(TextUtils.isEmpty(region) ? "区域" : region);
        // The labels come from the value and name keys, while the request sends the code and id
        // keys.
        mViewModel.getCompanyList(mPageIndex, MyObserver.PAGE_SIZE, mFilter.getString(SingleLabelActivity.SUBAREA_CODE),
                mFilter.getString(JobRegionActivity.JOB_AREA_ID));
    }

    @Override
    public void onRefresh() {
        // A refresh starts over from page 1 with the current filter.
        mPageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        mPageIndex++;
        loadData();
    }
}
