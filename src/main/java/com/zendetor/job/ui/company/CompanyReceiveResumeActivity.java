/*
 * Lists, page by page, the resumes received for one job, using the same refresh and load-more
 * pattern around mPageIndex. The observer chooses between replacing and appending from the page
 * index the response reports. It stops load-more when a page comes back shorter than the page
 * size. A tap opens the resume detail.
 */
package com.zendetor.job.ui.company;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.ViewStarResumeBinder;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.ViewStarResumeBean;
import com.zendetor.job.databinding.ActivityCompanyViewStarResumeBinding;
import com.zendetor.job.ui.MainViewModel;

/** The resumes sent to one of the company's jobs, paged; a tap opens the resume. */
public class CompanyReceiveResumeActivity extends BaseActivity<MainViewModel, ActivityCompanyViewStarResumeBinding>
        implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    public static final String JOB_ID = "jobId";
    /**
     * Passed to the request as the string it arrived as, without parsing.
     */
    private String mJobId;
    /**
     * Page number; reset to 1 on refresh and increased on load-more.
     */
    int mPageIndex = 1;
    int mPageSize = 20;
    BinderAdapter mBinderAdapter;

    public static void skipTo(BaseFragment fragment, String jobId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString(JOB_ID, jobId);
        fragment.skipIntentForResult(CompanyReceiveResumeActivity.class, bundle, requestCode);
    }

    @Override
    protected ActivityCompanyViewStarResumeBinding getViewBinding() {
        return ActivityCompanyViewStarResumeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mJobId = getIntent().getStringExtra(JOB_ID);
        binding.titleStarResume.tvTitle.setText("收到的简历");
        mSwipeRefreshLayout = binding.srl;
        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(ViewStarResumeBean.Items.class, new ViewStarResumeBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(this));
        binding.rl.setAdapter(mBinderAdapter);
        mViewModel.getJobResumesLiveData().observe(this, resource -> resource.handler(new OnCallback<ViewStarResumeBean>() {
            @Override
            public void onSuccess(ViewStarResumeBean data) {
                // Uses the page index echoed in the response, not mPageIndex, to decide whether to
                // replace or append.
                if (data.getPageIndex() == 1) {
                    mBinderAdapter.setList(data.getItems());
                    if (data.getItems().isEmpty()) {
                        mBinderAdapter.setEmptyView(R.layout.empty);
                    }
                } else {
                    mBinderAdapter.addData(data.getItems());
                }
                // A short page means nothing more: with 20 per page, a page of 7 ends load-more,
                // while a full page of 20 keeps it open. When the total is an exact multiple of
                // 20, one more request returns an empty page and then ends it.
                if (data.getItems().size() < mPageSize) {
                    mBinderAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mBinderAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        }));
        loadData();
    }

    @Override
    protected void setListener() {
        binding.titleStarResume.ivLeft.setOnClickListener(v -> finish());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mBinderAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Opens the tapped resume by its id, turned into a string, without waiting for a result.
        mBinderAdapter.setOnItemClickListener((adapter, view, position) -> CompanyResumeDetailActivity.skipTo(this,
                String.valueOf(((ViewStarResumeBean.Items) adapter.getItem(position)).getResume_id())));
    }

    @Override
    protected void loadData() {
        mViewModel.getJobResumes(mJobId, mPageIndex, mPageSize);
    }

    @Override
    public void onRefresh() {
        // Back to the first page, so the response replaces the list.
        mPageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Advanced before loading so the request asks for the next page.
        mPageIndex++;
        loadData();
    }
}
