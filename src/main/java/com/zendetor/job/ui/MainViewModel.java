package com.zendetor.job.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.AnnouncementDetailBean;
import com.zendetor.job.bean.BannerBean;
import com.zendetor.job.bean.CompanyInterviewListBean;
import com.zendetor.job.bean.CompanySubareaBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.LoginBean;
import com.zendetor.job.bean.NullBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.ResumeDeliveryBean;
import com.zendetor.job.bean.ResumeDeliveryDeleteBean;
import com.zendetor.job.bean.SearchCompanyBean;
import com.zendetor.job.bean.ShieldCompanyBean;
import com.zendetor.job.bean.TradeAreaBean;
import com.zendetor.job.bean.UserBean;
import com.zendetor.job.bean.VideoCallRoomBean;

import java.util.List;
import java.util.Map;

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

    private final MutableLiveData<Resource<UserBean>> memberLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<UserBean>> getMemberLiveData() {
        return memberLiveData;
    }

    /** Loads the logged-in account's name and avatar and keeps them in SystemConst. */
    public void getMember() {
        post("api/user/member", params(), UserBean.class, memberLiveData, SystemConst::setUserBean);
    }

    private final MutableLiveData<Resource<ResumeDeliveryBean>> staringJobsLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ResumeDeliveryBean>> getStaringJobsLiveData() {
        return staringJobsLiveData;
    }

    public void getStaringJobs(int page, int pageSize) {
        post("api/star/list", params("page", page, "pageSize", pageSize), ResumeDeliveryBean.class, staringJobsLiveData);
    }

    private final MutableLiveData<Resource<CompanyInterviewListBean>> companyInterviewListLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<CompanyInterviewListBean>> getCompanyInterviewListLiveData() {
        return companyInterviewListLiveData;
    }

    /** The interview invitations the person received; status -1 for all. */
    public void getCompanyInterviewList(int page, int pageSize, int status) {
        post("api/interview/list", params("page", page, "pageSize", pageSize, "status", status),
                CompanyInterviewListBean.class, companyInterviewListLiveData);
    }

    private final MutableLiveData<Resource<Object>> confirmInterviewLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getConfirmInterviewLiveData() {
        return confirmInterviewLiveData;
    }

    /** Accepts (1) or rejects (2) an invitation. */
    public void confirmInterview(int id, int status) {
        post("api/interview/confirm", params("id", id, "status", status), Object.class, confirmInterviewLiveData);
    }

    private final MutableLiveData<Resource<Object>> rejectInterviewLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getRejectInterviewLiveData() {
        return rejectInterviewLiveData;
    }

    private final MutableLiveData<Resource<VideoCallRoomBean>> interviewVideoCallRoomIdLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<VideoCallRoomBean>> getInterviewVideoCallRoomIdLiveData() {
        return interviewVideoCallRoomIdLiveData;
    }

    public void getInterviewVideoCallRoomId(int interviewId) {
        post("api/interview/videoRoom", params("id", interviewId), VideoCallRoomBean.class, interviewVideoCallRoomIdLiveData);
    }

    private final MutableLiveData<Resource<Map<String, String>>> videoCallRoomInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Map<String, String>>> getVideoCallRoomInfoLiveData() {
        return videoCallRoomInfoLiveData;
    }

    public void getInterviewVideoCallRoomInfo(int interviewId) {
        post("api/interview/videoRoomInfo", params("id", interviewId), new TypeToken<Map<String, String>>() {
        }.getType(), videoCallRoomInfoLiveData);
    }

    private final MutableLiveData<Resource<ShieldCompanyBean>> shieldCompanyLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ShieldCompanyBean>> getShieldCompanyLiveData() {
        return shieldCompanyLiveData;
    }

    public void getShieldCompany() {
        post("api/shield/list", params(), ShieldCompanyBean.class, shieldCompanyLiveData);
    }

    private final MutableLiveData<Resource<ResumeDeliveryDeleteBean>> unblockCompanyLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ResumeDeliveryDeleteBean>> getUnblockCompanyLiveData() {
        return unblockCompanyLiveData;
    }

    public void unblockCompany(int companyId) {
        post("api/shield/remove", params("company_id", companyId), ResumeDeliveryDeleteBean.class, unblockCompanyLiveData);
    }

    private final MutableLiveData<Resource<NullBean>> blockCompanyLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<NullBean>> getBlockCompanyLiveData() {
        return blockCompanyLiveData;
    }

    public void blockCompany(int companyId) {
        post("api/shield/add", params("company_id", companyId), NullBean.class, blockCompanyLiveData);
    }

    private final MutableLiveData<Resource<SearchCompanyBean>> searchCompanyLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<SearchCompanyBean>> getSearchCompanyLiveData() {
        return searchCompanyLiveData;
    }

    public void searchCompany(String keyword) {
        post("api/company/search", params("keyword", keyword), SearchCompanyBean.class, searchCompanyLiveData);
    }

    private final MutableLiveData<Resource<List<CompanySubareaBean>>> companySubareaLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<List<CompanySubareaBean>>> getCompanySubareaLiveData() {
        return companySubareaLiveData;
    }

    public void getCompanySubareaList() {
        post("api/company/subarea", params(), new TypeToken<List<CompanySubareaBean>>() {
        }.getType(), companySubareaLiveData);
    }

    private final MutableLiveData<Resource<List<TradeAreaBean>>> tradeAreaLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<List<TradeAreaBean>>> getTradeAreaLiveData() {
        return tradeAreaLiveData;
    }

    /** The site's trade areas, those of one region when it is given. */
    public void getTradeArea(String region) {
        post("api/site/tradeArea", params("region", region), new TypeToken<List<TradeAreaBean>>() {
        }.getType(), tradeAreaLiveData);
    }

    private final MutableLiveData<Resource<AnnouncementDetailBean>> announcementDetailLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<AnnouncementDetailBean>> getAnnouncementDetailLiveData() {
        return announcementDetailLiveData;
    }

    public void getAnnouncementDetail(int id) {
        post("api/announcement/detail", params("id", id), AnnouncementDetailBean.class, announcementDetailLiveData);
    }

    // ---- accounts (issue 6) ----

    // ---- company info (issue 7) ----

    // ---- company jobs and resumes (issue 8) ----
}
