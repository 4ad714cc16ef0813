/*
 * Searches companies by keyword, marks each result as blocked or not, and lets one tap block or
 * unblock a company. Loading is a two-step chain. loadData sends searchCompany(mKeyWord), and its
 * success handler stores the result and then requests getShieldCompany. That second response is
 * merged with the stored search results into ShieldCompanySearchBean rows flagged by isBlock. A
 * successful block or unblock sets RESULT_OK for the caller and calls loadData, restarting the
 * chain so every flag comes from the server again. mMax is read from the intent and limits how
 * many companies may be blocked.
 */
package com.zendetor.job.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.ShieldCompanySearchBinder;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.NullBean;
import com.zendetor.job.bean.ResumeDeliveryDeleteBean;
import com.zendetor.job.bean.SearchCompanyBean;
import com.zendetor.job.bean.ShieldCompanyBean;
import com.zendetor.job.bean.ShieldCompanySearchBean;
import com.zendetor.job.databinding.ActivityShieldCompanySearchBinding;
import com.zendetor.job.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏蔽企业搜索
 */
public class ShieldCompanySearchActivity extends BaseActivity<MainViewModel, ActivityShieldCompanySearchBinding> {

    /**
     * Latest search response. It is stored before getShieldCompany is requested, and the
     * blocked-list observer reads it to build rows.
     */
    SearchCompanyBean mSearchCompanyBean;
    /**
     * Starts empty and is set back to empty by the close icon; otherwise it changes only on the
     * keyboard's search action.
     */
    private String mKeyWord = "";
    private BinderAdapter mBinderAdapter;
    /**
     * One list instance, cleared and refilled on each blocked-list response, then handed to the
     * adapter.
     */
    private List<ShieldCompanySearchBean> mSearchBeans;
    /**
     * Latest blocked list, kept for the limit check in the row click handler.
     */
    private ShieldCompanyBean mShieldCompanyBean;
    /**
     * Stays 10 only when the intent has no extras at all.
     */
    private int mMax = 10;

    /**
     * Started for a result so the caller can reload after RESULT_OK; max is the limit shown in the
     * toast and used in the check.
     */
    public static void skipTo(BaseActivity baseActivity, int max, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("max", max);
        baseActivity.skipIntentForResult(ShieldCompanySearchActivity.class, bundle, requestCode);
    }

