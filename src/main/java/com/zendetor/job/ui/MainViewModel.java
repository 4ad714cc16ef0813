package com.zendetor.job.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.BannerBean;
import com.zendetor.job.bean.Captcha2Bean;
import com.zendetor.job.bean.CaptchaBean;
import com.zendetor.job.bean.ChangePswBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.CountDownBean;
import com.zendetor.job.bean.ExistPhoneBean;
import com.zendetor.job.bean.ForgetPswBean;
import com.zendetor.job.bean.IMChatPhraseBean;
import com.zendetor.job.bean.LoginBean;
import com.zendetor.job.bean.PicVerifyBean;
import com.zendetor.job.bean.PictureVerifyBean;
import com.zendetor.job.bean.RegisterBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.ResumeLabelBean;
import com.zendetor.job.bean.SmsBean;
import com.zendetor.job.bean.SmsCodeBean;
import com.zendetor.job.bean.UserBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.bean.UserNameBean;
import com.zendetor.job.bean.UserPhoneBean;

import static com.zendetor.job.utils.http.HttpUtils.params;
import static com.zendetor.job.utils.http.HttpUtils.post;

/**
 * The screens' server calls: each request method posts its answer to its LiveData.
 */
public class MainViewModel extends ViewModel {

    // ---- site ----

    private final MutableLiveData<Resource<ConfigBean>> configLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ConfigBean>> getConfigLiveData() {
        return configLiveData;
    }

    /** Loads the site config and keeps it in SystemConst. */
    public void getConfig() {
        post("api/site/config", params(), ConfigBean.class, configLiveData, SystemConst::setConfig);
    }

    private final MutableLiveData<Resource<BannerBean>> bannerLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<BannerBean>> getBannerLiveData() {
        return bannerLiveData;
    }

    /** Loads the banners of the given ad positions (a comma list of codes). */
    public void getBanner(String codes) {
        post("api/site/banner", params("codes", codes), BannerBean.class, bannerLiveData);
    }

    // ---- account ----

    private final MutableLiveData<Resource<LoginBean>> loginLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<LoginBean>> getLoginLiveData() {
        return loginLiveData;
    }

    public void login(String phone, String password) {
        post("api/user/login", params("phone", phone, "password", password), LoginBean.class, loginLiveData);
    }

    // ---- resume ----

    private final MutableLiveData<Resource<ResumeBean>> resumeLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ResumeBean>> getResumeLiveData() {
        return resumeLiveData;
    }

    /** Loads the logged-in person's resume. */
    public void getResume() {
        post("api/resume/mine", params(), ResumeBean.class, resumeLiveData);
    }

    // ---- job detail, company page (issue 3) ----

    // ---- home page and job lists (issue 4) ----

    // ---- the seeker's own pages (issue 5) ----

    // ---- accounts (issue 6) ----

    // Screens read some of these LiveData as different beans; each answer is the bean that is all
    // of them (UserInfoBean is a MemberBean, PictureVerifyBean a PicVerifyBean, Captcha2Bean a
    // CaptchaBean, SmsBean a SmsCodeBean), so every screen gets the type it reads.
    private final MutableLiveData<Resource<UserBean.MemberBean>> userInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<PicVerifyBean>> picVerifyLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Integer>> existPhoneLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<CaptchaBean>> captchaLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<SmsCodeBean>> smsCodeLiveData = new MutableLiveData<>();
    private final MutableLiveData<CountDownBean> countDownLivaData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> checkNameExistLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<UserNameBean>> changeUserNameLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> verifySmsCodeLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<UserPhoneBean>> changeUserPhoneLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<UserPhoneBean>> changeResumePhoneLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<ChangePswBean>> changePswLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<ForgetPswBean>> restPswLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<RegisterBean>> registerLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<RegisterBean>> registerCompanyLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<UserInfoBean>> bindWechatByTokenLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> wechatUnBindLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> realNameAuthLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<IMChatPhraseBean>> iMChatPhraseLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> saveGreetPhraseLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> updateUserSettingLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> logOffLiveData = new MutableLiveData<>();
    private final Handler countDownHandler = new Handler(Looper.getMainLooper());

    public MutableLiveData<Resource<UserBean.MemberBean>> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    public MutableLiveData<Resource<PicVerifyBean>> getPicVerifyLiveData() {
        return picVerifyLiveData;
    }

    public MutableLiveData<Resource<Integer>> getExistPhoneLiveData() {
        return existPhoneLiveData;
    }

    public MutableLiveData<Resource<CaptchaBean>> getCaptchaLiveData() {
        return captchaLiveData;
    }

    public MutableLiveData<Resource<SmsCodeBean>> getSmsCodeLiveData() {
        return smsCodeLiveData;
    }

