/*
 * Shows the company's plan rights as a list of code-value rows. initData builds the adapter with
 * one binder for CodeValueBean and attaches it to the list. It then subscribes to the view model's
 * company-rights LiveData before calling loadData, so the observer is in place before the request
 * goes out. The callback given to resource.handler turns the result into this screen's content;
 * loadData only asks the view model again.
 */
package com.zendetor.job.ui.company;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.CodeValueBinder;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.databinding.ActivityVipRightsBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.ArrayList;
import java.util.List;

/** The company's VIP plan: its name, expiry and a table of what it allows (rows from vipRightsCallback). */
public class VipRightsActivity extends BaseActivity<MainViewModel, ActivityVipRightsBinding> {

    List<CodeValueBean> mCodeValueBeans = new ArrayList<>();
    BinderAdapter mBinderAdapter;

    public static void skipTo(BaseFragment fragment) {
        fragment.skipIntent(VipRightsActivity.class);
    }

    @Override
    protected ActivityVipRightsBinding getViewBinding() {
        return ActivityVipRightsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("会员权益");
        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(CodeValueBean.class, new CodeValueBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(this));
        binding.rl.setAdapter(mBinderAdapter);
        // The observer is tied to this activity's lifecycle, so results that arrive after the
        // activity is destroyed are not delivered.
        mViewModel.getCompanyRightsLiveData().observe(this, resource -> resource.handler(VipRightsCallbackKt.vipRightsCallback(this)));
        loadData();
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
        mViewModel.getCompanyRights();
    }
}
