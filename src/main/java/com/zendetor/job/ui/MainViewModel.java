package com.zendetor.job.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.BannerBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.LoginBean;
import com.zendetor.job.bean.ResumeBean;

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

    // ---- company info (issue 7) ----

    // ---- company jobs and resumes (issue 8) ----
}
