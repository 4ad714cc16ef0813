package com.zendetor.job.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.LoginBean;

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

    // ---- account ----

    private final MutableLiveData<Resource<LoginBean>> loginLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<LoginBean>> getLoginLiveData() {
        return loginLiveData;
    }

    public void login(String phone, String password) {
        post("api/user/login", params("phone", phone, "password", password), LoginBean.class, loginLiveData);
    }
}
