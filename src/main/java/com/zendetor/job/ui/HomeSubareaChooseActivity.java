/*
 * Lets the user pick up to eight job categories from a label view. The picks are mirrored in a
 * horizontal strip of chosen items that have delete buttons. Loading is chained: getSubarea fills
 * the labels, and that success clears the selection and asks for the saved category ids. Those ids
 * are mapped to label positions and selected. Every change ends in setSelect, which rereads the
 * selection into mSubareaSelectBeans and refreshes the strip and counters. Confirm uploads the
 * chosen ids, and a successful update returns RESULT_OK and finishes.
 */
package com.zendetor.job.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.SubareaSelectBinder;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.SubareaBean;
import com.zendetor.job.databinding.ActivityHomeSubareaChooseBinding;
import com.zendetor.job.utils.MyThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeSubareaChooseActivity extends BaseActivity<MainViewModel, ActivityHomeSubareaChooseBinding> {

    private static final String TAG = "HomeSubareaChooseActivi";
    /**
     * Holds the current selection as read from the label view, and it also serves as the strip's
     * item list; setSelect replaces it each time.
     */
    private List<SubareaBean> mSubareaSelectBeans;

    private BinderAdapter mSubareaSelectAdapter;

    /**
     * Holds all labels in display order, and getPosition searches it, so ids can only be mapped
     * after this is loaded.
     */
    List<SubareaBean> mSubareaBeans;

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("自定义分类");
        binding.tips.tvChooseTips.setText("想找什么的工作？（可多选，最多8个）");
        binding.bottomButton.btCancel.setText("取消");
        MyThemeUtils.setButton(binding.bottomButton.btCancel, 0.1F);
        MyThemeUtils.setButtonBackground(binding.bottomButton.btConfirm);

        // Labels show gray when unselected and the theme color when selected.
        ColorStateList colorStateList = MyThemeUtils.createColorStateSelectedList(Color.parseColor("#666666"), MyThemeUtils.mMainColorRes);
        binding.lv.setLabelTextColor(colorStateList);

        mSubareaSelectBeans = new ArrayList<>();

        mSubareaSelectAdapter = new BinderAdapter();
        mSubareaSelectAdapter.addItemBinder(SubareaBean.class, new SubareaSelectBinder());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.bottomSelect.rl.setLayoutManager(linearLayoutManager);
        binding.bottomSelect.rl.setAdapter(mSubareaSelectAdapter);

        mViewModel.getSubareaLiveData().observe(this, new Observer<Resource<List<SubareaBean>>>() {
            @Override
            public void onChanged(Resource<List<SubareaBean>> listResource) {
                listResource.handler(new OnCallback<List<SubareaBean>>() {
                    @Override
                    public void onSuccess(List<SubareaBean> data) {
                        mSubareaBeans = data;
                        binding.lv.setLabels(data, (label, position, subareaBean) -> {
                            label.setEllipsize(TextUtils.TruncateAt.END);
                            label.setMaxLines(1);
                            return subareaBean.getName();
                        });
                        // Clears the selection first, so that only the saved ids requested next
                        // end up selected.
                        binding.lv.clearAllSelect();
                        // This request is made only after mSubareaBeans is set, so its response
                        // can be mapped to positions.
                        mViewModel.getCustomSubarea();
                    }
                });
            }
        });

        mViewModel.getCustomSubareaLiveData().observe(this, new Observer<Resource<List<Integer>>>() {
            @Override
            public void onChanged(Resource<List<Integer>> listResource) {
                listResource.handler(new OnCallback<List<Integer>>() {
                    @Override
                    public void onSuccess(List<Integer> data) {
                        // Saved ids that match no label are dropped during mapping.
                        binding.lv.setSelects(getPositions(data));
                        setSelect();
                    }
                });
            }
        });

        mViewModel.getUpdateSubareaLiveData().observe(this, new Observer<Resource<Object>>() {
            @Override
            public void onChanged(Resource<Object> objectResource) {
                objectResource.handler(new OnCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });

        mViewModel.getSubarea();
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(view -> finish());
        binding.lv.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
            setSelect();
        });

        binding.lv.setOnLabelClickListener((label, data, position) -> {
            // This handler only shows the limit message when eight are already chosen and an
            // unselected label is tapped; it does not block the selection itself.
            if (mSubareaSelectBeans.size() == 8 && !label.isSelected()) {
                ToastUtils.showShort("您最多可选择8个分类");
            }
        });

        mSubareaSelectAdapter.addChildClickViewIds(R.id.iv_delete);
        mSubareaSelectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // After removing the strip item, the remaining ids are turned back into positions and
            // reselected, so the removed label gets deselected; for ids [4, 9, 12], deleting
            // position 1 reselects the labels for 4 and 12.
            mSubareaSelectBeans.remove(position);
            binding.lv.setSelects(getPositions(getIds(mSubareaSelectBeans)));
        });

        binding.bottomButton.btCancel.setOnClickListener(v -> {
            finish();
        });
        binding.bottomButton.btConfirm.setOnClickListener(v -> {
            // Uploads the ids in selection order.
            mViewModel.upDateSubarea(getIds(mSubareaSelectBeans));
        });
    }

    @Override
    protected ActivityHomeSubareaChooseBinding getViewBinding() {
        return ActivityHomeSubareaChooseBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void loadData() {

    }

    /**
     * Rereads the selection and updates both counters; with three chosen, the confirm text shows
     * 3/8.
     */
    public void setSelect() {
        mSubareaSelectBeans = binding.lv.getSelectLabelDatas();
        mSubareaSelectAdapter.setList(mSubareaSelectBeans);
        binding.bottomSelect.tvSeleteNum.setText("已选（" + mSubareaSelectBeans.size() + ")");
        binding.bottomButton.btConfirm.setText("确定(" + mSubareaSelectBeans.size() + "/8)");
    }

    /**
     * A null list gives an empty id list.
     */
    public List<Integer> getIds(List<SubareaBean> subareaBeans) {
        List<Integer> ids = new ArrayList<>();
        if (subareaBeans != null) {
            for (SubareaBean subareaBean : subareaBeans) {
                ids.add(subareaBean.getId());
            }
        }
        return ids;
    }

    /**
     * Ids with no matching label, where getPosition returns -1, are skipped; with label ids [5, 8,
     * 11], the input [8, 20] gives [1].
     */
    public List<Integer> getPositions(List<Integer> ids) {
        List<Integer> positions = new ArrayList<>();
        if (ids != null) {
            for (int id : ids) {
                int position = getPosition(id);
                if (position != -1) {
                    positions.add(position);
                }
            }
        }
        return positions;
    }

    /**
     * This is a linear search that returns the first matching index, or -1 when no label has the
     * id.
     */
    public int getPosition(int id) {
        for (int i = 0; i < mSubareaBeans.size(); i++) {
            if (mSubareaBeans.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }
}
