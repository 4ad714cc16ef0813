/*
 * Lets the user pick one company category or one position category from a two-pane list, with a
 * keyword search over the same items, and hands the chosen item back to the caller. skipTo starts
 * the screen for a result, passing a type and a comma-separated list of ids that were already
 * chosen. initData reads those extras, wires three adapters, observes the matching LiveData and
 * calls loadData, which asks the view model to fetch. When data arrives, groups become left-pane
 * beans and their entries become right-pane beans that also feed the search pool, with
 * earlier-chosen ids marked and the first group shown. Tapping a right item or a search hit
 * returns that bean under RESULT with RESULT_OK and finishes.
 */
package com.zendetor.job.ui.company;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.util.KeyboardUtils;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.CompanyCategorySearchBinder;
import com.zendetor.job.adapter.MultiChooseLeftBinder;
import com.zendetor.job.adapter.MultiChooseRightBinder;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.MultiChooseLeftBean;
import com.zendetor.job.bean.MultiChooseRightBean;
import com.zendetor.job.bean.SubareaBean;
import com.zendetor.job.databinding.ActivityCompanyCategoryBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 选择公司类别 / 职位类别
 */
public class CompanyCategoryActivity extends BaseActivity<MainViewModel, ActivityCompanyCategoryBinding> {

    /**
     * Values for the "type" extra. Any other value leaves the title and lists unset, and loadData
     * then fetches nothing.
     */
    public static final int TYPE_COMPANY = 1;//选择公司类别
    public static final int TYPE_POSITION = 2;//选择职位类别

    /**
     * Extra key under which the chosen MultiChooseRightBean is returned as a Serializable.
     */
    public static final String RESULT = "result";

    private BinderAdapter mLeftAdapter;
    private BinderAdapter mRightAdapter;
    private BinderAdapter mSearchAdapter;

    /**
     * Flat list of every item across all groups, scanned by the search watcher.
     */
    List<MultiChooseRightBean> mRightBeans;
    List<MultiChooseLeftBean> mLeftBeans;
    private List<MultiChooseRightBean> mSearchBeans;
    /**
     * Index into mLeftBeans of the group shown on the right. clickLeft and the right-pane listener
     * read it, so it must point at an existing group.
     */
    int mCurrentLeftIndex;
    private int mType;
    /**
     * Comma-separated ids from the caller, read by isRightSelect while the beans are built.
     */
    private String mSelectIds;

