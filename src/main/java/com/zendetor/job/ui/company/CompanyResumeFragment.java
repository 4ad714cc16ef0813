/*
 * Lets a company browse resumes page by page, filtered by position, work experience, education,
 * region and label ids. The filters live in fields and change in three ways: picker screens
 * returning through onActivityResult, a ResumeMatchEvent from the event bus that sets several at
 * once, or the match bar, which clears education and region. Every change calls onRefresh, so page
 * 1 is requested with the new filters. Requests are made only for company accounts, and each
 * page's items go to MyObserver's setList.
 */
package com.zendetor.job.ui.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.ViewStarResumeBinder;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.ViewStarResumeBean;
import com.zendetor.job.bean.event.ResumeMatchEvent;
import com.zendetor.job.databinding.FragmentCompanyResumeBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * The resumes a company can look through ("/companyResume"), paged: filtered by position, work
 * experience and labels, or by a job's match (ResumeMatchEvent, which also filters by education and region).
 */
public class CompanyResumeFragment extends BaseFragment<MainViewModel, FragmentCompanyResumeBinding>
        implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    public static final int REQUEST_POSITION = 1;
    public static final int REQUEST_WORK_EXP = 2;
    public static final int REQUEST_LABEL = 3;
    /**
     * Page number; reset by onRefresh and increased by onLoadMore.
     */
    int mPageIndex = 1;
    /**
     * For each numeric filter, 0 means no filter.
     */
    private int mPosition;
    private int mWorkExp;
    private int mEdu;
    private int mRegion;
    /**
     * Comma-separated label ids; empty means no label filter.
     */
    private String mLabels = "";
    BinderAdapter mBinderAdapter;

    @Override
    protected FragmentCompanyResumeBinding getViewBinding() {
        return FragmentCompanyResumeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mSwipeRefreshLayout = binding.srl;
        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(ViewStarResumeBean.Items.class, new ViewStarResumeBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);
        // MyObserver is given the refresh layout and adapter; onSuccess only hands the page's
        // items to setList.
        mViewModel.getCompanyResumeLiveData().observe(this, resource ->
                resource.handler(new MyObserver<ViewStarResumeBean>(mSwipeRefreshLayout, mBinderAdapter) {
                    @Override
                    public void onSuccess(ViewStarResumeBean data) {
                        setList(data.getItems());
                    }
                }));
        // A match replaces every filter and clears labels; education and region can only be set
        // this way and are shown in the match bar. For example, edu set with value "A" and region
        // 0 shows "A " in the bar, while both at 0 give an empty match and hide the bar.
        LiveEventBus.get(ResumeMatchEvent.class).observe(this, event -> {
            mPosition = event.info_subarea;
            mWorkExp = event.work_exp;
            mEdu = event.edu;
            mRegion = event.regions;
            mLabels = "";
            binding.tvPosition.setText(mPosition == 0 ? "职位" : event.info_subarea_value);
            binding.tvWorkExp.setText(mWorkExp == 0 ? "经验" : event.work_exp_value);
            binding.tvLabel.setText("标签");
            String match = (mEdu == 0 ? "" : event.edu_value + " ") + (mRegion == 0 ? "" : event.regions_value);
            binding.tvMatch.setText("匹配：" + match + "（点此清除）");
            binding.tvMatch.setVisibility(match.isEmpty() ? View.GONE : View.VISIBLE);
            onRefresh();
        });
    }

    @Override
    protected void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mBinderAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        binding.tvPosition.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The position picker gets an empty string rather than "0" when no position is chosen.
            bundle.putString(FilterPositionActivity.POSITION_ID, mPosition == 0 ? "" : String.valueOf(mPosition));
            skipIntentForResult(FilterPositionActivity.class, bundle, REQUEST_POSITION);
        });
        binding.tvWorkExp.setOnClickListener(v -> FilterLabelActivity.skipTo(this, FilterLabelActivity.TYPE_WORK_EXP,
                String.valueOf(mWorkExp), REQUEST_WORK_EXP));
        binding.tvLabel.setOnClickListener(v -> FilterLabelActivity.skipTo(this, FilterLabelActivity.TYPE_RESUME_LABEL,
                mLabels, REQUEST_LABEL));
        // Clears only education and region; position, experience and labels stay as they are.
        binding.tvMatch.setOnClickListener(v -> {
            mEdu = 0;
            mRegion = 0;
            binding.tvMatch.setVisibility(View.GONE);
            onRefresh();
        });
        // Uses the context overload, so no result comes back and starring a resume does not
        // refresh this list.
        mBinderAdapter.setOnItemClickListener((adapter, view, position) -> CompanyResumeDetailActivity.skipTo(getContext(),
                String.valueOf(((ViewStarResumeBean.Items) adapter.getItem(position)).getResume_id())));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns early, so no refresh happens.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_POSITION) {
            String id = data.getStringExtra("id");
            // An empty id means the filter was cleared and maps to 0.
            mPosition = TextUtils.isEmpty(id) ? 0 : Integer.parseInt(id);
            // The button shows only a check mark, not the chosen position's name.
            binding.tvPosition.setText(mPosition == 0 ? "职位" : "职位 ✓");
        } else if (requestCode == REQUEST_WORK_EXP) {
            mWorkExp = Integer.parseInt(data.getStringExtra("id"));
            String name = data.getStringExtra("name");
            binding.tvWorkExp.setText(TextUtils.isEmpty(name) ? "经验" : name);
        } else if (requestCode == REQUEST_LABEL) {
            mLabels = data.getStringExtra("ids");
            // The label button shows how many ids were picked: "3,7,9" gives a count of 3.
            binding.tvLabel.setText(TextUtils.isEmpty(mLabels) ? "标签" : "标签 " + mLabels.split(",").length);
        }
        // Any accepted result restarts from page 1 with the updated filters.
        onRefresh();
    }

    @Override
    protected void loadData() {
        // Non-company accounts never send a request, so the list is left as it is.
        if (isCompanyAccount()) {
            mViewModel.getCompanyResume(mPosition, mWorkExp, mEdu, mRegion, mLabels, mPageIndex, MyObserver.PAGE_SIZE);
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
