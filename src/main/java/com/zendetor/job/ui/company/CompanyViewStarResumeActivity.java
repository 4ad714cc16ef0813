/*
 * Shows a company's resume list in one of two modes, viewed resumes or starred resumes, chosen by
 * an int extra and loaded page by page. initData reads the mode, builds the list adapter, sets the
 * title and registers one LiveData observer for that mode, then calls loadData for the first page.
 * Pull-to-refresh, load-more and a successful return from the resume detail screen all go back
 * through loadData with mPageIndex set first. Each success handler either replaces or appends rows
 * depending on the page the response reports, and tells the load-more module whether more pages
 * remain.
 */
package com.zendetor.job.ui.company;

import android.app.Activity;
import android.content.Intent;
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

/**
 * 企业查看的简历、收藏的简历列表界面
 */
public class CompanyViewStarResumeActivity extends BaseActivity<MainViewModel, ActivityCompanyViewStarResumeBinding> implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    /**
     * Bundle key for the mode; its value should be TYPE_VIEW or TYPE_STAR, as any other value gets
     * no title, no observer and no request.
     */
    public static final String TYPE="type";
    //1.查看的简历，2.收藏的简历
    private int mType;
    public static final int TYPE_VIEW=1;
    public static final int TYPE_STAR=2;

    /**
     * Starts this screen from a fragment, passing the mode under TYPE.
     */
    public static void skipTo(BaseFragment baseFragment,int type){
        Bundle bundle=new Bundle();
        bundle.putInt(TYPE,type);
        baseFragment.skipIntent(CompanyViewStarResumeActivity.class,bundle);
    }

    /**
     * Next page to request, 1-based; it is set to the page index the server reports on each
     * success, and onLoadMore adds one to it.
     */
    int mPageIndex=1;
    int mPageSize=20;
    BinderAdapter mBinderAdapter;

    /**
     * Sends the request for mPageIndex to the view-model call that matches mType; the result comes
     * back through the observer that initData registered for that mode.
     */
    @Override
    public void loadData() {
        if (mType==TYPE_VIEW){
            mViewModel.getViewResume(mPageIndex,mPageSize);
        }else if (mType==TYPE_STAR){
            mViewModel.getStarResume(mPageIndex,mPageSize);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle=getIntent().getExtras();
        // Without extras nothing is set up, including the adapter and refresh layout that
        // setListener uses.
        if (bundle!=null){
            mType=bundle.getInt(TYPE);
            mSwipeRefreshLayout=binding.srl;
            mBinderAdapter=new BinderAdapter();
            mBinderAdapter.addItemBinder(ViewStarResumeBean.Items.class,new ViewStarResumeBinder());
            binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rl.setAdapter(mBinderAdapter);
            if (mType==TYPE_VIEW){
                //查看的简历
                binding.titleStarResume.tvTitle.setText("查看的简历");
                // Both observers share the same paging logic; the only difference is the view flag
                // set on each item.
                mViewModel.getViewResumeLiveData().observe(this,resource -> resource.handler(new OnCallback<ViewStarResumeBean>() {
                    @Override
                    public void onSuccess(ViewStarResumeBean data) {
                        for (ViewStarResumeBean.Items item:data.getItems()){
                            // Marks each row as coming from the viewed list, so the shared binder
                            // gets data that tells the two lists apart.
                            item.setView(true);
                        }
                        mPageIndex=data.getPageIndex();
                        // A first page replaces the whole list, which is what lets a refresh drop
                        // stale rows; later pages are appended.
                        if (mPageIndex==1){
                            mBinderAdapter.setList(data.getItems());
                            if (data.getItems().size()==0){
                                mBinderAdapter.setEmptyView(R.layout.empty);
                            }
                        }else {
                            mBinderAdapter.addData(data.getItems());
                        }
                        // A short page means the end of the list: with mPageSize 20, a page of 15
                        // items ends load-more, while a page of exactly 20 completes it and allows
                        // the next page to load.
                        if (data.getItems().size()<mPageSize){
                            mBinderAdapter.getLoadMoreModule().loadMoreEnd();
                        }else {
                            mBinderAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                }));
            }else if (mType==TYPE_STAR){
                //收藏的简历
                binding.titleStarResume.tvTitle.setText("收藏的简历");
                mViewModel.getStarResumeLiveData().observe(this, resource -> resource.handler(new OnCallback<ViewStarResumeBean>() {
                    @Override
                    public void onSuccess(ViewStarResumeBean data) {
                        for (ViewStarResumeBean.Items item:data.getItems()){
                            item.setView(false);
                        }
                        mPageIndex=data.getPageIndex();
                        if (mPageIndex==1){
                            mBinderAdapter.setList(data.getItems());
                            if (data.getItems().size()==0){
                                mBinderAdapter.setEmptyView(R.layout.empty);
                            }
                        }else {
                            mBinderAdapter.addData(data.getItems());
                        }
                        if (data.getItems().size()<mPageSize){
                            mBinderAdapter.getLoadMoreModule().loadMoreEnd();
                        }else {
                            mBinderAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                }));
            }
            // Loads page 1 once the observer is in place.
            loadData();
        }
    }

    /**
     * Request code passed to the detail screen; only a RESULT_OK return with this code triggers a
     * reload from page 1.
     */
    public static final int REQUEST_RESUME_DETAIL=1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==REQUEST_RESUME_DETAIL){
            if (resultCode== Activity.RESULT_OK){
                onRefresh();
            }
        }
    }

    @Override
    protected void setListener() {
        binding.titleStarResume.ivLeft.setOnClickListener(v->finish());
        // mSwipeRefreshLayout and mBinderAdapter are assigned in initData, so this must run after
        // it.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mBinderAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mBinderAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mBinderAdapter.setOnItemClickListener((adapter,view,position)->{
            // Opens the detail screen for the clicked row's resume id, as a string, with the fixed
            // value 3 and REQUEST_RESUME_DETAIL, so its result reaches onActivityResult.
            CompanyResumeDetailActivity.skipTo(CompanyViewStarResumeActivity.this,String.valueOf(((ViewStarResumeBean.Items)adapter.getItem(position)).getResume_id()),3,REQUEST_RESUME_DETAIL);
        });
    }

    @Override
    protected ActivityCompanyViewStarResumeBinding getViewBinding() {
        return ActivityCompanyViewStarResumeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onRefresh() {
        // Resets to the first page so the success handler replaces the list instead of appending
        // to it.
        mPageIndex=1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Moves the index forward before loading; if the server reports a different page index,
        // the success handler uses that value instead.
        mPageIndex++;
        loadData();
    }
}
