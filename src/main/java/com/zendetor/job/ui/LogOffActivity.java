/*
 * Deletes the account once the user confirms. It then clears the stored login, closes every screen
 * and starts MainActivity anew.
 */
package com.zendetor.job.ui;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityLogOffBinding;
import com.zendetor.job.utils.DialogUtils;

/** Deletes the logged-in account on the server, then starts over in the shell, logged out. */
public class LogOffActivity extends BaseActivity<MainViewModel, ActivityLogOffBinding> {

    public static void skipTo(BaseActivity activity, int requestCode) {
        activity.skipIntentForResult(LogOffActivity.class, requestCode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("注销账户");
        mViewModel.getLogOffLiveData().observe(this, resource -> resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("账号已注销");
                // The login is cleared before the screens close and the shell starts, so the new
                // shell is built for a logged-out user.
                clearUserInfo();
                ActivityUtils.finishAllActivities();
                // An empty route leaves the shell on its first page, and type 1001 resets the
                // seeker view there.
                MainActivity.skipTo(LogOffActivity.this, "", 1001);
            }
        }));
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        // logOff is sent only from the dialog's confirm button.
        binding.btLogOff.setOnClickListener(v -> setConfirmPopupView(DialogUtils.INSTANCE.showMessage(this, "注销账户",
                "注销后账号将无法恢复，确定注销吗？", "确定注销", "取消", () -> mViewModel.logOff())));
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected ActivityLogOffBinding getViewBinding() {
        return ActivityLogOffBinding.inflate(getLayoutInflater());
    }
}
