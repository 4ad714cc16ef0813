/*
 * Shows a paged list of urgent-hiring jobs with pull-to-refresh and load-more. mPageIndex is the
 * page cursor shared by every path: onRefresh resets it to 1, onLoadMore advances it, and both
 * call loadData. The one observer replaces the list on page 1 and appends on later pages, ends
 * load-more on the last page, and moves the cursor back on failure. Tapping a job opens its detail
 * screen for a result, and RESULT_OK from that screen triggers a refresh.
 */
package com.zendetor.job.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.ImmediateJobBean;
import com.zendetor.job.databinding.ActivityImmediateJobListBinding;
import com.zendetor.job.ui.home.JobImmediateBinder;
import com.zendetor.job.utils.click.ClickUtils;

public class ImmediateJobListActivity extends BaseActivity<MainViewModel, ActivityImmediateJobListBinding>
        implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    BinderAdapter mImmediateAdapter;

    /**
     * The page number is 1-based and always names the page most recently requested.
     */
    int mPageIndex = 1;
    int mPageSize = 20;

    public static final int REQUEST_JOB = 1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("急聘专区");

        // The refresh layout is kept in the shared field that setListener and the observer both
        // use.
        mSwipeRefreshLayout = binding.srl;

        mImmediateAdapter = new BinderAdapter();
        mImmediateAdapter.addItemBinder(ImmediateJobBean.Items.class, new JobImmediateBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(this));
        binding.rl.setAdapter(mImmediateAdapter);

        mViewModel.getImmediateJobLiveData().observe(this, new Observer<Resource<ImmediateJobBean>>() {
            @Override
            public void onChanged(Resource<ImmediateJobBean> immediateJobBeanResource) {
                immediateJobBeanResource.handler(new OnCallback<ImmediateJobBean>() {
                    @Override
                    public void onSuccess(ImmediateJobBean data) {
                        // Page 1 replaces the list and stops the refresh spinner, while later
                        // pages append to it.
                        if (mPageIndex == 1) {
                            mImmediateAdapter.setList(data.getList());
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            mImmediateAdapter.addData(data.getList());
                        }

                        // With last_page 3, a response for page 3 ends load-more, while a response
                        // for page 2 completes it so that scrolling can load page 3.
                        if (data.getLast_page() == mPageIndex) {
                            mImmediateAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mImmediateAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        mSwipeRefreshLayout.setRefreshing(false);
                        // the failed page is asked for again on retry
                        mPageIndex--;
                        // If a refresh of page 1 fails, the cursor drops to 0, so the next
                        // load-more asks for page 1 again.
                        mImmediateAdapter.getLoadMoreModule().loadMoreFail();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // This applies the same cursor rollback as onFailure, so a retry asks for
                        // the same page.
                        mPageIndex--;
                        mImmediateAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
            }
        });

        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the job detail screen reloads the list from page 1.
        if (requestCode == REQUEST_JOB && resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        ClickUtils.adapterItemClick(mImmediateAdapter, bean -> {
            // The item is read by position from the adapter that was clicked, then cast to the job
            // item type.
            ImmediateJobBean.Items item = (ImmediateJobBean.Items) bean.adapter.getItem(bean.position);
            JobDetailActivity.Companion.skipTo(this, item.getInfo_id(), REQUEST_JOB);
        });
        mImmediateAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mImmediateAdapter.getLoadMoreModule().setEnableLoadMore(true);
    }

    @Override
    public void loadData() {
        mViewModel.getImmediateJob(mPageIndex, mPageSize);
    }

    @Override
    protected ActivityImmediateJobListBinding getViewBinding() {
        return ActivityImmediateJobListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onRefresh() {
        mPageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The cursor is advanced before the request, and the failure callbacks undo this step.
        mPageIndex++;
        loadData();
    }
}
