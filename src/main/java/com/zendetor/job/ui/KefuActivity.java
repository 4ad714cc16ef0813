/*
 * Shows a customer-service contact card with a title, avatar, phone label and number, a QR-code
 * image and an optional description. Values come from the intent extras when launched through
 * skipTo, and from SystemConst's config when there are no extras. Tapping the phone icon passes
 * the shown number to CallPhoneUtils.
 */
package com.zendetor.job.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.NormalViewModel;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.databinding.ActivityKefuBinding;
import com.zendetor.job.utils.CallPhoneUtils;
import com.zendetor.job.utils.StatusBarUtils;

public class KefuActivity extends BaseActivity<NormalViewModel, ActivityKefuBinding> {

    private String mTitle;
    private String mAvatar;
    private String mName;
    private String mPhone;
    private String mQrCode;
    private String mDesc;

    /**
     * The only entry point that passes an avatar. The activity version leaves it unset, so Glide
     * falls back to the kefu_avatar placeholder.
     */
    public static void skipTo(BaseFragment fragment, String title, String avatar, String name, String phone, String qrCode, String desc) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("avatar", avatar);
        bundle.putString("name", name);
        bundle.putString("phone", phone);
        bundle.putString("qrCode", qrCode);
        bundle.putString("desc", desc);
        fragment.skipIntent(KefuActivity.class, bundle);
    }

    public static void skipTo(BaseActivity activity, String title, String name, String phone, String qrCode, String desc) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("name", name);
        bundle.putString("phone", phone);
        bundle.putString("qrCode", qrCode);
        bundle.putString("desc", desc);
        activity.skipIntent(KefuActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setCommonUI(this, false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTitle = bundle.getString("title");
            mAvatar = bundle.getString("avatar");
            mName = bundle.getString("name");
            mPhone = bundle.getString("phone");
            mQrCode = bundle.getString("qrCode");
            mDesc = bundle.getString("desc");
        } else {
            ConfigBean configBean = SystemConst.getConfig();
            mTitle = "联系客服";
            mName = "客服电话";
            mPhone = configBean.getKefu_tel();
            mQrCode = configBean.getKefu_code();
            mDesc = configBean.getKefu_desc();
        }
        binding.tvTitle.setText(mTitle);
        Glide.with(this).load(mAvatar).apply(new RequestOptions().placeholder(R.drawable.kefu_avatar).circleCrop()).into(binding.ivAvatar);
        binding.tvPhoneTitle.setText(mName);
        binding.tvPhone.setText(mPhone);
        Glide.with(this).load(mQrCode).into(binding.ivQrCode);
        // A null or empty description hides both the divider and the text; INVISIBLE keeps their
        // space in the layout.
        if (TextUtils.isEmpty(mDesc)) {
            binding.ivLine2.setVisibility(View.INVISIBLE);
            binding.tvDesc.setVisibility(View.INVISIBLE);
        } else {
            binding.tvDesc.setText(mDesc);
            binding.ivLine2.setVisibility(View.VISIBLE);
            binding.tvDesc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
        binding.ivBack.setOnClickListener(v -> finish());
        // Dials whatever number is displayed, from the extras or from config.
        binding.ivPhone.setOnClickListener(v -> CallPhoneUtils.call(this, "是否拨打客服电话", mPhone));
    }

    @Override
    protected ActivityKefuBinding getViewBinding() {
        return ActivityKefuBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void loadData() {

    }
}
