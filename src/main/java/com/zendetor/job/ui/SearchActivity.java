/*
 * A job keyword search screen with two chip lists: past searches from SystemConst and recommended
 * jobs from the dictionary request. Each call to loadData (from initData, onResume and the
 * clear-history icon) requests mViewModel.getDictCate(). On success, the observer rebinds the
 * history list and refills the recommendations from the response. Tapping a chip or pressing the
 * keyboard's search key opens SearchResultActivity with the keyword. The keyword then moves to the
 * front of mHistoryList, which is saved back through SystemConst.setJobHistory.
 */
package com.zendetor.job.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.SearchBinder;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.DictCateBean;
import com.zendetor.job.databinding.ActivitySearchBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 职位搜索
 */
public class SearchActivity extends BaseActivity<MainViewModel, ActivitySearchBinding> {
    /**
     * Each chip list has its own adapter. Both use the same SearchBinder type, because history and
     * recommendations are both CodeValueBean items.
     */
    BinderAdapter mHistoryAdapter;
    BinderAdapter mRecommendAdapter;
    /**
     * Created empty in initData and cleared and refilled on each successful dict response, so one
     * list instance is kept for the life of the screen.
     */
    List<CodeValueBean> mRecommendList;
    /**
     * Loaded once in initData and then changed in place by saveToHistory and the clear icon, each
     * of which writes the whole list back to SystemConst.
     */
    List<CodeValueBean> mHistoryList;

    @Override
    protected ActivitySearchBinding getViewBinding() {
        return ActivitySearchBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mHistoryAdapter = new BinderAdapter();
        mRecommendAdapter = new BinderAdapter();
        mHistoryAdapter.addItemBinder(CodeValueBean.class, new SearchBinder());
        mRecommendAdapter.addItemBinder(CodeValueBean.class, new SearchBinder());

        // ROW with WRAP lays the chips left to right and breaks onto a new line when a row is
        // full, instead of scrolling sideways.
        FlexboxLayoutManager historyManager = new FlexboxLayoutManager(getContext());
        historyManager.setFlexDirection(FlexDirection.ROW);
        historyManager.setFlexWrap(FlexWrap.WRAP);
        binding.rlHistory.setLayoutManager(historyManager);
        FlexboxLayoutManager recommendManager = new FlexboxLayoutManager(getContext());
        recommendManager.setFlexDirection(FlexDirection.ROW);
        recommendManager.setFlexWrap(FlexWrap.WRAP);
        binding.rlRecommend.setLayoutManager(recommendManager);
        binding.rlHistory.setAdapter(mHistoryAdapter);
        binding.rlRecommend.setAdapter(mRecommendAdapter);
        binding.etSearch.requestFocus();
        binding.etSearch.requestFocusFromTouch();

        mRecommendList = new ArrayList<>();
        // The same reference is later handed to the history adapter, so edits made here and in
        // saveToHistory act on the list the adapter was given.
        mHistoryList = SystemConst.getJobHistory();

        // Only the success branch is handled, so a failed dict request leaves both chip lists as
        // they were.
        mViewModel.getDictCateLiveData().observe(this, new Observer<Resource<DictCateBean>>() {
            @Override
            public void onChanged(Resource<DictCateBean> dictCateBeanResource) {
                dictCateBeanResource.handler(new OnCallback<DictCateBean>() {
                    @Override
                    public void onSuccess(DictCateBean data) {
                        // History is bound inside the dict success callback. Even though it comes
                        // from local storage, the history chips only appear or refresh after a
                        // successful dict response.
                        mHistoryAdapter.setList(mHistoryList);
                        mRecommendAdapter.setList(mRecommendList);
                        // The list is refilled in the order the server returns them.
                        mRecommendList.clear();
                        for (CodeValueBean bean : data.getItems().getRecommend_job()) {
                            mRecommendList.add(bean);
                        }
                        // The adapter is set again after the refill so it shows the new
                        // recommendation items.
                        mRecommendAdapter.setList(mRecommendList);
                    }
                });
            }
        });
        loadData();
    }

    @Override
    protected void setListener() {
        binding.tvCancel.setOnClickListener(view -> {
            finish();
        });
        // Clearing empties the in-memory list, saves the empty list, then reloads so the success
        // callback rebinds the now-empty history.
        binding.ivSearchDelete.setOnClickListener(view -> {
            mHistoryList.clear();
            SystemConst.setJobHistory(mHistoryList);
            loadData();
        });

        // The keyword goes to the results screen first; then it is written into the box and moved
        // to the top of history, so the next resume shows it first.
        mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            CodeValueBean item = (CodeValueBean) adapter.getItem(position);
            SearchResultActivity.skipTo(this,item.getValue());

            binding.etSearch.setText(item.getValue());
            saveToHistory(item.getValue());
        });
        mRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            CodeValueBean item = (CodeValueBean) adapter.getItem(position);
            SearchResultActivity.skipTo(this,item.getValue());

            binding.etSearch.setText(item.getValue());
            saveToHistory(item.getValue());
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is handled. Returning false leaves the editor action
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SearchResultActivity.skipTo(SearchActivity.this, getStringByUI(binding.etSearch));
                    saveToHistory(getStringByUI(binding.etSearch));
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume rebinds history, so keywords saved while the results screen
        // was open show up when the user comes back.
        loadData();
    }

    @Override
    public void loadData() {
        mViewModel.getDictCate();
    }

    /**
     * Removes every entry whose value equals the keyword exactly (case-sensitive String.equals),
     * then inserts the keyword at index 0. For example, history [java, php] with keyword php
     * becomes [php, java]. The Iterator's remove is used because removing through the list during
     * a for-each would throw ConcurrentModificationException. The code puts no cap on the history
     * length.
     */
    public void saveToHistory(String keyword) {
        for (Iterator<CodeValueBean> it = mHistoryList.iterator(); it.hasNext(); ) {
            CodeValueBean entry = it.next();
            if (entry.getValue().equals(keyword)) it.remove();
        }

        // Only the value field carries the keyword; matching in the loop above compares values
        // alone.
        mHistoryList.add(0, new CodeValueBean("", keyword));
        SystemConst.setJobHistory(mHistoryList);
    }
}