    public MutableLiveData<CountDownBean> getCountDownLivaData() {
        return countDownLivaData;
    }

    public MutableLiveData<Resource<Object>> getCheckNameExistLiveData() {
        return checkNameExistLiveData;
    }

    public MutableLiveData<Resource<UserNameBean>> getChangeUserNameLiveData() {
        return changeUserNameLiveData;
    }

    public MutableLiveData<Resource<Object>> getVerifySmsCodeLiveData() {
        return verifySmsCodeLiveData;
    }

    public MutableLiveData<Resource<UserPhoneBean>> getChangeUserPhoneLiveData() {
        return changeUserPhoneLiveData;
    }

    public MutableLiveData<Resource<UserPhoneBean>> getChangeResumePhoneLiveData() {
        return changeResumePhoneLiveData;
    }

    public MutableLiveData<Resource<ChangePswBean>> getChangePswLiveData() {
        return changePswLiveData;
    }

    public MutableLiveData<Resource<ForgetPswBean>> getRestPswLiveData() {
        return restPswLiveData;
    }

    public MutableLiveData<Resource<RegisterBean>> getRegisterLiveData() {
        return registerLiveData;
    }

    public MutableLiveData<Resource<RegisterBean>> getRegisterCompanyLiveData() {
        return registerCompanyLiveData;
    }

    public MutableLiveData<Resource<UserInfoBean>> getBindWechatByTokenLiveData() {
        return bindWechatByTokenLiveData;
    }

    public MutableLiveData<Resource<Object>> getWechatUnBindLiveData() {
        return wechatUnBindLiveData;
    }

    public MutableLiveData<Resource<Object>> getRealNameAuthLiveData() {
        return realNameAuthLiveData;
    }

    public MutableLiveData<Resource<IMChatPhraseBean>> getIMChatPhraseLiveData() {
        return iMChatPhraseLiveData;
    }

    public MutableLiveData<Resource<Object>> getSaveGreetPhraseLiveData() {
        return saveGreetPhraseLiveData;
    }

    public MutableLiveData<Resource<Object>> getUpdateUserSettingLiveData() {
        return updateUserSettingLiveData;
    }

    public MutableLiveData<Resource<Object>> getLogOffLiveData() {
        return logOffLiveData;
    }

    /** Loads the logged-in account and keeps it, its id and its type in SystemConst. */
    public void getUserInfo() {
        post("api/user/info", params(), UserInfoBean.class, userInfoLiveData, data -> {
            UserInfoBean info = (UserInfoBean) data;
            SystemConst.setUserInfoBean(info);
            SystemConst.setUserId(String.valueOf(info.getId()));
            SystemConst.setUserType(info.getUtype());
        });
    }

    /** A new picture code of len characters. */
    public void getPicVerify(int len) {
        post("api/captcha/picture", params("len", len), PictureVerifyBean.class, picVerifyLiveData);
    }

    /** How many accounts hold this phone (0 or 1). */
    public void getExistPhone(String phone) {
        post("api/user/exist", params("phone", phone), Integer.class, existPhoneLiveData);
    }

    /** Succeeds when the phone is registered; refuses with 404 when it is free. */
    public void getExistPhone(String phone, int type) {
        post("api/user/registered", params("phone", phone, "type", type), ExistPhoneBean.class, existPhoneLiveData);
    }

    /** Checks the typed answer of the picture with key picCode; a pass gives a ticket for one SMS. */
    public void getCaptcha(String picVerify, String picCode) {
        post("api/captcha/check", params("key", picCode, "answer", picVerify), Captcha2Bean.class, captchaLiveData);
    }

    public void getCaptcha(String phone, String picCode, String picVerify, int codeType) {
        post("api/captcha/check", params("phone", phone, "key", picCode, "answer", picVerify, "type", codeType),
                Captcha2Bean.class, captchaLiveData);
    }

    /** Sends an SMS code of len digits for the purpose codeType, on a picture check's ticket. */
    public void sendSmsCode(String phone, String captcha, int len, int codeType) {
        post("api/sms/send", params("phone", phone, "ticket", captcha, "len", len, "type", codeType), SmsBean.class, smsCodeLiveData);
    }

    public void getSmsCode(String phone, int codeType, String code, String ticket) {
        post("api/sms/send", params("phone", phone, "type", codeType, "randstr", code, "ticket", ticket), SmsBean.class, smsCodeLiveData);
    }

    public void sendCountDown(int seconds) {
        countDown(0, seconds);
    }

    public void countDown(int seconds) {
        countDown(0, seconds);
    }

