/*
 * Shows the user's greeting phrases and an auto-send switch, and saves changes to both. initData
 * sets up the list and three observers, then loadData asks for the phrases. A successful phrase
 * load fills mPhraseBeans, feeds the adapter and sets the switch. Tapping a row flips that
 * phrase's chosen flag and saves the chosen ids, and a successful save reloads the phrases.
 * Toggling the switch sends a setting update, and a successful update stores the switch state
 * through SystemConst.
 */
package com.zendetor.job.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.GreetPhraseBinder;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.IMChatPhraseBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.databinding.ActivityGreetPhraseBinding;
import com.zendetor.job.utils.MyThemeUtils;

import java.util.List;

public class GreetPhraseActivity extends BaseActivity<MainViewModel, ActivityGreetPhraseBinding> {


    BinderAdapter mBinderAdapter;
    UserInfoBean mPersonBean;

    /**
     * The adapter is handed this same list, so click positions index it directly and flag changes
     * made on click are seen by getSelectIds.
     */
    List<IMChatPhraseBean.ChatPhraseBean> mPhraseBeans;

    public static void skipTo(BaseActivity activity) {
        activity.skipIntent(GreetPhraseActivity.class);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titleGreetPhrase.tvTitle.setText("打招呼语设置");
        binding.swAutoSend.setHighlightColor(MyThemeUtils.mMainColorRes);
        mPersonBean = SystemConst.getUserInfoBean();

        // When there are no settings, the switch counts as on; otherwise only the value 1 turns it
        // on, so 0 leaves it off.
        boolean autoOpen = mPersonBean.getSettings() == null || mPersonBean.getSettings().getAuto_send_im_greet_switch() == 1;
        binding.swAutoSend.setChecked(autoOpen);

        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(IMChatPhraseBean.ChatPhraseBean.class, new GreetPhraseBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);

        mViewModel.getIMChatPhraseLiveData().observe(this, new Observer<Resource<IMChatPhraseBean>>() {
            @Override
            public void onChanged(Resource<IMChatPhraseBean> phraseResource) {
                phraseResource.handler(new OnCallback<IMChatPhraseBean>() {
                    @Override
                    public void onSuccess(IMChatPhraseBean data) {
                        mPhraseBeans = data.getList();
                        mBinderAdapter.setList(mPhraseBeans);
                        // This sets the switch from the server's value; if that changes its state
                        // after the checked-change listener is registered, the listener also sends
                        // a setting update.
                        binding.swAutoSend.setChecked(data.getAuto_send_im_greet_switch() == 1);
                    }
                });
            }
        });

        mViewModel.getSaveGreetPhraseLiveData().observe(this, new Observer<Resource<Object>>() {
            @Override
            public void onChanged(Resource<Object> objectResource) {
                objectResource.handler(new OnCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Reloading after a successful save brings the chosen flags back in line
                        // with the server.
                        loadData();
                    }
                });
            }
        });

        mViewModel.getUpdateUserSettingLiveData().observe(this, new Observer<Resource<Object>>() {
            @Override
            public void onChanged(Resource<Object> objectResource) {
                objectResource.handler(new OnCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // This stores whatever the switch shows when the response arrives, not a
                        // copy of the value that was sent.
                        SystemConst.savePreferenceSetting(getContext(), binding.swAutoSend.isChecked());
                    }
                });
            }
        });

        loadData();
    }

    @Override
    protected void setListener() {
        binding.titleGreetPhrase.ivLeft.setOnClickListener(view -> finish());
        binding.swAutoSend.setOnCheckedChangeListener((compoundButton, isChecked) -> mViewModel.updateSettingAutoSendPhrase(isChecked));
        mBinderAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The flag is flipped locally before the save request, and the list is refreshed from
            // the server only when the save succeeds.
            IMChatPhraseBean.ChatPhraseBean bean = mPhraseBeans.get(position);
            bean.setChoose(!bean.isChoose());
            mViewModel.saveGreetPhrase(getSelectIds());
        });
    }

    @Override
    protected ActivityGreetPhraseBinding getViewBinding() {
        return ActivityGreetPhraseBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void loadData() {
        mViewModel.getPhrase();
    }

    /**
     * Joins the ids of chosen phrases in list order, putting a comma before every id except the
     * first; chosen ids 3 and 7 give "3,7", and no chosen phrase gives an empty result.
     */
    public String getSelectIds() {
        String ids = "";
        for (IMChatPhraseBean.ChatPhraseBean phraseBean : mPhraseBeans) {
            if (phraseBean.isChoose()) {
                if (TextUtils.isEmpty(ids)) {
                    ids += phraseBean.getId();
                } else {
                    ids += "," + phraseBean.getId();
                }
            }
        }
        return ids;
    }
}
