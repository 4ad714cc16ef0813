/*
 * Shows a single-choice list of subarea entries fetched through the view model and returns the
 * chosen code and value to the screen that opened it. skipTo packs the list type and the currently
 * chosen code into the launch extras, and initData reads them back. initData then registers the
 * data observer, builds the adapter and only after that calls requestData. The observer turns each
 * CompanySubareaBean into a CodeValueBean and pre-selects the row whose key matches the passed
 * code. Row taps keep a single row selected, the reset button selects the first row, and confirm
 * returns the selected row with RESULT_OK.
 */
package com.zendetor.job.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.SingleLabelBinder;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.CompanySubareaBean;
import com.zendetor.job.databinding.ActivitySingleLabelBinding;
import com.zendetor.job.utils.MyThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class SingleLabelActivity extends BaseActivity<MainViewModel, ActivitySingleLabelBinding> {

    public static final int TYPE_SUBAREA = 1;
    public static final String TYPE = "type";
    public static final String SUBAREA_CODE = "Subarea_Code";
    public static final String SUBAREA_VALUE = "Subarea_Value";

    private int mType;

    BinderAdapter mAdapter;

    /**
     * Always opens the subarea list; the answer comes back to targetFragment under requestCode,
     * with the code and value in the SUBAREA_CODE and SUBAREA_VALUE extras.
     */
    public static void skipTo(BaseFragment targetFragment, String companySubareaCode, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, TYPE_SUBAREA);
        bundle.putString(SUBAREA_CODE, companySubareaCode);
        targetFragment.skipIntentForResult(SingleLabelActivity.class, bundle, requestCode);
    }

    String mSubareaCode;
    List<CompanySubareaBean> mCompanySubareaBeanList = new ArrayList<>();

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Without extras none of the set-up below runs: no observer, no adapter and no request.
        if (bundle != null) {
            mType = bundle.getInt(TYPE);
            if (mType == TYPE_SUBAREA) {
                // The stored code is used only to decide which row starts out selected.
                mSubareaCode = bundle.getString(SUBAREA_CODE, "");
                // This callback uses mAdapter, which is created further down. The data request is
                // only sent from requestData() after the adapter exists.
                mViewModel.getCompanySubareaLiveData().observe(this, resource -> resource.handler(new OnCallback<List<CompanySubareaBean>>() {
                    @Override
                    public void onSuccess(List<CompanySubareaBean> data) {
                        mCompanySubareaBeanList = data;
                        List<CodeValueBean> codeValueBeanList = new ArrayList<>();
                        for (int i = 0; i < mCompanySubareaBeanList.size(); i++) {
                            CompanySubareaBean bean = mCompanySubareaBeanList.get(i);
                            CodeValueBean codeValueBean = new CodeValueBean(bean.getKey(), bean.getValue());
                            // Keys must be non-null here; for example, with mSubareaCode "A" and
                            // keys A and B, only the first row starts selected.
                            codeValueBean.setSelect(bean.getKey().equals(mSubareaCode));
                            codeValueBeanList.add(codeValueBean);
                        }
                        mAdapter.setList(codeValueBeanList);
                    }
                }));
                binding.title.tvTitle.setText("行业分类");
            }
            // Title bar and button set-up runs for every type, not only TYPE_SUBAREA.
            Glide.with(getContext())
                    .load(R.drawable.back_title)
                    .into(binding.title.ivLeft);
            binding.bottomBt.btCancel.setText("重置");
            binding.bottomBt.btConfirm.setText("确定");
            MyThemeUtils.setButton(binding.bottomBt.btCancel, 0.1f);
            MyThemeUtils.setButtonBackground(binding.bottomBt.btConfirm);
            mAdapter = new BinderAdapter();
            mAdapter.addItemBinder(CodeValueBean.class, new SingleLabelBinder());
            binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rl.setAdapter(mAdapter);
            // Any type other than TYPE_SUBAREA sends no request, so its list stays empty.
            requestData();
        }
    }

    @Override
    protected void loadData() {

    }

    public void requestData() {
        if (mType == TYPE_SUBAREA) {
            mViewModel.getCompanySubareaList();
        }
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(view -> {
            finish();
        });
        binding.bottomBt.btCancel.setOnClickListener(view -> {
            // Reset selects row 0 and clears the rest, e.g. four rows become true, false, false,
            // false; an empty list is left unchanged.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                CodeValueBean bean = (CodeValueBean) mAdapter.getData().get(i);
                bean.setSelect(i == 0);
            }
            mAdapter.notifyDataSetChanged();
        });
        binding.bottomBt.btConfirm.setOnClickListener(view -> {
            if (mType == TYPE_SUBAREA) {
                CodeValueBean selectedBean = null;
                // If several rows are selected, the loop keeps the last one found.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    CodeValueBean bean = (CodeValueBean) mAdapter.getData().get(i);
                    if (bean.isSelect()) {
                        selectedBean = bean;
                    }
                }
                // With nothing selected the screen stays open and sets no result.
                if (selectedBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(SUBAREA_CODE, selectedBean.getCode());
                bundle.putString(SUBAREA_VALUE, selectedBean.getValue());
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // Needs mAdapter to already exist, which initData ensures only when extras were present.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                setSingleSelect(position, mAdapter.getData());
                mAdapter.notifyDataSetChanged();
            }

            // Marks only the tapped row, e.g. position 2 of four rows gives false, false, true,
            // false.
            private void setSingleSelect(int position, List<Object> items) {
                for (int i = 0; i < items.size(); i++) {
                    CodeValueBean item = (CodeValueBean) items.get(i);
                    item.setSelect(i == position);
                }
            }
        });
    }

    @Override
    protected ActivitySingleLabelBinding getViewBinding() {
        return ActivitySingleLabelBinding.inflate(getLayoutInflater());
    }
}
