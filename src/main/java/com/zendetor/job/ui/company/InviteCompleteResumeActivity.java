/*
 * Shows the resume-completion items handed over by the caller, lets the user toggle the enabled
 * ones, and sends the chosen keys with the resume id through the view model. mData is shared
 * between the item-click toggle and the confirm handler, so the list on screen and the list that
 * is sent are the same objects. A successful send sets RESULT_OK and closes the screen.
 * setListener uses the adapter built in initData, so initData has to run first.
 */
package com.zendetor.job.ui.company;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.InviteCompleteResumeBinder;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.InviteCompleteResumeBean;
import com.zendetor.job.databinding.ActivityInviteCompleteResumeBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.MyThemeUtils;

import java.util.ArrayList;

public class InviteCompleteResumeActivity extends BaseActivity<MainViewModel, ActivityInviteCompleteResumeBinding> {
    private String mName;
    private int mResumeId;
    private ArrayList<InviteCompleteResumeBean> mData = new ArrayList<>();
    private BinderAdapter mBinderAdapter;

    /**
     * The keys "name", "resumeId" and "items" must match the ones initData reads. The outcome
     * comes back to the caller under requestCode.
     */
    public static void skipTo(BaseActivity from, int resumeId, String name, ArrayList<InviteCompleteResumeBean> items, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putInt("resumeId", resumeId);
        bundle.putParcelableArrayList("items", items);
        from.skipIntentForResult(InviteCompleteResumeActivity.class, bundle, requestCode);
    }

    @Override
    protected ActivityInviteCompleteResumeBinding getViewBinding() {
        return ActivityInviteCompleteResumeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mName = bundle.getString("name");
            mResumeId = bundle.getInt("resumeId");
            // When there are no extras, mData keeps its empty initial list.
            mData = bundle.getParcelableArrayList("items");
        }
        binding.tvInviteResumeTitle.setText("邀请 " + mName + " 完善简历");
        binding.bottomBt.btCancel.setText("取消");
        binding.bottomBt.btConfirm.setText("发送邀请");
        MyThemeUtils.setButton(binding.bottomBt.btCancel, 0.1F);
        MyThemeUtils.setButtonBackground(binding.bottomBt.btConfirm);
        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(InviteCompleteResumeBean.class, new InviteCompleteResumeBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);
        mBinderAdapter.setList(mData);

        // Only success is handled here. The OK result tells the caller the invitation went out.
        mViewModel.getInviteCompleteResumeLiveData().observe(this, resource -> resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                setResult(RESULT_OK);
                finish();
            }
        }));
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setListener() {
        binding.titleInviteResume.ivLeft.setOnClickListener(v -> finish());
        binding.bottomBt.btCancel.setOnClickListener(v -> finish());

        // The toggle writes into mData at the clicked position, so adapter items and mData must
        // stay in the same order. Clicks on disabled items do nothing. setList redraws the new
        // selection.
        mBinderAdapter.setOnItemClickListener((adapter, view, position) -> {
            InviteCompleteResumeBean item = (InviteCompleteResumeBean) adapter.getItem(position);
            if (item.isEnable()) {
                mData.get(position).setSelect(!item.isSelect());
                mBinderAdapter.setList(mData);
            }
        });
        binding.bottomBt.btConfirm.setOnClickListener(view -> {
            // Disabled items are skipped even if marked selected. For example, selected enabled
            // keys a and b produce "a,b": the first key goes in without a comma because ids is
            // still empty.
            String ids = "";
            for (InviteCompleteResumeBean bean : mData) {
                if (bean.isEnable()) {
                    if (bean.isSelect()) {
                        if (TextUtils.isEmpty(ids)) {
                            ids += bean.getKey();
                        } else {
                            ids += "," + bean.getKey();
                        }
                    }
                }
            }
            // If nothing is selected, a toast is shown and no request is sent.
            if (TextUtils.isEmpty(ids)) {
                ToastUtils.showShort("请选择邀请完善简历选项");
                return;
            }
            mViewModel.inviteCompleteResume(ids, mResumeId);
        });
    }

}
