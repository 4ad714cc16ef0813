/*
 * Shows the user's saved jobs as a paged list that supports pull-to-refresh and load-more. It also
 * lets the user remove a job from the list after a confirmation dialog and opens job details.
 * mPageIndex is shared by onRefresh, onLoadMore and loadData and is then overwritten with the page
 * index the server returns. A successful removal reloads page 1 and sets RESULT_OK so the opener
 * can refresh. A RESULT_OK coming back from the detail screen also reloads page 1.
 */
package com.zendetor.job.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.StaringJobsBinder;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.ResumeDeliveryBean;
import com.zendetor.job.bean.ResumeDeliveryDeleteBean;
import com.zendetor.job.databinding.ActivityStaringJobsBinding;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.click.ClickUtils;

public class StaringJobsActivity extends BaseActivity<MainViewModel, ActivityStaringJobsBinding>
        implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    /**
     * Request code for the job detail screen, checked in onActivityResult.
     */
    public static final int REQUEST_STARING =  0x01;

    public static void skipTo(BaseFragment fragment, int requestCode) {
        fragment.skipIntentForResult(StaringJobsActivity.class, requestCode);
    }
    BinderAdapter mBinderAdapter;

    /**
     * Pages are 1-based; the observer replaces this with the page number the response reports.
     */
    int mPageIndex = 1;
    int mPageSize = 10;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        binding.titleStaringJobs.tvTitle.setText("收藏的职位");

        // setListener registers this activity as the refresh listener on this layout.
        mSwipeRefreshLayout = binding.srl;

        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(ResumeDeliveryBean.Items.class, new StaringJobsBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);
        mBinderAdapter.getLoadMoreModule().setEnableLoadMore(true);

        mViewModel.getStaringJobsLiveData().observe(this, resource -> resource.handler(new OnCallback<ResumeDeliveryBean>() {

            @Override
            public void onSuccess(ResumeDeliveryBean data) {
                completeLoad();
                mPageIndex = data.getPageIndex();
                // Page 1 replaces the list, for example after a refresh; later pages are appended.
                if (mPageIndex == 1) {
                    mBinderAdapter.setList(data.getItems());
                } else {
                    mBinderAdapter.addData(data.getItems());
                }
                // A short page ends paging, e.g. 7 of 10 items. A full page of exactly 10 keeps
                // load-more open, and the following page, possibly empty, then ends it.
                if(data.getItems().size() < mPageSize) {
                    mBinderAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mBinderAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        }));

        mViewModel.getUnStarJobLiveData().observe(this, resource -> resource.handler(new OnCallback<ResumeDeliveryDeleteBean>(){
            @Override
            public void onSuccess(ResumeDeliveryDeleteBean data) {
                if (data.isOk()) {
                    onRefresh();
                    // Tells the opening fragment, via its request code, that the saved list
                    // changed.
                    setResult(RESULT_OK);
                }
            }
        }));

        // First request uses page 1.
        loadData();
    }

    @Override
    public void loadData() {
        mViewModel.getStaringJobs(mPageIndex, mPageSize);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from job details with RESULT_OK reloads from page 1.
        if(requestCode == REQUEST_STARING && resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    protected void setListener() {
        binding.titleStaringJobs.ivLeft.setOnClickListener(view -> finish());

        mSwipeRefreshLayout.setOnRefreshListener(this);

        mBinderAdapter.getLoadMoreModule().setOnLoadMoreListener(this);

        // Taps on the delete icon are only delivered to the child-click handler below because the
        // id is registered here.
        mBinderAdapter.addChildClickViewIds(R.id.iv_position_delete);
        ClickUtils.adapterItemChildClick(mBinderAdapter, bean -> {
            DialogUtils.INSTANCE.showMessage(getContext(), "提示", "确认撤销对该职位的收藏吗？", "确认", "取消", () -> {
                ResumeDeliveryBean.Items item = (ResumeDeliveryBean.Items)bean.adapter.getItem(bean.position);
                // The removal result arrives in the getUnStarJobLiveData observer, which reloads
                // the list.
                mViewModel.unStarJob(item.getInfo_id());
            });
        });
        ClickUtils.adapterItemClick(mBinderAdapter, bean -> {
            ResumeDeliveryBean.Items item = (ResumeDeliveryBean.Items)bean.adapter.getItem(bean.position);
            JobDetailActivity.Companion.skipTo(StaringJobsActivity.this, item.getInfo_id(), REQUEST_STARING);
        });
    }

    @Override
    protected ActivityStaringJobsBinding getViewBinding() {
        return ActivityStaringJobsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onRefresh() {
        mPageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The index is advanced before the request; the response's page index then overrides it.
        mPageIndex++;
        loadData();
    }
}
