/*
 * Manages the company's resume labels: it fetches them, shows their names in a label view, adds a
 * typed label and deletes a tapped one after confirmation. Add and delete both report through the
 * same edit LiveData. Its success clears the input and fetches the list again, so the view shows
 * the server's list after every change.
 */
package com.zendetor.job.ui.company;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ResumeLabelBean;
import com.zendetor.job.databinding.ActivityResumeLabelBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DialogUtils;

/** The company's resume labels: adds one, or deletes the one tapped. */
public class ResumeLabelActivity extends BaseActivity<MainViewModel, ActivityResumeLabelBinding> {

    public static void skipTo(BaseActivity activity, int requestCode) {
        activity.skipIntentForResult(ResumeLabelActivity.class, requestCode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("简历标签设置");
        mViewModel.getResumeLabelLiveData().observe(this, resource -> resource.handler(new OnCallback<ResumeLabelBean>() {
            @Override
            public void onSuccess(ResumeLabelBean data) {
                // Replaces the shown labels with the fetched ones, displaying each item's name.
                binding.lv.setLabels(data.getItems(), (label, position, item) -> item.getName());
            }
        }));
        mViewModel.getEditResumeLabelLiveData().observe(this, resource -> resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                binding.etLabel.setText("");
                loadData();
            }
        }));
        loadData();
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        binding.btAdd.setOnClickListener(v -> {
            String name = getStringByUI(binding.etLabel);
            // Empty input stops with a toast before any request is sent.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("请输入标签名称");
                return;
            }
            mViewModel.addResumeLabel(name);
        });
        // The tapped label's bean supplies the id, and the delete request runs only from the
        // dialog's confirm action.
        binding.lv.setOnLabelClickListener((label, data, position) -> setConfirmPopupView(DialogUtils.INSTANCE.showMessage(this,
                "提示", "删除标签“" + label.getText() + "”？", "删除", "取消",
                () -> mViewModel.deleteResumeLabel(((ResumeLabelBean.Items) data).getId()))));
    }

    @Override
    protected void loadData() {
        // Fetches page 1 with up to 100 labels in one request; this screen has no paging.
        mViewModel.getResumeLabel(1, 100);
    }

    @Override
    protected ActivityResumeLabelBinding getViewBinding() {
        return ActivityResumeLabelBinding.inflate(getLayoutInflater());
    }
}