    /** Posts the seconds left from "from" down to "to", one a second, then completed. */
    public void countDown(int to, int from) {
        countDownHandler.removeCallbacksAndMessages(null);
        new Runnable() {
            int left = from;

            @Override
            public void run() {
                countDownLivaData.setValue(new CountDownBean(left <= to, String.valueOf(left)));
                if (left-- > to) {
                    countDownHandler.postDelayed(this, 1000);
                }
            }
        }.run();
    }

    /** Answers null when no account holds the name. */
    public void checkNameExist(String name) {
        post("api/user/name_exist", params("user_name", name), Object.class, checkNameExistLiveData);
    }

    public void changeUserName(String phone, String smsCode, String name) {
        post("api/user/change_name", params("phone", phone, "code", smsCode, "user_name", name), UserNameBean.class, changeUserNameLiveData);
    }

    /** Checks an SMS code; a pass lets this account take that phone once. */
    public void verifySmsCode(String phone, String smsCode) {
        post("api/sms/verify", params("phone", phone, "code", smsCode), Object.class, verifySmsCodeLiveData);
    }

    public void changeUserPhone(String phone) {
        post("api/user/change_phone", params("phone", phone), UserPhoneBean.class, changeUserPhoneLiveData);
    }

    public void changeResumePhone(String phone) {
        post("api/resume/change_phone", params("phone", phone), UserPhoneBean.class, changeResumePhoneLiveData);
    }

    public void changePsw(String phone, String smsCode, String newPsw) {
        post("api/user/change_password", params("phone", phone, "code", smsCode, "password", newPsw), ChangePswBean.class, changePswLiveData);
    }

    public void resetPsw(String phone, String smsCode, String newPsw) {
        post("api/user/reset_password", params("phone", phone, "code", smsCode, "password", newPsw), ForgetPswBean.class, restPswLiveData);
    }

    public void register(String userName, String phone, String smsCode, int type) {
        post("api/user/register", params("user_name", userName, "phone", phone, "code", smsCode, "type", type),
                RegisterBean.class, registerLiveData);
    }

    public void registerCompany(String userName, String companyName, String phone, String smsCode) {
        post("api/user/register_company", params("user_name", userName, "company_name", companyName, "phone", phone, "code", smsCode),
                RegisterBean.class, registerCompanyLiveData);
    }

    public void bindWechatByToken(String unionid, String openid, String headimgurl) {
        post("api/wechat/bind", params("unionid", unionid, "openid", openid, "headimgurl", headimgurl),
                UserInfoBean.class, bindWechatByTokenLiveData);
    }

    public void wechatUnBind() {
        post("api/wechat/unbind", params(), Object.class, wechatUnBindLiveData);
    }

    public void realNameAuth(String name, String idCard, String smsCode) {
        post("api/user/real_name", params("name", name, "card_no", idCard, "code", smsCode), Object.class, realNameAuthLiveData);
    }

    /** The greeting phrases, which of them this account chose, and its auto-send switch. */
    public void getPhrase() {
        post("api/user/phrases", params(), IMChatPhraseBean.class, iMChatPhraseLiveData);
    }

    /** Saves the chosen phrases, a comma list of ids. */
    public void saveGreetPhrase(String ids) {
        post("api/user/phrases_save", params("ids", ids), Object.class, saveGreetPhraseLiveData);
    }

    public void updateSettingAutoSendPhrase(boolean open) {
        post("api/user/auto_greet", params("open", open ? 1 : 0), Object.class, updateUserSettingLiveData);
    }

    /** Deletes the logged-in account. */
    public void logOff() {
        post("api/user/log_off", params(), Object.class, logOffLiveData);
    }

    private final MutableLiveData<Resource<ResumeLabelBean>> resumeLabelLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> editResumeLabelLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ResumeLabelBean>> getResumeLabelLiveData() {
        return resumeLabelLiveData;
    }

    public MutableLiveData<Resource<Object>> getEditResumeLabelLiveData() {
        return editResumeLabelLiveData;
    }

    /** One page of the company's resume labels. */
    public void getResumeLabel(int page, int pageSize) {
        post("api/company/resume_labels", params("page", page, "pageSize", pageSize), ResumeLabelBean.class, resumeLabelLiveData);
    }

    public void addResumeLabel(String name) {
        post("api/company/resume_label_add", params("name", name), Object.class, editResumeLabelLiveData);
    }

    public void deleteResumeLabel(int id) {
        post("api/company/resume_label_delete", params("id", id), Object.class, editResumeLabelLiveData);
    }

    @Override
    protected void onCleared() {
        countDownHandler.removeCallbacksAndMessages(null);
    }

    // ---- company info (issue 7) ----

    // ---- company jobs and resumes (issue 8) ----
}
