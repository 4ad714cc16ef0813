/*
 * View binding for the account settings screen. inflate creates the layout, and the private
 * constructor resolves every child once into final fields. Seven rows reuse one row layout, so
 * each is its own LayoutSettingItemBinding built on a different included root, and their inner
 * views are separate per row. The remaining fields are plain widgets for push, WeChat tips and
 * logout.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityAccountSettingBinding implements ViewBinding {

    /**
     * Root returned by the single inflate call; getRoot hands back this same instance every time.
     */
    private final View rootView;
    public final LayoutTitleBinding title;
    /**
     * Each row binding wraps the view found under its own include id, so changing one row's
     * widgets never touches another row.
     */
    public final LayoutSettingItemBinding changeUserName;
    public final LayoutSettingItemBinding changePhone;
    public final LayoutSettingItemBinding changePsw;
    public final LayoutSettingItemBinding cardVerify;
    public final LayoutSettingItemBinding resumeLabel;
    public final LayoutSettingItemBinding zhaohu;
    public final Switch swPush;
    public final LayoutSettingItemBinding wechatBind;
    /**
     * Typed only as View, so any widget under this id fits without a narrower cast.
     */
    public final View ivAccountSettingLine2;
    public final ImageView ivWechatTips;
    public final TextView tvWechatTips;
    public final LayoutSettingItemBinding userDelete;
    public final Button btLogout;

    /**
     * The constructor checks nothing itself: every id is assumed to exist in the inflated layout,
     * and a view whose type differs from its field throws ClassCastException during construction.
     */
    private ActivityAccountSettingBinding(View root) {
        rootView = root;
        title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        changeUserName = LayoutSettingItemBinding.bind(root.findViewById(R.id.change_user_name));
        changePhone = LayoutSettingItemBinding.bind(root.findViewById(R.id.change_phone));
        changePsw = LayoutSettingItemBinding.bind(root.findViewById(R.id.change_psw));
        cardVerify = LayoutSettingItemBinding.bind(root.findViewById(R.id.card_verify));
        resumeLabel = LayoutSettingItemBinding.bind(root.findViewById(R.id.resume_label));
        zhaohu = LayoutSettingItemBinding.bind(root.findViewById(R.id.zhaohu));
        swPush = root.findViewById(R.id.sw_push);
        wechatBind = LayoutSettingItemBinding.bind(root.findViewById(R.id.wechat_bind));
        ivAccountSettingLine2 = root.findViewById(R.id.iv_account_setting_line2);
        ivWechatTips = root.findViewById(R.id.iv_wechat_tips);
        tvWechatTips = root.findViewById(R.id.tv_wechat_tips);
        userDelete = LayoutSettingItemBinding.bind(root.findViewById(R.id.user_delete));
        btLogout = root.findViewById(R.id.bt_logout);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAccountSettingBinding inflate(LayoutInflater inflater) {
        // A null parent and false attachToRoot return a detached root, which the caller must
        // attach, for example with setContentView.
        return new ActivityAccountSettingBinding(inflater.inflate(R.layout.activity_account_setting, null, false));
    }
}