    @Override
    protected ActivityShieldCompanySearchBinding getViewBinding() {
        return ActivityShieldCompanySearchBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is missing, so extras without "max" would set
            // the limit to 0.
            mMax = extras.getInt("max");
        }
        binding.titleShieldCompamySearch.tvResumeTitle.setText("添加屏蔽企业");
        binding.titleShieldCompamySearch.tvResumeTitle.setTextColor(getResources().getColor(R.color.color_262626));
        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(ShieldCompanySearchBean.class, new ShieldCompanySearchBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);
        mSearchBeans = new ArrayList<>();
        mViewModel.getSearchCompanyLiveData().observe(this, new Observer<Resource<SearchCompanyBean>>() {
            @Override
            public void onChanged(Resource<SearchCompanyBean> searchCompanyBeanResource) {
                searchCompanyBeanResource.handler(new OnCallback<SearchCompanyBean>() {
                    @Override
                    public void onSuccess(SearchCompanyBean data) {
                        mSearchCompanyBean = data;
                        // The blocked list is fetched only after a search succeeds, so rows are
                        // built with both responses in hand.
                        mViewModel.getShieldCompany();
                    }
                });
            }
        });
        mViewModel.getShieldCompanyLiveData().observe(this, new Observer<Resource<ShieldCompanyBean>>() {
            @Override
            public void onChanged(Resource<ShieldCompanyBean> shieldCompanyBeanResource) {
                shieldCompanyBeanResource.handler(new OnCallback<ShieldCompanyBean>() {
                    @Override
                    public void onSuccess(ShieldCompanyBean data) {
                        mShieldCompanyBean = data;
                        // Example: search results with ids 5 and 7 and a blocked list holding
                        // company 7 give rows (5, not blocked) and (7, blocked).
                        mSearchBeans.clear();
                        for (SearchCompanyBean.Items company : mSearchCompanyBean.getItems()) {
                            mSearchBeans.add(new ShieldCompanySearchBean(company.getId(), company.getName(), isBlock(company.getId(), mShieldCompanyBean)));
                        }
                        mBinderAdapter.setList(mSearchBeans);
                    }
                });
            }
        });
        mViewModel.getUnblockCompanyLiveData().observe(this, new Observer<Resource<ResumeDeliveryDeleteBean>>() {
            @Override
            public void onChanged(Resource<ResumeDeliveryDeleteBean> resumeDeliveryDeleteBeanResource) {
                resumeDeliveryDeleteBeanResource.handler(new OnCallback<ResumeDeliveryDeleteBean>() {
                    @Override
                    public void onSuccess(ResumeDeliveryDeleteBean data) {
                        if (data.isOk()) {
                            // Unblocking also reports RESULT_OK, so the list screen refetches even
                            // if nothing new was blocked.
                            setResult(RESULT_OK);
                            loadData();
                        }
                    }
                });
            }
        });
        mViewModel.getBlockCompanyLiveData().observe(this, new Observer<Resource<NullBean>>() {
            @Override
            public void onChanged(Resource<NullBean> baseBeanResource) {
                baseBeanResource.handler(new OnCallback<NullBean>() {
                    @Override
                    public void onSuccess(NullBean data) {
                        ToastUtils.showShort("屏蔽成功");
                        // RESULT_OK is set on every successful block and unblock, so the list screen
                        // reloads when this one closes.
                        setResult(RESULT_OK);
                        loadData();
                    }
                });
            }
        });
        loadData();
    }

    @Override
    protected void loadData() {
        mViewModel.searchCompany(mKeyWord);
    }

    @Override
    protected void setListener() {
        binding.titleShieldCompamySearch.title.ivLeft.setOnClickListener(view -> {
            finish();
        });
        binding.etShieldCompanySearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword is read only when the search key is pressed; typing alone sends
                    // no request.
                    mKeyWord = getStringByUI(binding.etShieldCompanySearch);
                    loadData();
                    // The keyboard is hidden after the request is sent.
                    KeyboardUtils.hideSoftInput(view);
                }
                return false;
            }
        });
        // Clears both the stored keyword and the visible text, then searches again with the empty
        // keyword.
        binding.ivShieldCompanySearchClose.setOnClickListener(view -> {
            mKeyWord = "";
            binding.etShieldCompanySearch.setText(mKeyWord);
            loadData();
        });
        // Registering the edit view is what lets its taps reach the child-click listener below.
        mBinderAdapter.addChildClickViewIds(R.id.tv_shield_company_edit);
        mBinderAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.tv_shield_company_edit) {
                // The count is checked before either dialog is built. At mMax blocked companies
                // a blocked row can still be unblocked; any other row only shows the toast.
                if (mShieldCompanyBean.getItems().size() < mMax || ((ShieldCompanySearchBean) baseQuickAdapter.getItem(position)).isBlock()) {
                    ShieldCompanySearchBean item = (ShieldCompanySearchBean) baseQuickAdapter.getItem(position);
                    ConfirmPopupView confirmPopupView;
                    // The dialog, and so the request, is chosen by the row's isBlock flag from the
                    // last merge.
                    if (item.isBlock()) {
                        //解除
                        confirmPopupView = new XPopup.Builder(getContext())
                                .dismissOnTouchOutside(false)
                                .borderRadius(DensityUtil.dp2px(getContext(), 8))
                                .asConfirm("提示", "解除对此企业的屏蔽", "取消", "确定", () -> {
                                    // The search row's id is passed; the list screen sends
                                    // getCompany_id() for the same purpose.
                                    mViewModel.unblockCompany(item.getId());
                                }, null, false);
                    } else {
                        //屏蔽
                        confirmPopupView = new XPopup.Builder(getContext())
                                .dismissOnTouchOutside(false)
                                .borderRadius(DensityUtil.dp2px(getContext(), 8))
                                .asConfirm("提示", "屏蔽此企业", "取消", "确定", () -> {
                                    // Success arrives through the block observer, which shows the
                                    // toast, sets RESULT_OK and reloads.
                                    mViewModel.blockCompany(item.getId());
                                }, null, false);
                    }
                    setConfirmPopupView(confirmPopupView);
                    confirmPopupView.show();
                } else {
                    ToastUtils.showShort("最多只能屏蔽" + mMax + "个企业");
                }
            }
        });
    }

    /**
     * Scans every blocked entry and compares its company id with the given id. There is no early
     * exit; the result is true if any entry matches, and an empty blocked list gives false. For
     * example, with blocked ids [3, 7], id 7 gives true and id 5 gives false.
     */
    public boolean isBlock(int id, ShieldCompanyBean data) {
        boolean blocked = false;
        for (ShieldCompanyBean.Items blockedItem : data.getItems()) {
            if (id == blockedItem.getCompany_id()) {
                blocked = true;
            }
        }
        return blocked;
    }
}
