/*
 * Drives WeChat login in two steps. login asks the installed WeChat app for an auth code, and
 * getWechatUserByCode posts such a code to the server's api/wechat/user path and hands back the
 * user it returns. Failures are shown as toasts rather than reported to the caller.
 */
package com.zendetor.job.utils.wechat;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zendetor.job.App;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.WechatUserInfoBean;

import static com.zendetor.job.utils.http.HttpUtils.params;
import static com.zendetor.job.utils.http.HttpUtils.post;

/**
 * WeChat login: asks the WeChat app for an auth code, which comes back through wxapi.WXEntryActivity
 * as a WechatRespEvent, and exchanges such a code for the WeChat user through the server.
 */
public class WeChatUtils {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static void login() {
        IWXAPI api = WXAPIFactory.createWXAPI(App.getInstance(), APP_ID, true);
        api.registerApp(APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        // When sendReq reports that nothing was sent, the toast asks the user to install WeChat
        // first.
        if (!api.sendReq(req)) {
            ToastUtils.showShort("请先安装微信");
        }
    }

    public static void getWechatUserByCode(String code, OnWechatUser callback) {
        MutableLiveData<Resource<WechatUserInfoBean>> liveData = new MutableLiveData<>();
        // The observer removes itself at the first answer that is not loading, so callback runs at
        // most once and only on success.
        liveData.observeForever(new Observer<Resource<WechatUserInfoBean>>() {
            @Override
            public void onChanged(Resource<WechatUserInfoBean> resource) {
                if (resource.state == Resource.LOADING) {
                    return;
                }
                liveData.removeObserver(this);
                if (resource.state == Resource.SUCCESS) {
                    callback.onUser(resource.data);
                } else {
                    // FAILURE carries the server's own message for a non-200 code; any other
                    // outcome shows a generic "network connection failed, please try again later"
                    // toast.
                    ToastUtils.showShort(resource.state == Resource.FAILURE ? resource.msg : "网络连接失败，请稍后重试");
                }
            }
        });
        post("api/wechat/user", params("code", code), WechatUserInfoBean.class, liveData);
    }

    public interface OnWechatUser {
        void onUser(WechatUserInfoBean bean);
    }
}
