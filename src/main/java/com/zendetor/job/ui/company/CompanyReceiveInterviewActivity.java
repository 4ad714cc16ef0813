/*
 * Shows, page by page, the interviews arranged for one job, with pull-to-refresh and load-more
 * both feeding the same loadData call driven by mPageIndex. A single LiveData observer replaces
 * the list for page 1 and appends for later pages. It then ends load-more once the adapter holds
 * as many rows as the server's total count. Tapping a row opens that interview's resume.
 */
package com.zendetor.job.ui.company;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.CompanyInterviewBinder;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.CompanyInterviewListBean;
import com.zendetor.job.databinding.ActivityCompanyReceiveInterviewBinding;
import com.zendetor.job.ui.MainViewModel;

/** The interviews the company arranged for one of its jobs, paged; a tap opens the seeker's resume. */
public class CompanyReceiveInterviewActivity extends BaseActivity<MainViewModel, ActivityCompanyReceiveInterviewBinding>
        implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    public static final String JOB_ID = "jobId";
    /**
     * 0 when the extra is missing.
     */
    private int mJobId;
    /**
     * Page number sent with each request; reset to 1 on refresh and increased on load-more.
     */
    int mPageIndex = 1;
    int mPageSize = 20;
    BinderAdapter mBinderAdapter;

    public static void skipTo(BaseFragment fragment, int jobId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(JOB_ID, jobId);
        fragment.skipIntentForResult(CompanyReceiveInterviewActivity.class, bundle, requestCode);
    }

    @Override
    protected ActivityCompanyReceiveInterviewBinding getViewBinding() {
        return ActivityCompanyReceiveInterviewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mJobId = getIntent().getIntExtra(JOB_ID, 0);
        binding.title.tvTitle.setText("面试邀请");
        binding.tabReceive.setVisibility(View.GONE);
        mSwipeRefreshLayout = binding.srl;
        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(CompanyInterviewListBean.InterviewBean.class, new CompanyInterviewBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(this));
        binding.rl.setAdapter(mBinderAdapter);
        mViewModel.getJobInterviewsLiveData().observe(this, resource -> resource.handler(new OnCallback<CompanyInterviewListBean>() {
            @Override
            public void onSuccess(CompanyInterviewListBean data) {
                // Page 1 replaces the list, so a refresh drops old rows; an empty first page shows
                // the empty layout.
                if (mPageIndex == 1) {
                    mBinderAdapter.setList(data.getData());
                    if (data.getData().isEmpty()) {
                        mBinderAdapter.setEmptyView(R.layout.empty);
                    }
                } else {
                    mBinderAdapter.addData(data.getData());
                }
                // Compares rows shown with the server's total: with count 45 and 20 per page,
                // load-more stays open after pages 1 and 2 (20, then 40 rows) and ends after page
                // 3 brings the adapter to 45.
                if (mBinderAdapter.getData().size() >= data.getCount()) {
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
        binding.title.ivLeft.setOnClickListener(v -> finish());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mBinderAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // The row's resume id is turned into a string for the detail screen, which is opened
        // without waiting for a result.
        mBinderAdapter.setOnItemClickListener((adapter, view, position) -> CompanyResumeDetailActivity.skipTo(this,
                String.valueOf(((CompanyInterviewListBean.InterviewBean) adapter.getItem(position)).getResume_id())));
    }

    @Override
    protected void loadData() {
        mViewModel.getJobInterviews(mJobId, mPageIndex, mPageSize);
    }

    @Override
    public void onRefresh() {
        // Restart from the first page; the observer will then replace rather than append.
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