    /**
     * 跳转
     *
     * @param activity context
     * @param type     1 和 2
     * @param ids      已经选中过的id，逗号分隔
     * @param req      请求码
     */
    public static void skipTo(BaseActivity activity, int type, String ids, int req) {
        // "type" and "ids" are the keys initData reads back. The caller receives the result under
        // request code req.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("ids", ids);
        activity.skipIntentForResult(CompanyCategoryActivity.class, bundle, req);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no extras, no adapters or lists are created and nothing is fetched.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mType = bundle.getInt("type");
            mSelectIds = bundle.getString("ids");
            mLeftAdapter = new BinderAdapter();
            mRightAdapter = new BinderAdapter();
            mSearchAdapter = new BinderAdapter();
            mLeftAdapter.addItemBinder(MultiChooseLeftBean.class, new MultiChooseLeftBinder());
            mRightAdapter.addItemBinder(MultiChooseRightBean.class, new MultiChooseRightBinder());
            mSearchAdapter.addItemBinder(MultiChooseRightBean.class, new CompanyCategorySearchBinder());
            binding.rlCategoryLeft.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rlCategoryRight.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rlCategorySearch.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rlCategoryLeft.setAdapter(mLeftAdapter);
            binding.rlCategoryRight.setAdapter(mRightAdapter);
            binding.rlCategorySearch.setAdapter(mSearchAdapter);
            mLeftBeans = new ArrayList<>();
            mRightBeans = new ArrayList<>();
            mSearchBeans = new ArrayList<>();
            if (mType == TYPE_COMPANY) {
                binding.titleCategory.tvTitle.setText("选择公司类别");
                binding.etSearch.setHint("请输入公司类别名称");
                // Each emitted list appends to mLeftBeans and mRightBeans without clearing them,
                // then shows the first group again.
                mViewModel.getCompanyCategoryLiveData().observe(this, resource ->
                        resource.handler(new OnCallback<List<SubareaBean>>() {
                            @Override
                            public void onSuccess(List<SubareaBean> data) {
                                for (SubareaBean bean : data) {
                                    // Each company category group lists its categories on the right.
                                    List<MultiChooseRightBean> rightBeans = new ArrayList<>();
                                    for (SubareaBean.InfoCategory info : bean.getInfoCategory()) {
                                        // isRightSelect pre-marks items whose id was passed in
                                        // through skipTo.
                                        rightBeans.add(new MultiChooseRightBean(info.getId(), info.getSubarea_id(), info.getName(), bean.getName(), isRightSelect(info.getId())));
                                    }
                                    mLeftBeans.add(new MultiChooseLeftBean(bean.getId(), bean.getName(), rightBeans));
                                    mRightBeans.addAll(rightBeans);
                                }
                                // clickLeft assumes at least one group arrived, since it reads
                                // mLeftBeans at this index.
                                mCurrentLeftIndex = 0;
                                clickLeft();
                            }

                        }));
                loadData();
            } else if (mType == TYPE_POSITION) {
                binding.titleCategory.tvTitle.setText("选择职位类别");
                binding.etSearch.setHint("搜索职位类别");
                mViewModel.getSubareaLiveData().observe(this, resource ->
                        resource.handler(new OnCallback<List<SubareaBean>>() {
                            @Override
                            public void onSuccess(List<SubareaBean> data) {
                                for (SubareaBean bean : data) {
                                    List<MultiChooseRightBean> rightBeans = new ArrayList<>();
                                    for (SubareaBean.InfoCategory info : bean.getInfoCategory()) {

                                        // Same mapping as the company branch: the group name is
                                        // stored on each item alongside its own id, subarea id and
                                        // name.
                                        rightBeans.add(new MultiChooseRightBean(
                                                info.getId(),
                                                info.getSubarea_id(),
                                                info.getName(),
                                                bean.getName(),
                                                isRightSelect(info.getId())));
                                    }
                                    mLeftBeans.add(new MultiChooseLeftBean(bean.getId(), bean.getName(), rightBeans));
                                    // Flat pool of the same bean objects as the group lists, used
                                    // as the search source.
                                    mRightBeans.addAll(rightBeans);
                                }
                                mCurrentLeftIndex = 0;
                                clickLeft();
                            }

                        }));
                loadData();
            }
        }

    }

    @Override
    protected void setListener() {
        binding.titleCategory.ivLeft.setOnClickListener(v -> {
            finish();
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty key swaps the two panes for the search list. Only the close button
                // swaps them back, so erasing the text by hand leaves the search pane showing.
                String key = getStringByUI(binding.etSearch);
                if (key.length() > 0) {
                    binding.ivSearchClose.setVisibility(View.VISIBLE);
                    binding.rlCategorySearch.setVisibility(View.VISIBLE);
                    binding.rlCategoryLeft.setVisibility(View.GONE);
                    binding.rlCategoryRight.setVisibility(View.GONE);
                }
                mSearchBeans.clear();
                if (!TextUtils.isEmpty(key)) {
                    // Every pool bean receives the current key, not only the matches. Matching is
                    // a case-sensitive substring test, e.g. key "设计" keeps "UI设计" and drops "销售".
                    for (MultiChooseRightBean rightBean : mRightBeans) {
                        rightBean.setKey(key);
                        if (rightBean.getName().contains(key)) {
                            mSearchBeans.add(rightBean);
                        }
                    }
                }
                // An empty key leaves mSearchBeans cleared, so the search list empties.
                mSearchAdapter.setList(mSearchBeans);
                // The empty layout is set whenever nothing matches, which includes the empty-key
                // case.
                if (mSearchBeans.size() == 0) {
                    mSearchAdapter.setEmptyView(R.layout.empty);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.ivSearchClose.setOnClickListener(v -> {
            // Setting empty text fires onTextChanged, which clears the search results before the
            // panes switch back.
            binding.etSearch.setText("");
            KeyboardUtils.hideSoftInput(v);
            binding.ivSearchClose.setVisibility(View.GONE);
            binding.rlCategorySearch.setVisibility(View.GONE);
            binding.rlCategoryLeft.setVisibility(View.VISIBLE);
            binding.rlCategoryRight.setVisibility(View.VISIBLE);
        });
        //左侧 选中
        mLeftAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clears the old group's flag first so only one left item stays highlighted.
            mLeftBeans.get(mCurrentLeftIndex).setSelect(false);
            mCurrentLeftIndex = position;
            clickLeft();
        });
        //右侧 选中
        mRightAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clears every item flag so that only the tapped item is marked. position indexes the
            // current group's list because that list is what the right adapter shows.
            reset();
            mLeftBeans.get(mCurrentLeftIndex).getRightBeans().get(position).setSelect(true);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The returned bean carries select = true.
            bundle.putSerializable(RESULT, mLeftBeans.get(mCurrentLeftIndex).getRightBeans().get(position));
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
        // position indexes mSearchBeans because that list was handed to the search adapter. No
        // reset happens on this path, so the bean keeps whatever flag it had.
        mSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Returns the matched bean itself, the same object that sits in mRightBeans.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(RESULT, mSearchBeans.get(position));
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected ActivityCompanyCategoryBinding getViewBinding() {
        // Inflates the layout binding that every view reference in this screen uses.
        return ActivityCompanyCategoryBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void loadData() {
        // Only one of the two requests is made, chosen by the type passed in through skipTo.
        if (mType == TYPE_COMPANY) {
            mViewModel.getCompanyCategory();
        } else if (mType == TYPE_POSITION) {
            mViewModel.getSubarea();
        }
    }

    //点击左侧类别
    public void clickLeft() {
        // Marks the group and rebinds both adapters with whole lists, so the left pane redraws the
        // new highlight.
        mLeftBeans.get(mCurrentLeftIndex).setSelect(true);
        mLeftAdapter.setList(mLeftBeans);
        mRightAdapter.setList(mLeftBeans.get(mCurrentLeftIndex).getRightBeans());
    }

    //是否是选中的 id
    public boolean isRightSelect(int id) {
        boolean isSelect = false;
        if (!TextUtils.isEmpty(mSelectIds)) {
            // Each token is parsed as an int, e.g. "3,12" with id 12 gives true. A token with
            // spaces or letters, such as " 12", makes Integer.parseInt throw
            // NumberFormatException.
            String[] ids = mSelectIds.split(",");
            for (String item : ids) {
                if (id == Integer.parseInt(item)) {
                    isSelect = true;
                }
            }
        }
        return isSelect;
    }

    /**
     * 重置右侧
     */
    public void reset() {
        // Walks every group's list so that no earlier selection survives.
        for (MultiChooseLeftBean bean : mLeftBeans) {
            for (MultiChooseRightBean rightBean : bean.getRightBeans()) {
                rightBean.setSelect(false);
            }
        }
    }
}
