/*
 * Gathers the app's server calls for job seekers and companies behind one Android ViewModel,
 * grouped by screen area. Each request method builds its parameters with HttpUtils.params
 * (alternating names and values) or with fields, then hands them to HttpUtils.post or upload with
 * the answer's class or TypeToken type and a MutableLiveData, on which the answer later arrives as
 * a Resource for whoever observes the matching getter. Some calls also pass a method reference
 * that stores the parsed answer in SystemConst. Several LiveData are shared by two or more calls,
 * so an observer can't tell which of them answered. The class also runs two local countdowns, a
 * CountDownTimer and a main-looper Handler, and copies picked media into the cache; these set
 * values directly, so they must be called on the main thread, and onCleared stops both countdowns.
 */
package com.zendetor.job.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.zendetor.job.App;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.AddressUsedBean;
import com.zendetor.job.bean.AnnouncementBean;
import com.zendetor.job.bean.AnnouncementDetailBean;
import com.zendetor.job.bean.ApplyJobBean;
import com.zendetor.job.bean.BannerBean;
import com.zendetor.job.bean.Captcha2Bean;
import com.zendetor.job.bean.CaptchaBean;
import com.zendetor.job.bean.ChangePswBean;
import com.zendetor.job.bean.CityBean;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.CompanyInterviewListBean;
import com.zendetor.job.bean.CompanyRightsBean;
import com.zendetor.job.bean.CompanySubareaBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.CountDownBean;
import com.zendetor.job.bean.DeleteVideoInfoBean;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.DictCateBean;
import com.zendetor.job.bean.ExistPhoneBean;
import com.zendetor.job.bean.ForgetPswBean;
import com.zendetor.job.bean.HomeSubareaBean;
import com.zendetor.job.bean.IMChatPhraseBean;
import com.zendetor.job.bean.IconBean;
import com.zendetor.job.bean.ImUserIdBean;
import com.zendetor.job.bean.ImmediateJobBean;
import com.zendetor.job.bean.InfoContactBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.bean.JobDetailBean;
import com.zendetor.job.bean.JobDetailInterestBean;
import com.zendetor.job.bean.JobDetailMarkBean;
import com.zendetor.job.bean.JobRefreshBean;
import com.zendetor.job.bean.JobReleaseBean;
import com.zendetor.job.bean.LoginBean;
import com.zendetor.job.bean.NullBean;
import com.zendetor.job.bean.PageConfigData;
import com.zendetor.job.bean.PicVerifyBean;
import com.zendetor.job.bean.PictureVerifyBean;
import com.zendetor.job.bean.RegisterBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.ResumeDeliveryBean;
import com.zendetor.job.bean.ResumeDeliveryDeleteBean;
import com.zendetor.job.bean.ResumeLabelBean;
import com.zendetor.job.bean.ResumePositionBean;
import com.zendetor.job.bean.ResumeRemarkBean;
import com.zendetor.job.bean.SearchCompanyBean;
import com.zendetor.job.bean.ShieldCompanyBean;
import com.zendetor.job.bean.SmsBean;
import com.zendetor.job.bean.SmsCodeBean;
import com.zendetor.job.bean.SpecialBean;
import com.zendetor.job.bean.StatisticsBean;
import com.zendetor.job.bean.SubareaBean;
import com.zendetor.job.bean.SubscribeCompanyBean;
import com.zendetor.job.bean.SubscribePositionBean;
import com.zendetor.job.bean.SwitchBean;
import com.zendetor.job.bean.TopJobPreBean;
import com.zendetor.job.bean.TradeAreaBean;
import com.zendetor.job.bean.UploadBean;
import com.zendetor.job.bean.UserBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.bean.UserNameBean;
import com.zendetor.job.bean.UserPhoneBean;
import com.zendetor.job.bean.VideoCallRoomBean;
import com.zendetor.job.bean.VideoInfoBean;
import com.zendetor.job.bean.VideoSignatureBean;
import com.zendetor.job.bean.ViewStarResumeBean;
import com.zendetor.job.bean.request.ResumeRequest;
import com.zendetor.job.bean.request.SubscribeCompanyRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zendetor.job.utils.http.HttpUtils.params;
import static com.zendetor.job.utils.http.HttpUtils.post;
import static com.zendetor.job.utils.http.HttpUtils.upload;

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
        // The fifth argument, SystemConst::setConfig, is handed the parsed ConfigBean, so the
        // config is stored in SystemConst as well as posted to configLiveData; other code can then
        // read it without observing this ViewModel.
        post("api/site/config", params(), ConfigBean.class, configLiveData, SystemConst::setConfig);
    }

    private final MutableLiveData<Resource<BannerBean>> bannerLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<BannerBean>> getBannerLiveData() {
        return bannerLiveData;
    }

    /** Loads the banners of the given ad positions (a comma list of codes). */
    public void getBanner(String codes) {
        // codes goes to the server unchanged as the codes parameter, e.g. "1,3" for two ad
        // positions; nothing here splits, checks or sorts it.
        post("api/site/banner", params("codes", codes), BannerBean.class, bannerLiveData);
    }

    // ---- account ----

    private final MutableLiveData<Resource<LoginBean>> loginLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<LoginBean>> getLoginLiveData() {
        return loginLiveData;
    }

    public void login(String phone, String password) {
        // Shares loginLiveData with wechatLogin, so the observer handles both routes and can't
        // tell from the LiveData which one answered.
        post("api/user/login", params("phone", phone, "password", password), LoginBean.class, loginLiveData);
    }

    /** Logs in the account bound to this WeChat user; answers 404 when none is. */
    public void wechatLogin(String unionid) {
        // The unbound case described above also arrives on loginLiveData, the same place a
        // phone-and-password login answers.
        post("api/wechat/login", params("unionid", unionid), LoginBean.class, loginLiveData);
    }

    // ---- resume ----

    private final MutableLiveData<Resource<ResumeBean>> resumeLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ResumeBean>> getResumeLiveData() {
        return resumeLiveData;
    }

    /** Loads the logged-in person's resume. */
    public void getResume() {
        // Sends no parameters at all, so which resume comes back depends only on the account the
        // request is made for.
        post("api/resume/mine", params(), ResumeBean.class, resumeLiveData);
    }

    // ---- job detail, company page ----

    private final MutableLiveData<Resource<JobDetailBean>> jobDetailLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<JobDetailBean>> getJobDetailLiveData() {
        return jobDetailLiveData;
    }

    /** Loads a job: type "1" as a job seeker sees it, "2" as its own company sees it. */
    public void getJobDetail(String type, int id) {
        // type is sent as a string and id as an int, e.g. type "1" and id 57 give type=1 and
        // id=57; each answer replaces what jobDetailLiveData held for an earlier job.
        post("api/job/detail", params("type", type, "id", id), JobDetailBean.class, jobDetailLiveData);
    }

    /**
     * Holds the similar-jobs list; getCompanyJobs parses the same bean type but into
     * companyJobsLiveData, so the two lists never overwrite each other.
     */
    private final MutableLiveData<Resource<JobDetailInterestBean>> jobDetailInterestLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<JobDetailInterestBean>> getJobDetailInterestLiveData() {
        return jobDetailInterestLiveData;
    }

    /** Loads the open jobs similar to a job category. */
    public void getJobDetailInterest(int categoryId) {
        // categoryId is sent as category_id; the answer replaces the previous similar-jobs list.
        post("api/job/interest", params("category_id", categoryId), JobDetailInterestBean.class, jobDetailInterestLiveData);
    }

    /**
     * Holds the per-job applied and starred marks for a batch of ids, parsed as JobDetailMarkBean.
     */
    private final MutableLiveData<Resource<JobDetailMarkBean>> jobStatusLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<JobDetailMarkBean>> getJobStatusLiveData() {
        return jobStatusLiveData;
    }

    /** Loads whether the user has applied for and starred each of the jobs. */
    public void getJobStatus(List<Integer> ids) {
        // TextUtils.join turns ids [12, 40] into "12,40" and an empty list into an empty string; a
        // null list throws in join before any request is sent.
        post("api/job/marks", params("ids", TextUtils.join(",", ids)), JobDetailMarkBean.class, jobStatusLiveData);
    }

    private final MutableLiveData<Resource<Object>> starJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getStarJobLiveData() {
        return starJobLiveData;
    }

    public void starJob(int id) {
        // Nothing in the answer is read here, so it is parsed as a plain Object; starJob and
        // unStarJob post to different LiveData, so a screen observes each one to learn both
        // outcomes.
        post("api/job/star", params("id", id), Object.class, starJobLiveData);
    }

    private final MutableLiveData<Resource<ResumeDeliveryDeleteBean>> unStarJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ResumeDeliveryDeleteBean>> getUnStarJobLiveData() {
        return unStarJobLiveData;
    }

    public void unStarJob(int id) {
        // The unstar answer is parsed as ResumeDeliveryDeleteBean, the same type unblockCompany's
        // answer uses.
        post("api/job/unstar", params("id", id), ResumeDeliveryDeleteBean.class, unStarJobLiveData);
    }

    private final MutableLiveData<Resource<Object>> applyJobRefreshResumeCheckLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getApplyJobRefreshResumeCheckLiveData() {
        return applyJobRefreshResumeCheckLiveData;
    }

    /** Checks that the person has a resume to send. */
    public void applyJobRefreshResumeCheck() {
        // Sends no parameters; the outcome is carried by the Resource itself, since the data is
        // parsed as Object and nothing here reads it.
        post("api/job/apply_check", params(), Object.class, applyJobRefreshResumeCheckLiveData);
    }

    private final MutableLiveData<Resource<ResumeRemarkBean>> applyJobIsBanLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ResumeRemarkBean>> getApplyJobIsBanLiveData() {
        return applyJobIsBanLiveData;
    }

    /** Checks that the person may apply for the job and loads the default remark. */
    public void applyJobIsBan(int id) {
        // id is the job id; the remark this loads is the text a screen can hand back as applyJob's
        // remark argument.
        post("api/job/apply_remark", params("id", id), ResumeRemarkBean.class, applyJobIsBanLiveData);
    }

    private final MutableLiveData<Resource<ApplyJobBean>> applyJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ApplyJobBean>> getApplyJobLiveData() {
        return applyJobLiveData;
    }

    /** Sends the person's resume to the job with a remark. */
    public void applyJob(int id, String remark) {
        // id and remark are sent as given, e.g. id 57 with remark "hello" gives id=57 and
        // remark=hello; the answer is parsed as ApplyJobBean.
        post("api/job/apply", params("id", id, "remark", remark), ApplyJobBean.class, applyJobLiveData);
    }

    private final MutableLiveData<Resource<InfoContactBean>> infoContactLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<InfoContactBean>> getInfoContactLiveData() {
        return infoContactLiveData;
    }

    /** Loads a privacy number for calling the job's contact. */
    public void getInfoContact(int id) {
        // id is the job id; the privacy number in the answer is the one whose remaining time
        // countTime can then show.
        post("api/job/contact", params("id", id), InfoContactBean.class, infoContactLiveData);
    }

    /**
     * Holds plain CountDownBean values, not Resources, because they are made locally by countTime
     * and never come from the server.
     */
    private final MutableLiveData<CountDownBean> countTimeLiveData = new MutableLiveData<>();
    /**
     * The one running timer; kept in a field so a later countTime call or onCleared can cancel it.
     */
    private CountDownTimer mCountTimer;

    public MutableLiveData<CountDownBean> getCountTimeLiveData() {
        return countTimeLiveData;
    }

    /** Counts the seconds down, once a second, then posts a completed bean. */
    public void countTime(int seconds) {
        // Cancelling before replacing keeps two timers from posting to countTimeLiveData at once;
        // without it, an older count would keep interleaving its ticks with the new one.
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
        // seconds * 1000L multiplies in long, so a large seconds value can't overflow int; ticks
        // come every 1000 ms. CountDownTimer calls back through a Handler on the thread that
        // creates it, and setValue below must run on the main thread, so countTime has to be
        // called there.
        mCountTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long left) {
                // left is the milliseconds remaining; adding 999 before the integer division
                // rounds up, so 59,001 ms shows as 60 and 1 ms still shows as 1, never 0 while
                // ticking. The label is that number followed by a seconds suffix, and false marks
                // the count as still running.
                countTimeLiveData.setValue(new CountDownBean(false, (left + 999) / 1000 + "秒"));
            }

            @Override
            public void onFinish() {
                // true marks the count finished; the text is a fixed expiry message rather than a
                // number, so observers should branch on the flag, not parse the text.
                countTimeLiveData.setValue(new CountDownBean(true, "隐私号已失效"));
            }
        }.start();
    }

    /**
     * Runs once, when the ViewModel is discarded for good.
     */
    @Override
    protected void onCleared() {
        // Stops the countTime timer so no tick sets countTimeLiveData after the screen is gone.
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
        // Passing null removes every pending callback and message of countDownHandler, which ends
        // a countDown in progress and lets go of the Runnable that holds this ViewModel.
        countDownHandler.removeCallbacksAndMessages(null);
    }

    private final MutableLiveData<Resource<ImUserIdBean>> imUserIdLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ImUserIdBean>> getImUserIdLiveData() {
        return imUserIdLiveData;
    }

    /** Loads the chat id of the job's contact. */
    public void getImUserId(int id) {
        // id is the job id; the answer carries the contact's chat id, parsed as ImUserIdBean.
        post("api/job/im_user_id", params("id", id), ImUserIdBean.class, imUserIdLiveData);
    }

    private final MutableLiveData<Resource<Object>> reportJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getReportJobLiveData() {
        return reportJobLiveData;
    }

    public void reportJob(int id, String reason, String content) {
        // reason and content are sent as given, next to the job id; the answer is parsed as Object
        // and not read.
        post("api/job/report", params("id", id, "reason", reason, "content", content), Object.class, reportJobLiveData);
    }

    private final MutableLiveData<Resource<CompanyBean>> companyDetailLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<CompanyBean>> getCompanyDetailLiveData() {
        return companyDetailLiveData;
    }

    public void getCompanyDetail(int id) {
        // id is the company id; the answer replaces the previous company on companyDetailLiveData.
        post("api/company/detail", params("id", id), CompanyBean.class, companyDetailLiveData);
    }

    /**
     * Same bean type as jobDetailInterestLiveData, but kept apart so a company's job list and a
     * job's similar jobs can be shown at once.
     */
    private final MutableLiveData<Resource<JobDetailInterestBean>> companyJobsLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<JobDetailInterestBean>> getCompanyJobsLiveData() {
        return companyJobsLiveData;
    }

    /** Loads the company's open jobs. */
    public void getCompanyJobs(int id) {
        // id is the company id; the answer is the company's job list, parsed as
        // JobDetailInterestBean.
        post("api/company/jobs", params("id", id), JobDetailInterestBean.class, companyJobsLiveData);
    }

    // ---- home page and job lists ----

    private final MutableLiveData<Resource<SwitchBean>> switchLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<SwitchBean>> getSwitchLiveData() {
        return switchLiveData;
    }

    /** Loads the site's feature switches and keeps them in SystemConst. */
    public void getSwitch() {
        // SystemConst::setSwitch receives the parsed switches, so other code can read them without
        // observing switchLiveData.
        post("api/site/switch", params(), SwitchBean.class, switchLiveData, SystemConst::setSwitch);
    }

    private final MutableLiveData<Resource<DictBean>> dictBeanLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<DictBean>> getDictBeanLiveData() {
        return dictBeanLiveData;
    }

    /** Loads the dictionary (sites, regions) and keeps it in SystemConst. */
    public void getDict() {
        // Like getConfig and getSwitch, the parsed answer goes both to its LiveData and, through
        // SystemConst::setDict, into SystemConst.
        post("api/site/dict", params(), DictBean.class, dictBeanLiveData, SystemConst::setDict);
    }

    private final MutableLiveData<Resource<PageConfigData>> pageConfigDataLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<PageConfigData>> getPageConfigDataLiveData() {
        return pageConfigDataLiveData;
    }

    /** Loads the home page's layout: its sections in order. */
    public void getHomePageData() {
        // Sends no parameters; the answer is parsed as PageConfigData and lists the home page's
        // sections in order.
        post("api/home/page", params(), PageConfigData.class, pageConfigDataLiveData);
    }

    private final MutableLiveData<Resource<List<IconBean>>> iconLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<List<IconBean>>> getIconLiveData() {
        return iconLiveData;
    }

    public void getIcon() {
        // The anonymous TypeToken subclass keeps the element type List<IconBean> at run time,
        // which a class literal such as List.class can't express; every list answer below uses the
        // same pattern.
        post("api/home/icon", params(), new TypeToken<List<IconBean>>() {
        }.getType(), iconLiveData);
    }

    private final MutableLiveData<Resource<StatisticsBean>> statisticsLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<StatisticsBean>> getStatisticsLiveData() {
        return statisticsLiveData;
    }

    public void getStatistics() {
        // Sends no parameters; the answer is parsed as StatisticsBean.
        post("api/home/statistics", params(), StatisticsBean.class, statisticsLiveData);
    }

    private final MutableLiveData<Resource<AnnouncementBean>> announcementLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<AnnouncementBean>> getAnnouncementLiveData() {
        return announcementLiveData;
    }

    public void getAnnouncement(int page, int pageSize) {
        // page and pageSize are sent under those exact names, e.g. page 2 and pageSize 20; the
        // answer replaces the previous page rather than adding to it.
        post("api/home/notice", params("page", page, "pageSize", pageSize), AnnouncementBean.class, announcementLiveData);
    }

    private final MutableLiveData<Resource<SpecialBean>> specialLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<SpecialBean>> getSpecialLiveData() {
        return specialLiveData;
    }

    /** Loads the special topics. */
    public void getSpecial(int page, int pageSize, int type) {
        // type is sent next to the paging values as an int, unchanged.
        post("api/home/special", params("page", page, "pageSize", pageSize, "type", type), SpecialBean.class, specialLiveData);
    }

    private final MutableLiveData<Resource<List<HomeSubareaBean>>> homeSubareaLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<List<HomeSubareaBean>>> getHomeSubareaLiveData() {
        return homeSubareaLiveData;
    }

    /** Loads the home category row: the user's categories, else the locally chosen ones, else all. */
    public void getHomeSubarea(String uid, String subareaIds) {
        // uid and subareaIds are both sent as given, so the server can apply the order of
        // preference described above; the answer is a list, hence the TypeToken.
        post("api/home/subarea", params("uid", uid, "subarea_ids", subareaIds), new TypeToken<List<HomeSubareaBean>>() {
        }.getType(), homeSubareaLiveData);
    }

    private final MutableLiveData<Resource<ImmediateJobBean>> immediateJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ImmediateJobBean>> getImmediateJobLiveData() {
        return immediateJobLiveData;
    }

    /** Loads a page of the urgent jobs. */
    public void getImmediateJob(int page, int pageSize) {
        // A paged list like getLatestJob's, but from its own endpoint and into
        // immediateJobLiveData.
        post("api/job/urgent", params("page", page, "pageSize", pageSize), ImmediateJobBean.class, immediateJobLiveData);
    }

    private final MutableLiveData<Resource<JobBean>> latestJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<JobBean>> getLatestJobLiveData() {
        return latestJobLiveData;
    }

    /** Loads a page of the newest jobs. */
    public void getLatestJob(int page, int pageSize) {
        // Uses the same endpoint as getJobList but with paging only, and posts into
        // latestJobLiveData, so the newest-jobs list and the filtered list keep separate results.
        post("api/job/list", params("page", page, "pageSize", pageSize), JobBean.class, latestJobLiveData);
    }

    private final MutableLiveData<Resource<JobBean>> jobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<JobBean>> getJobLiveData() {
        return jobLiveData;
    }

    /** Loads a page of the jobs nearest to the place. */
    public void getNearByJob(int page, int pageSize, String lat, String lng, String keyWord) {
        // Passes fresh_graduate 0 and null for every other filter; because it shares jobLiveData
        // with getJobList, a screen that calls both receives both answers on one LiveData.
        getJobList(page, pageSize, keyWord, lat, lng, null, 0, null, null, null, null);
    }

    /** Loads a page of the jobs matching the given filters (null for none). */
    public void getJobList(int page, int pageSize, String keyWord, String lat, String lng, String jobType,
                           int freshGraduate, String subareaIds, String categoryIds, String region, String tradeAreaId) {
        // Every filter is sent on each call, including fresh_graduate even when 0; names follow
        // the server's snake_case, e.g. subareaIds goes out as subarea_ids and tradeAreaId as
        // trade_area_id.
        post("api/job/list", params("page", page, "pageSize", pageSize, "keyWord", keyWord, "lat", lat, "lng", lng,
                "job_type", jobType, "fresh_graduate", freshGraduate, "subarea_ids", subareaIds, "category_ids", categoryIds,
                "region", region, "trade_area_id", tradeAreaId),
                JobBean.class, jobLiveData);
    }

    /**
     * Filled from the device's stored ids when logged out, or from the server when logged in; both
     * paths post a Resource.
     */
    private final MutableLiveData<Resource<List<Integer>>> customSubareaLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<List<Integer>>> getCustomSubareaLiveData() {
        return customSubareaLiveData;
    }

    /** Loads the ids of the user's home categories; logged out, the ones chosen on this device. */
    public void getCustomSubarea() {
        // An empty or null token means no one is logged in; the ids then come from the device and
        // no request is made.
        if (TextUtils.isEmpty(SystemConst.getToken())) {
            List<Integer> ids = new ArrayList<>();
            // The stored string is the comma list upDateSubarea writes, e.g. "3,7" splits into "3"
            // and "7" and gives [3, 7]; an empty store splits into one empty piece, which the
            // isEmpty check skips, so the result is an empty list. Each piece must be a decimal
            // integer for Integer.valueOf.
            for (String id : SystemConst.getLocalSubareaIdsStr().split(",")) {
                if (!id.isEmpty()) {
                    ids.add(Integer.valueOf(id));
                }
            }
            // postValue rather than setValue, so this branch also works off the main thread; the
            // value reaches observers later on the main thread, just as the server branch's answer
            // does.
            customSubareaLiveData.postValue(Resource.success(ids));
        } else {
            // Logged in, the ids come from the server as a list of integers, hence the TypeToken.
            post("api/subarea/custom", params(), new TypeToken<List<Integer>>() {
            }.getType(), customSubareaLiveData);
        }
    }

    private final MutableLiveData<Resource<Object>> updateSubareaLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getUpdateSubareaLiveData() {
        return updateSubareaLiveData;
    }

    /** Saves the user's home categories; logged out, on this device. */
    public void upDateSubarea(List<Integer> ids) {
        // Same logged-out test as getCustomSubarea, so the two methods read and write the same
        // place.
        if (TextUtils.isEmpty(SystemConst.getToken())) {
            // join of [3, 7] stores "3,7", the exact format getCustomSubarea splits back; an empty
            // list stores an empty string, which reads back as no ids.
            SystemConst.setLocalSubareaIdsStr(TextUtils.join(",", ids));
            // No server call is made here, so success is posted at once with null data; observers
            // of updateSubareaLiveData must not expect data on this path.
            updateSubareaLiveData.postValue(Resource.success(null));
        } else {
            // Logged in, the same comma list goes to the server as ids.
            post("api/subarea/update", params("ids", TextUtils.join(",", ids)), Object.class, updateSubareaLiveData);
        }
    }

    /**
     * Holds every category group, each with its categories, as a list.
     */
    private final MutableLiveData<Resource<List<SubareaBean>>> subareaLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<List<SubareaBean>>> getSubareaLiveData() {
        return subareaLiveData;
    }

    /** Loads every category group with its categories. */
    public void getSubarea() {
        // Sends no parameters; the answer is the full group list, parsed through a TypeToken.
        post("api/subarea/list", params(), new TypeToken<List<SubareaBean>>() {
        }.getType(), subareaLiveData);
    }

    private final MutableLiveData<Resource<JobBean>> interestJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<JobBean>> getInterestJobLiveData() {
        return interestJobLiveData;
    }

    /** Loads a page of the jobs in the followed category groups (and categories, when given). */
    public void getInterestJob(int page, int pageSize, String subareaIds, String categoryIds) {
        // subareaIds and categoryIds are comma lists sent as given; the answer is a page of jobs
        // on interestJobLiveData, apart from the other job lists.
        post("api/job/follow", params("page", page, "pageSize", pageSize, "subarea_ids", subareaIds, "category_ids", categoryIds),
                JobBean.class, interestJobLiveData);
    }

    private final MutableLiveData<Resource<Object>> changeResumeLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getChangeResumeLiveData() {
        return changeResumeLiveData;
    }

    /** Saves the fields set in the request to the person's resume. */
    public void changeResume(ResumeRequest request) {
        // fields sends only the request's non-null members, so the server is told about just the
        // parts being changed.
        post("api/resume/change", fields(request), Object.class, changeResumeLiveData);
    }

    private final MutableLiveData<Resource<DictCateBean>> dictCateLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<DictCateBean>> getDictCateLiveData() {
        return dictCateLiveData;
    }

    /** Loads the recommended search words. */
    public void getDictCate() {
        // Sends no parameters; the answer is parsed as DictCateBean.
        post("api/site/dict_cate", params(), DictCateBean.class, dictCateLiveData);
    }

    private final MutableLiveData<Resource<List<SubscribePositionBean>>> subscribePositionLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<List<SubscribePositionBean>>> getSubscribePositionLiveData() {
        return subscribePositionLiveData;
    }

    /** Loads the categories the person subscribes to. */
    public void getSubscribePosition() {
        // The answer is a list, so its element type is kept with a TypeToken.
        post("api/subscribe/positions", params(), new TypeToken<List<SubscribePositionBean>>() {
        }.getType(), subscribePositionLiveData);
    }

    private final MutableLiveData<Resource<Object>> updateSubscribePositionLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getUpdateSubscribePositionLiveData() {
        return updateSubscribePositionLiveData;
    }

    /** Saves the categories the person subscribes to (a comma list of ids). */
    public void updateSubscribePosition(String ids) {
        // ids is a comma list sent as given, e.g. "4,9"; it replaces the whole subscription rather
        // than adding to it.
        post("api/subscribe/positions/update", params("ids", ids), Object.class, updateSubscribePositionLiveData);
    }

    private final MutableLiveData<Resource<SubscribeCompanyBean>> subscribeCompanyLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<SubscribeCompanyBean>> getSubscribeCompanyLiveData() {
        return subscribeCompanyLiveData;
    }

    /** Loads a page of the companies the person follows. */
    public void getSubscribeCompany(int page, int pageSize) {
        // page and pageSize as in the other paged calls; the answer is parsed as
        // SubscribeCompanyBean, the same type getCompanyList uses.
        post("api/subscribe/companies", params("page", page, "pageSize", pageSize), SubscribeCompanyBean.class, subscribeCompanyLiveData);
    }

    private final MutableLiveData<Resource<SubscribeCompanyRequest>> subscribeCompanyResultLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<SubscribeCompanyRequest>> getSubscribeCompanyResultLiveData() {
        return subscribeCompanyResultLiveData;
    }

    /** Follows or unfollows a company; the answer repeats the request. */
    public void subscribeCompany(SubscribeCompanyRequest request) {
        // The answer is parsed into the request's own class, so the screen gets back the same
        // shape it sent and can read the resulting follow state from it.
        post("api/subscribe/company", fields(request), SubscribeCompanyRequest.class, subscribeCompanyResultLiveData);
    }

    /** The set fields of a request bean as call parameters. */
    private static Map<String, Object> fields(Object request) {
        // A LinkedHashMap keeps the parameters in the order Gson writes the fields.
        Map<String, Object> map = new LinkedHashMap<>();
        // Gson's default serializer leaves out null members, so unset fields never become
        // parameters; keys are the JSON names, which follow @SerializedName where present. The
        // request must serialize to a JSON object, or getAsJsonObject throws.
        for (Map.Entry<String, JsonElement> entry : new Gson().toJsonTree(request).getAsJsonObject().entrySet()) {
            // getAsString turns each value into text, e.g. 5 becomes "5" and true becomes "true";
            // a nested object has no string form and makes getAsString throw, so request beans
            // must hold only plain values.
            map.put(entry.getKey(), entry.getValue().getAsString());
        }
        return map;
    }

    // ---- the seeker's own pages ----

    private final MutableLiveData<Resource<UserBean>> memberLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<UserBean>> getMemberLiveData() {
        return memberLiveData;
    }

    /** Loads the logged-in account's name and avatar and keeps them in SystemConst. */
    public void getMember() {
        // SystemConst::setUserBean receives the parsed UserBean, so the account's name and avatar
        // are also stored there.
        post("api/user/member", params(), UserBean.class, memberLiveData, SystemConst::setUserBean);
    }

    private final MutableLiveData<Resource<ResumeDeliveryBean>> staringJobsLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ResumeDeliveryBean>> getStaringJobsLiveData() {
        return staringJobsLiveData;
    }

    public void getStaringJobs(int page, int pageSize) {
        // The starred jobs come back parsed as ResumeDeliveryBean, paged like the other lists.
        post("api/star/list", params("page", page, "pageSize", pageSize), ResumeDeliveryBean.class, staringJobsLiveData);
    }

    private final MutableLiveData<Resource<CompanyInterviewListBean>> companyInterviewListLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<CompanyInterviewListBean>> getCompanyInterviewListLiveData() {
        return companyInterviewListLiveData;
    }

    /** The interview invitations the person received; status -1 for all. */
    public void getCompanyInterviewList(int page, int pageSize, int status) {
        // status is sent unchanged next to the paging values; the answer type is shared with
        // getJobInterviews, but the LiveData are separate.
        post("api/interview/list", params("page", page, "pageSize", pageSize, "status", status),
                CompanyInterviewListBean.class, companyInterviewListLiveData);
    }

    private final MutableLiveData<Resource<Object>> confirmInterviewLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getConfirmInterviewLiveData() {
        return confirmInterviewLiveData;
    }

    /** Accepts (1) or rejects (2) an invitation. */
    public void confirmInterview(int id, int status) {
        // status is sent as given; only the two values named above are documented here.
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
        // interviewId is sent as id; the answer names the video room for that interview.
        post("api/interview/videoRoom", params("id", interviewId), VideoCallRoomBean.class, interviewVideoCallRoomIdLiveData);
    }

    private final MutableLiveData<Resource<Map<String, String>>> videoCallRoomInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Map<String, String>>> getVideoCallRoomInfoLiveData() {
        return videoCallRoomInfoLiveData;
    }

    public void getInterviewVideoCallRoomInfo(int interviewId) {
        // Parsed as a flat String-to-String map, so keys the server adds reach the screen without
        // a new bean.
        post("api/interview/videoRoomInfo", params("id", interviewId), new TypeToken<Map<String, String>>() {
        }.getType(), videoCallRoomInfoLiveData);
    }

    private final MutableLiveData<Resource<ShieldCompanyBean>> shieldCompanyLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ShieldCompanyBean>> getShieldCompanyLiveData() {
        return shieldCompanyLiveData;
    }

    public void getShieldCompany() {
        // Sends no parameters; the answer is the account's blocked company list.
        post("api/shield/list", params(), ShieldCompanyBean.class, shieldCompanyLiveData);
    }

    private final MutableLiveData<Resource<ResumeDeliveryDeleteBean>> unblockCompanyLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ResumeDeliveryDeleteBean>> getUnblockCompanyLiveData() {
        return unblockCompanyLiveData;
    }

    public void unblockCompany(int companyId) {
        // companyId is sent as company_id; the answer type is the one unStarJob also uses.
        post("api/shield/remove", params("company_id", companyId), ResumeDeliveryDeleteBean.class, unblockCompanyLiveData);
    }

    private final MutableLiveData<Resource<NullBean>> blockCompanyLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<NullBean>> getBlockCompanyLiveData() {
        return blockCompanyLiveData;
    }

    public void blockCompany(int companyId) {
        // Blocking answers with nothing the code reads, so it is parsed as NullBean.
        post("api/shield/add", params("company_id", companyId), NullBean.class, blockCompanyLiveData);
    }

    private final MutableLiveData<Resource<SearchCompanyBean>> searchCompanyLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<SearchCompanyBean>> getSearchCompanyLiveData() {
        return searchCompanyLiveData;
    }

    public void searchCompany(String keyword) {
        // keyword is sent as given; the answer replaces the previous search result.
        post("api/company/search", params("keyword", keyword), SearchCompanyBean.class, searchCompanyLiveData);
    }

    private final MutableLiveData<Resource<SubscribeCompanyBean>> companyListLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<SubscribeCompanyBean>> getCompanyListLiveData() {
        return companyListLiveData;
    }

    /** Loads a page of the companies of an industry and a region (null for any). */
    public void getCompanyList(int page, int pageSize, String subarea, String region) {
        // subarea and region are sent as given next to the paging values.
        post("api/company/list", params("page", page, "pageSize", pageSize, "subarea", subarea, "region", region),
                SubscribeCompanyBean.class, companyListLiveData);
    }

    private final MutableLiveData<Resource<List<CompanySubareaBean>>> companySubareaLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<List<CompanySubareaBean>>> getCompanySubareaLiveData() {
        return companySubareaLiveData;
    }

    public void getCompanySubareaList() {
        // Sends no parameters; the answer is a list of company industries.
        post("api/company/subarea", params(), new TypeToken<List<CompanySubareaBean>>() {
        }.getType(), companySubareaLiveData);
    }

    private final MutableLiveData<Resource<List<TradeAreaBean>>> tradeAreaLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<List<TradeAreaBean>>> getTradeAreaLiveData() {
        return tradeAreaLiveData;
    }

    /** The site's trade areas, those of one region when it is given. */
    public void getTradeArea(String region) {
        // region is sent as given; the answer is a list, parsed through a TypeToken.
        post("api/site/tradeArea", params("region", region), new TypeToken<List<TradeAreaBean>>() {
        }.getType(), tradeAreaLiveData);
    }

    private final MutableLiveData<Resource<AnnouncementDetailBean>> announcementDetailLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<AnnouncementDetailBean>> getAnnouncementDetailLiveData() {
        return announcementDetailLiveData;
    }

    public void getAnnouncementDetail(int id) {
        // id is the announcement id from the list getAnnouncement loads.
        post("api/announcement/detail", params("id", id), AnnouncementDetailBean.class, announcementDetailLiveData);
    }

    // ---- accounts ----

    // Screens read some of these LiveData as different beans; each answer is the bean that is all
    // of them (UserInfoBean is a MemberBean, PictureVerifyBean a PicVerifyBean, Captcha2Bean a
    // CaptchaBean, SmsBean a SmsCodeBean), so every screen gets the type it reads.
    private final MutableLiveData<Resource<UserBean.MemberBean>> userInfoLiveData = new MutableLiveData<>();
    /**
     * Read by some screens as PicVerifyBean while getPicVerify parses the PictureVerifyBean that
     * is one.
     */
    private final MutableLiveData<Resource<PicVerifyBean>> picVerifyLiveData = new MutableLiveData<>();
    /**
     * Both getExistPhone overloads post here, so one observer receives either answer.
     */
    private final MutableLiveData<Resource<Integer>> existPhoneLiveData = new MutableLiveData<>();
    /**
     * Both getCaptcha overloads post here; the data is a Captcha2Bean.
     */
    private final MutableLiveData<Resource<CaptchaBean>> captchaLiveData = new MutableLiveData<>();
    /**
     * sendSmsCode and getSmsCode both post here, with the data parsed as SmsBean.
     */
    private final MutableLiveData<Resource<SmsCodeBean>> smsCodeLiveData = new MutableLiveData<>();
    /**
     * Plain CountDownBean values set by countDown's Runnable, never a Resource.
     */
    private final MutableLiveData<CountDownBean> countDownLivaData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> checkNameExistLiveData = new MutableLiveData<>();
    /**
     * changeUserName's answer, parsed as UserNameBean.
     */
    private final MutableLiveData<Resource<UserNameBean>> changeUserNameLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> verifySmsCodeLiveData = new MutableLiveData<>();
    /**
     * Account phone and resume phone changes post to different LiveData, although both parse
     * UserPhoneBean.
     */
    private final MutableLiveData<Resource<UserPhoneBean>> changeUserPhoneLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<UserPhoneBean>> changeResumePhoneLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<ChangePswBean>> changePswLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<ForgetPswBean>> restPswLiveData = new MutableLiveData<>();
    /**
     * Seeker and company registration use separate LiveData with the same RegisterBean type.
     */
    private final MutableLiveData<Resource<RegisterBean>> registerLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<RegisterBean>> registerCompanyLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<UserInfoBean>> bindWechatByTokenLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> wechatUnBindLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> realNameAuthLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<IMChatPhraseBean>> iMChatPhraseLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> saveGreetPhraseLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> updateUserSettingLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> logOffLiveData = new MutableLiveData<>();
    /**
     * Bound to the main looper, so the delayed ticks of countDown run on the main thread, where
     * setValue is allowed; a single Handler lets removeCallbacksAndMessages(null) stop any count
     * in progress.
     */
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
        // The lambda receives the parsed answer and stores three views of it in SystemConst next
        // to posting it on userInfoLiveData.
        post("api/user/info", params(), UserInfoBean.class, userInfoLiveData, data -> {
            // The answer was parsed as UserInfoBean, so this cast holds; the same object also goes
            // to userInfoLiveData, which is typed as its MemberBean side.
            UserInfoBean info = (UserInfoBean) data;
            SystemConst.setUserInfoBean(info);
            // The numeric id is stored as text, e.g. id 1024 is kept as "1024".
            SystemConst.setUserId(String.valueOf(info.getId()));
            SystemConst.setUserType(info.getUtype());
        });
    }

    /** A new picture code of len characters. */
    public void getPicVerify(int len) {
        // len sets the number of characters, e.g. 4; the answer is parsed as PictureVerifyBean and
        // posted to picVerifyLiveData.
        post("api/captcha/picture", params("len", len), PictureVerifyBean.class, picVerifyLiveData);
    }

    /** How many accounts hold this phone (0 or 1). */
    public void getExistPhone(String phone) {
        // Parsed as a bare Integer, so the Resource's data is the count itself.
        post("api/user/exist", params("phone", phone), Integer.class, existPhoneLiveData);
    }

    /** Succeeds when the phone is registered; refuses with 404 when it is free. */
    public void getExistPhone(String phone, int type) {
        // Shares existPhoneLiveData with the one-argument overload, so a screen should have only
        // one of the two in flight at a time.
        post("api/user/registered", params("phone", phone, "type", type), ExistPhoneBean.class, existPhoneLiveData);
    }

    /** Checks the typed answer of the picture with key picCode; a pass gives a ticket for one SMS. */
    public void getCaptcha(String picVerify, String picCode) {
        // Mind the order: picVerify, the typed answer, comes first and goes out as answer, while
        // picCode goes out as key; the four-argument overload takes picCode before picVerify.
        post("api/captcha/check", params("key", picCode, "answer", picVerify), Captcha2Bean.class, captchaLiveData);
    }

    public void getCaptcha(String phone, String picCode, String picVerify, int codeType) {
        // Adds phone and the code type to the same check; both overloads post a Captcha2Bean to
        // captchaLiveData.
        post("api/captcha/check", params("phone", phone, "key", picCode, "answer", picVerify, "type", codeType),
                Captcha2Bean.class, captchaLiveData);
    }

    /** Sends an SMS code of len digits for the purpose codeType, on a picture check's ticket. */
    public void sendSmsCode(String phone, String captcha, int len, int codeType) {
        // captcha is the ticket from a passed getCaptcha check; len and codeType are sent as ints,
        // e.g. 6 and 1.
        post("api/sms/send", params("phone", phone, "ticket", captcha, "len", len, "type", codeType), SmsBean.class, smsCodeLiveData);
    }

    public void getSmsCode(String phone, int codeType, String code, String ticket) {
        // Unlike sendSmsCode, it sends randstr with the ticket and no len; both post to
        // smsCodeLiveData.
        post("api/sms/send", params("phone", phone, "type", codeType, "randstr", code, "ticket", ticket), SmsBean.class, smsCodeLiveData);
    }

    public void sendCountDown(int seconds) {
        // Same as countDown(0, seconds): counts from seconds down to 0.
        countDown(0, seconds);
    }

    public void countDown(int seconds) {
        // Identical to sendCountDown; both end at 0.
        countDown(0, seconds);
    }

    /** Posts the seconds left from "from" down to "to", one a second, then completed. */
    public void countDown(int to, int from) {
        // Drops any pending tick of an earlier count, so only one countdown feeds
        // countDownLivaData.
        countDownHandler.removeCallbacksAndMessages(null);
        // The anonymous Runnable keeps its own counter and reposts itself; its first run happens
        // right here on the calling thread, so countDown must be called on the main thread for
        // setValue to be allowed.
        new Runnable() {
            int left = from;

            @Override
            public void run() {
                // Trace for countDown(0, 3): posts 3, 2 and 1 with done false, one a second, then
                // 0 with done true, so four values over three seconds, the first at once. If from
                // is not above to, e.g. countDown(0, 0), a single done value is posted and nothing
                // is scheduled.
                countDownLivaData.setValue(new CountDownBean(left <= to, String.valueOf(left)));
                // Compares before decrementing: while left is above to, the next run is scheduled
                // 1000 ms later with left one lower; once left equals to, nothing is posted and
                // the count ends.
                if (left-- > to) {
                    countDownHandler.postDelayed(this, 1000);
                }
            }
        }.run();
    }

    /** Answers null when no account holds the name. */
    public void checkNameExist(String name) {
        // The answer is parsed as Object; the comment above tells which data means the name is
        // free.
        post("api/user/name_exist", params("user_name", name), Object.class, checkNameExistLiveData);
    }

    public void changeUserName(String phone, String smsCode, String name) {
        // The SMS code goes out as code next to the phone and the new name as user_name.
        post("api/user/change_name", params("phone", phone, "code", smsCode, "user_name", name), UserNameBean.class, changeUserNameLiveData);
    }

    /** Checks an SMS code; a pass lets this account take that phone once. */
    public void verifySmsCode(String phone, String smsCode) {
        // Checks against the phone sent here, which changeUserPhone can then take.
        post("api/sms/verify", params("phone", phone, "code", smsCode), Object.class, verifySmsCodeLiveData);
    }

    public void changeUserPhone(String phone) {
        // Sends only the new phone; the earlier verifySmsCode pass is what the server needs.
        post("api/user/change_phone", params("phone", phone), UserPhoneBean.class, changeUserPhoneLiveData);
    }

    public void changeResumePhone(String phone) {
        // Changes the phone on the resume, not the account; its answer goes to a LiveData of its
        // own.
        post("api/resume/change_phone", params("phone", phone), UserPhoneBean.class, changeResumePhoneLiveData);
    }

    public void changePsw(String phone, String smsCode, String newPsw) {
        // phone and the SMS code prove the owner; the new password is sent as password.
        post("api/user/change_password", params("phone", phone, "code", smsCode, "password", newPsw), ChangePswBean.class, changePswLiveData);
    }

    public void resetPsw(String phone, String smsCode, String newPsw) {
        // Same parameters as changePsw but a different endpoint, and the answer is parsed as
        // ForgetPswBean into restPswLiveData.
        post("api/user/reset_password", params("phone", phone, "code", smsCode, "password", newPsw), ForgetPswBean.class, restPswLiveData);
    }

    public void register(String userName, String phone, String smsCode, int type) {
        // type is sent as an int next to the user name, phone and SMS code.
        post("api/user/register", params("user_name", userName, "phone", phone, "code", smsCode, "type", type),
                RegisterBean.class, registerLiveData);
    }

    public void registerCompany(String userName, String companyName, String phone, String smsCode) {
        // Adds company_name and takes no type; its answer has its own LiveData apart from
        // register.
        post("api/user/register_company", params("user_name", userName, "company_name", companyName, "phone", phone, "code", smsCode),
                RegisterBean.class, registerCompanyLiveData);
    }

    public void bindWechatByToken(String unionid, String openid, String headimgurl) {
        // The three values from the WeChat login are sent as given; the answer is the updated
        // account as UserInfoBean.
        post("api/wechat/bind", params("unionid", unionid, "openid", openid, "headimgurl", headimgurl),
                UserInfoBean.class, bindWechatByTokenLiveData);
    }

    public void wechatUnBind() {
        // Sends no parameters; the account is the logged-in one.
        post("api/wechat/unbind", params(), Object.class, wechatUnBindLiveData);
    }

    public void realNameAuth(String name, String idCard, String smsCode) {
        // idCard goes out as card_no, together with the SMS code.
        post("api/user/real_name", params("name", name, "card_no", idCard, "code", smsCode), Object.class, realNameAuthLiveData);
    }

    /** The greeting phrases, which of them this account chose, and its auto-send switch. */
    public void getPhrase() {
        // Sends no parameters; the answer is parsed as IMChatPhraseBean.
        post("api/user/phrases", params(), IMChatPhraseBean.class, iMChatPhraseLiveData);
    }

    /** Saves the chosen phrases, a comma list of ids. */
    public void saveGreetPhrase(String ids) {
        // ids is sent as given, e.g. "2,5"; it replaces the chosen set.
        post("api/user/phrases_save", params("ids", ids), Object.class, saveGreetPhraseLiveData);
    }

    public void updateSettingAutoSendPhrase(boolean open) {
        // The switch is sent as 1 or 0, not as true or false.
        post("api/user/auto_greet", params("open", open ? 1 : 0), Object.class, updateUserSettingLiveData);
    }

    /** Deletes the logged-in account. */
    public void logOff() {
        // Sends no parameters; the answer is parsed as Object and not read.
        post("api/user/log_off", params(), Object.class, logOffLiveData);
    }

    /**
     * addResumeLabel and deleteResumeLabel both post here, so the observer reacts the same way to
     * either.
     */
    private final MutableLiveData<Resource<Object>> editResumeLabelLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getEditResumeLabelLiveData() {
        return editResumeLabelLiveData;
    }

    /** Adds a resume label (listed by getResumeLabel). */
    public void addResumeLabel(String name) {
        // name is sent as given; the new label shows up on the next getResumeLabel.
        post("api/company/resume_label_add", params("name", name), Object.class, editResumeLabelLiveData);
    }

    public void deleteResumeLabel(int id) {
        // id is the label's id from getResumeLabel; the answer goes to the same LiveData as
        // addResumeLabel.
        post("api/company/resume_label_delete", params("id", id), Object.class, editResumeLabelLiveData);
    }


    // ---- company info ----

    private final MutableLiveData<Resource<CompanyBean>> myCompanyLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<CompanyBean>> getMyCompanyLiveData() {
        return myCompanyLiveData;
    }

    /** Loads the logged-in company's own info and keeps it in SystemConst. */
    public void getMyCompany() {
        // SystemConst::setCompanyBean receives the parsed CompanyBean, so the company's info is
        // stored there as well.
        post("api/company/mine", params(), CompanyBean.class, myCompanyLiveData, SystemConst::setCompanyBean);
    }

    /**
     * Holds a File rather than a Resource, set only after a copy succeeded.
     */
    private final MutableLiveData<File> photoLiveData = new MutableLiveData<>();

    public MutableLiveData<File> getPhotoLiveData() {
        return photoLiveData;
    }

    /** Copies the picked image (the picker's result) into a file and posts it; getVideo posts a video's path. */
    public void getPhoto(Intent data, boolean single) {
        // The copy runs synchronously on the calling thread, which must be the main thread because
        // setValue follows.
        File file = copyPicked(data);
        // A cancelled pick or a failed copy yields null and nothing is posted, so the observer
        // sees no change at all.
        if (file != null) {
            photoLiveData.setValue(file);
        }
    }

    private final MutableLiveData<String> videoLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getVideoLiveData() {
        return videoLiveData;
    }

    public void getVideo(Intent data, boolean single) {
        File file = copyPicked(data);
        if (file != null) {
            // Posts only the path string, which points into the app's cache directory.
            videoLiveData.setValue(file.getPath());
        }
    }

    private static File copyPicked(Intent data) {
        // A null Intent, e.g. a cancelled pick, or one without a data Uri returns null before any
        // file is made.
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        ContentResolver resolver = App.getInstance().getContentResolver();
        // Takes the extension from the content's MIME type first, e.g. image/jpeg gives jpg; when
        // that yields nothing, it falls back to the extension in the Uri text.
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        if (ext == null) {
            ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        // The name is pick_ followed by the millisecond clock and the extension; with no extension
        // found, the name has no dot at all.
        File file = new File(App.getInstance().getCacheDir(), "pick_" + System.currentTimeMillis() + (TextUtils.isEmpty(ext) ? "" : "." + ext));
        // try-with-resources closes both streams, even on failure; if openInputStream returns
        // null, the read below throws and the catch turns that into null.
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which stops the loop; each pass writes
            // exactly the n bytes just read, so a short final chunk is copied as is.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            // Any failure, such as a missing permission, an unreadable Uri or a full disk, returns
            // null, so the caller posts nothing.
            return null;
        }
    }

    private final MutableLiveData<Resource<Object>> uploadImageLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getUploadImageLiveData() {
        return uploadImageLiveData;
    }

    public void uploadImage(boolean avatar, File file) {
        // Sends the file through HttpUtils.upload with no other parameters; the answer is parsed
        // as UploadBean and posted to uploadImageLiveData.
        upload("api/company/upload", file, params(), UploadBean.class, uploadImageLiveData);
    }

    private final MutableLiveData<Resource<VideoSignatureBean>> videoSignatureLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<VideoSignatureBean>> getVideoSignatureLiveData() {
        return videoSignatureLiveData;
    }

    public void getVideoSignature() {
        // Sends no parameters; the answer is parsed as VideoSignatureBean.
        post("api/company/video/signature", params(), VideoSignatureBean.class, videoSignatureLiveData);
    }

    private final MutableLiveData<Resource<Object>> publicVideoLiveData = new MutableLiveData<>();

    public void publicVideo(int id) {
        // id is sent as given, and the answer is parsed as a Boolean.
        post("api/company/video/publish", params("id", id), Boolean.class, publicVideoLiveData);
    }

    private final MutableLiveData<Resource<VideoInfoBean>> videoInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<VideoInfoBean>> getVideoInfoLiveData() {
        return videoInfoLiveData;
    }

    public void getVideoInfo() {
        // Sends no parameters; the answer is the company's video as VideoInfoBean.
        post("api/company/video/info", params(), VideoInfoBean.class, videoInfoLiveData);
    }

    private final MutableLiveData<Resource<DeleteVideoInfoBean>> deleteVideoLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<DeleteVideoInfoBean>> getDeleteVideoLiveData() {
        return deleteVideoLiveData;
    }

    public void deleteVideo() {
        // Sends no parameters; the answer is parsed as DeleteVideoInfoBean.
        post("api/company/video/delete", params(), DeleteVideoInfoBean.class, deleteVideoLiveData);
    }

    private final MutableLiveData<Resource<Boolean>> changeCompanyInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Boolean>> getChangeCompanyInfoLiveData() {
        return changeCompanyInfoLiveData;
    }

    public void changeCompanyInfo(Map<String, Object> info) {
        // The map is sent as the parameters unchanged, so the caller chooses the keys and their
        // server names.
        post("api/company/save", info, Boolean.class, changeCompanyInfoLiveData);
    }

    private final MutableLiveData<Resource<Object>> changeCompanyLicenceLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getChangeCompanyLicenceLiveData() {
        return changeCompanyLicenceLiveData;
    }

    public void changeCompanyLicence(String ids) {
        // ids is sent as given; the answer is parsed as a Boolean.
        post("api/company/licence", params("ids", ids), Boolean.class, changeCompanyLicenceLiveData);
    }

    private final MutableLiveData<Resource<Boolean>> changeCompanyAlbumLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Boolean>> getChangeCompanyAlbumLiveData() {
        return changeCompanyAlbumLiveData;
    }

    public void changeCompanyAlbum(String ids) {
        // Same shape as changeCompanyLicence, but to the album endpoint and its own LiveData.
        post("api/company/album", params("ids", ids), Boolean.class, changeCompanyAlbumLiveData);
    }

    private final MutableLiveData<Resource<List<SubareaBean>>> companyCategoryLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<List<SubareaBean>>> getCompanyCategoryLiveData() {
        return companyCategoryLiveData;
    }

    public void getCompanyCategory() {
        // The answer has the same list type as getSubarea, but it goes to companyCategoryLiveData.
        post("api/company/categories", params(), new TypeToken<List<SubareaBean>>() {
        }.getType(), companyCategoryLiveData);
    }

    private final MutableLiveData<Resource<List<CodeValueBean>>> welfareLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<List<CodeValueBean>>> getWelfareLiveData() {
        return welfareLiveData;
    }

    public void getWelfare() {
        // The answer is a list of code and value pairs, parsed through a TypeToken.
        post("api/company/welfare", params(), new TypeToken<List<CodeValueBean>>() {
        }.getType(), welfareLiveData);
    }

    private final MutableLiveData<Resource<List<CityBean>>> cityBeanLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<List<CityBean>>> getCityBeanLiveData() {
        return cityBeanLiveData;
    }

    public void getCity() {
        // getCity and getSiteRegion both parse List<CityBean>, but into separate LiveData.
        post("api/map/city", params(), new TypeToken<List<CityBean>>() {
        }.getType(), cityBeanLiveData);
    }

    private final MutableLiveData<Resource<List<CityBean>>> siteRegionLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<List<CityBean>>> getSiteRegionLiveData() {
        return siteRegionLiveData;
    }

    public void getSiteRegion() {
        // Sends no parameters; the answer is the site's region list.
        post("api/site/regions", params(), new TypeToken<List<CityBean>>() {
        }.getType(), siteRegionLiveData);
    }

    private final MutableLiveData<Resource<List<AddressUsedBean>>> addressUsedLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<List<AddressUsedBean>>> getAddressUsedLiveData() {
        return addressUsedLiveData;
    }

    public void getAddressUsed() {
        // Sends no parameters; the answer is the company's saved addresses as a list.
        post("api/company/address/list", params(), new TypeToken<List<AddressUsedBean>>() {
        }.getType(), addressUsedLiveData);
    }

    private final MutableLiveData<Resource<Object>> deleteAddressLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getDeleteAddressLiveData() {
        return deleteAddressLiveData;
    }

    public void deleteAddress(int id) {
        // id is an address id from getAddressUsed; the answer is parsed as a Boolean.
        post("api/company/address/delete", params("id", id), Boolean.class, deleteAddressLiveData);
    }

    private final MutableLiveData<Resource<AddressUsedBean>> addAddressLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<AddressUsedBean>> getAddAddressLiveData() {
        return addAddressLiveData;
    }

    public void addAddress(String name, String address, double lat, double lng, int adcode) {
        // lat and lng go out as doubles and adcode as an int; the answer is the saved address as
        // AddressUsedBean.
        post("api/company/address/add", params("name", name, "address", address, "lat", lat, "lng", lng, "adcode", adcode),
                AddressUsedBean.class, addAddressLiveData);
    }

    // ---- company jobs and resumes ----

    private final MutableLiveData<Resource<JobReleaseBean>> jobReleaseLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<JobReleaseBean>> getJobReleaseLiveData() {
        return jobReleaseLiveData;
    }

    /** The company's own jobs of a status tab (1 hiring, 2 stopped, 3 on top) whose title holds the keyword. */
    public void getJobRelease(int status, int pageIndex, int pageSize, String keyword) {
        // keyword is sent as given, next to the status tab and paging values.
        post("api/company/job/list", params("status", status, "page", pageIndex, "pageSize", pageSize, "keyword", keyword),
                JobReleaseBean.class, jobReleaseLiveData);
    }

    private final MutableLiveData<Resource<TopJobPreBean>> topJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<TopJobPreBean>> getTopJobLiveData() {
        return topJobLiveData;
    }

    /** The price of a top, for a job that can't be topped yet. */
    public void preTopJob(String jobId, String days, String type) {
        // preTopJob and topJob share topJobLiveData and parse the same TopJobPreBean, so the
        // observer must know which of the two it called.
        post("api/company/job/preTop", params("job_id", jobId, "days", days, "type", type), TopJobPreBean.class, topJobLiveData);
    }

    /** Tops the job, paid in the company's virtual currency. */
    public void topJob(String jobId, String days, String type) {
        // Same parameters as preTopJob; only the endpoint differs.
        post("api/company/job/top", params("job_id", jobId, "days", days, "type", type), TopJobPreBean.class, topJobLiveData);
    }

    private final MutableLiveData<Resource<Object>> topJobDeleteLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getTopJobDeleteLiveData() {
        return topJobDeleteLiveData;
    }

    public void topJobDelete(String jobId) {
        // jobId is sent as job_id; the answer is parsed as Object and not read.
        post("api/company/job/topDelete", params("job_id", jobId), Object.class, topJobDeleteLiveData);
    }

    private final MutableLiveData<Resource<Object>> autoRefreshJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getAutoRefreshJobLiveData() {
        return autoRefreshJobLiveData;
    }

    /** Refreshes the job every period hours (0 stops it). */
    public void autoRefreshJob(int jobId, int period) {
        // period is sent as an int, e.g. 12 for every twelve hours.
        post("api/company/job/autoRefresh", params("job_id", jobId, "period", period), Object.class, autoRefreshJobLiveData);
    }

    private final MutableLiveData<Resource<Object>> companyAuthenticationCenterLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getCompanyAuthenticationCenterLiveData() {
        return companyAuthenticationCenterLiveData;
    }

    /** Asks whether the company may re-post, refresh or top now; a failure says why not. */
    public void companyAuthenticationCenter(String type) {
        // type is sent as given; the data is parsed as Object, so the answer's Resource carries
        // the result.
        post("api/company/authCenter", params("type", type), Object.class, companyAuthenticationCenterLiveData);
    }

    private final MutableLiveData<Resource<JobRefreshBean>> refreshJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<JobRefreshBean>> getRefreshJobLiveData() {
        return refreshJobLiveData;
    }

    public void refreshJob(int jobId) {
        // jobId is sent as job_id; the answer is parsed as JobRefreshBean, the same type
        // reRefreshJob uses.
        post("api/company/job/refresh", params("job_id", jobId), JobRefreshBean.class, refreshJobLiveData);
    }

    private final MutableLiveData<Resource<Object>> stopJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getStopJobLiveData() {
        return stopJobLiveData;
    }

    public void stopJob(int jobId) {
        // jobId is sent as job_id; the answer is parsed as Object and not read.
        post("api/company/job/stop", params("job_id", jobId), Object.class, stopJobLiveData);
    }

    private final MutableLiveData<Resource<JobRefreshBean>> reRefreshJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<JobRefreshBean>> getReRefreshJobLiveData() {
        return reRefreshJobLiveData;
    }

    /** Posts a stopped job again. */
    public void reRefreshJob(int jobId) {
        // Shares its answer type with refreshJob but posts to reRefreshJobLiveData.
        post("api/company/job/repost", params("job_id", jobId), JobRefreshBean.class, reRefreshJobLiveData);
    }

    private final MutableLiveData<Resource<Object>> deleteJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getDeleteJobLiveData() {
        return deleteJobLiveData;
    }

    public void deleteJob(int jobId) {
        // jobId is sent as job_id; the answer is parsed as Object and not read.
        post("api/company/job/delete", params("job_id", jobId), Object.class, deleteJobLiveData);
    }

    private final MutableLiveData<Resource<Object>> saveJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getSaveJobLiveData() {
        return saveJobLiveData;
    }

    /** Posts a new job (jobId 0) or saves the job's edit; either way it is hiring again. */
    public void saveJob(Map<String, Object> job) {
        // The map is sent as the parameters unchanged, so the caller sets every key, including the
        // job id.
        post("api/company/job/save", job, Object.class, saveJobLiveData);
    }

    private final MutableLiveData<Resource<ViewStarResumeBean>> jobResumesLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ViewStarResumeBean>> getJobResumesLiveData() {
        return jobResumesLiveData;
    }

    /** The resumes sent to one of the company's jobs. */
    public void getJobResumes(String jobId, int pageIndex, int pageSize) {
        // jobId goes out as job_id, as a string, with page and pageSize.
        post("api/company/job/resumes", params("job_id", jobId, "page", pageIndex, "pageSize", pageSize),
                ViewStarResumeBean.class, jobResumesLiveData);
    }

    private final MutableLiveData<Resource<CompanyInterviewListBean>> jobInterviewsLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<CompanyInterviewListBean>> getJobInterviewsLiveData() {
        return jobInterviewsLiveData;
    }

    /** The interviews the company arranged for one of its jobs. */
    public void getJobInterviews(int jobId, int pageIndex, int pageSize) {
        // The answer type is shared with getCompanyInterviewList, but posted to
        // jobInterviewsLiveData.
        post("api/company/job/interviews", params("job_id", jobId, "page", pageIndex, "pageSize", pageSize),
                CompanyInterviewListBean.class, jobInterviewsLiveData);
    }

    private final MutableLiveData<Resource<ViewStarResumeBean>> companyResumeLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ViewStarResumeBean>> getCompanyResumeLiveData() {
        return companyResumeLiveData;
    }

    /** Resumes matching the filters (0 or empty: any). */
    public void getCompanyResume(int position, int workExp, int edu, int region, String labels, int pageIndex, int pageSize) {
        // Every filter is sent on each call; work_exp, edu and region take the names the server
        // expects.
        post("api/company/resume/list", params("position", position, "work_exp", workExp, "edu", edu, "region", region,
                "labels", labels, "page", pageIndex, "pageSize", pageSize), ViewStarResumeBean.class, companyResumeLiveData);
    }

    private final MutableLiveData<Resource<ViewStarResumeBean.Items>> companyResumeDetailLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ViewStarResumeBean.Items>> getCompanyResumeDetailLiveData() {
        return companyResumeDetailLiveData;
    }

    /** A resume as a company sees it; the server counts it as viewed. */
    public void getCompanyResumeDetail(String resumeId) {
        // Parsed as a single ViewStarResumeBean.Items, the same item type the resume lists hold.
        post("api/company/resume/detail", params("resume_id", resumeId), ViewStarResumeBean.Items.class, companyResumeDetailLiveData);
    }

    private final MutableLiveData<Resource<ViewStarResumeBean.Items>> starResumeLiveData = new MutableLiveData<>();

    /**
     * This getter returns starResumeLiveData, the toggle's answer; the starred list lives in
     * starResumeListLiveData behind getStarResumeLiveData.
     */
    public MutableLiveData<Resource<ViewStarResumeBean.Items>> getStarResumeChangeLiveData() {
        return starResumeLiveData;
    }

    /** Stars the resume, or takes the star off. */
    public void starResume(String resumeId) {
        // The answer is the resume item after the toggle, so a list can replace its item in place.
        post("api/company/resume/star", params("resume_id", resumeId), ViewStarResumeBean.Items.class, starResumeLiveData);
    }

    private final MutableLiveData<Resource<ViewStarResumeBean>> viewResumeLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ViewStarResumeBean>> getViewResumeLiveData() {
        return viewResumeLiveData;
    }

    public void getViewResume(int pageIndex, int pageSize) {
        // page and pageSize as in the other resume lists; the answer is parsed as
        // ViewStarResumeBean.
        post("api/company/resume/viewed", params("page", pageIndex, "pageSize", pageSize), ViewStarResumeBean.class, viewResumeLiveData);
    }

    private final MutableLiveData<Resource<ViewStarResumeBean>> starResumeListLiveData = new MutableLiveData<>();

    /**
     * Returns starResumeListLiveData, the paged starred list, despite the getter's name.
     */
    public MutableLiveData<Resource<ViewStarResumeBean>> getStarResumeLiveData() {
        return starResumeListLiveData;
    }

    public void getStarResume(int pageIndex, int pageSize) {
        // Same shape as getViewResume, but the starred resumes are posted to
        // starResumeListLiveData.
        post("api/company/resume/starred", params("page", pageIndex, "pageSize", pageSize), ViewStarResumeBean.class, starResumeListLiveData);
    }

    private final MutableLiveData<Resource<ResumeLabelBean>> resumeLabelLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ResumeLabelBean>> getResumeLabelLiveData() {
        return resumeLabelLiveData;
    }

    public void getResumeLabel(int pageIndex, int pageSize) {
        // Paged like the resume lists; the answer is parsed as ResumeLabelBean.
        post("api/company/resume/labels", params("page", pageIndex, "pageSize", pageSize), ResumeLabelBean.class, resumeLabelLiveData);
    }

    private final MutableLiveData<Resource<ResumePositionBean>> resumePositionLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ResumePositionBean>> getResumePositionLiveData() {
        return resumePositionLiveData;
    }

    public void getResumePosition() {
        // Sends no parameters; the answer is parsed as ResumePositionBean.
        post("api/company/resume/positions", params(), ResumePositionBean.class, resumePositionLiveData);
    }

    private final MutableLiveData<Resource<Object>> inviteCompleteResumeLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getInviteCompleteResumeLiveData() {
        return inviteCompleteResumeLiveData;
    }

    /** Asks the seeker to complete the resume parts of the keys (e.g. "2,4"). */
    public void inviteCompleteResume(String keys, int resumeId) {
        // keys is sent as given, next to the resume id.
        post("api/company/resume/invite", params("keys", keys, "resume_id", resumeId), Object.class, inviteCompleteResumeLiveData);
    }

    private final MutableLiveData<Resource<CompanyRightsBean>> companyRightsLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<CompanyRightsBean>> getCompanyRightsLiveData() {
        return companyRightsLiveData;
    }

    /** The company's plan and what it still allows. */
    public void getCompanyRights() {
        // Sends no parameters; the answer is parsed as CompanyRightsBean.
        post("api/company/rights", params(), CompanyRightsBean.class, companyRightsLiveData);
    }
}
