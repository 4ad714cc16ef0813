package com.zendetor.job.ui;

import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.AnnouncementDetailBean;
import com.zendetor.job.bean.ApplyJobBean;
import com.zendetor.job.bean.BannerBean;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.CompanyInterviewListBean;
import com.zendetor.job.bean.CompanyRightsBean;
import com.zendetor.job.bean.CompanySubareaBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.CountDownBean;
import com.zendetor.job.bean.ImUserIdBean;
import com.zendetor.job.bean.InfoContactBean;
import com.zendetor.job.bean.JobDetailBean;
import com.zendetor.job.bean.JobDetailInterestBean;
import com.zendetor.job.bean.JobDetailMarkBean;
import com.zendetor.job.bean.JobRefreshBean;
import com.zendetor.job.bean.JobReleaseBean;
import com.zendetor.job.bean.LoginBean;
import com.zendetor.job.bean.NullBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.ResumeDeliveryBean;
import com.zendetor.job.bean.ResumeDeliveryDeleteBean;
import com.zendetor.job.bean.ResumeLabelBean;
import com.zendetor.job.bean.ResumePositionBean;
import com.zendetor.job.bean.ResumeRemarkBean;
import com.zendetor.job.bean.SearchCompanyBean;
import com.zendetor.job.bean.ShieldCompanyBean;
import com.zendetor.job.bean.TopJobPreBean;
import com.zendetor.job.bean.TradeAreaBean;
import com.zendetor.job.bean.UserBean;
import com.zendetor.job.bean.VideoCallRoomBean;
import com.zendetor.job.bean.ViewStarResumeBean;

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

    private final MutableLiveData<Resource<JobDetailBean>> jobDetailLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<JobDetailBean>> getJobDetailLiveData() {
        return jobDetailLiveData;
    }

    /** Loads a job: type "1" as a job seeker sees it, "2" as its own company sees it. */
    public void getJobDetail(String type, int id) {
        post("api/job/detail", params("type", type, "id", id), JobDetailBean.class, jobDetailLiveData);
    }

    private final MutableLiveData<Resource<JobDetailInterestBean>> jobDetailInterestLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<JobDetailInterestBean>> getJobDetailInterestLiveData() {
        return jobDetailInterestLiveData;
    }

    /** Loads the open jobs similar to a job category. */
    public void getJobDetailInterest(int categoryId) {
        post("api/job/interest", params("category_id", categoryId), JobDetailInterestBean.class, jobDetailInterestLiveData);
    }

    private final MutableLiveData<Resource<JobDetailMarkBean>> jobStatusLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<JobDetailMarkBean>> getJobStatusLiveData() {
        return jobStatusLiveData;
    }

    /** Loads whether the user has applied for and starred each of the jobs. */
    public void getJobStatus(List<Integer> ids) {
        post("api/job/marks", params("ids", TextUtils.join(",", ids)), JobDetailMarkBean.class, jobStatusLiveData);
    }

    private final MutableLiveData<Resource<Object>> starJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getStarJobLiveData() {
        return starJobLiveData;
    }

    public void starJob(int id) {
        post("api/job/star", params("id", id), Object.class, starJobLiveData);
    }

    private final MutableLiveData<Resource<ResumeDeliveryDeleteBean>> unStarJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ResumeDeliveryDeleteBean>> getUnStarJobLiveData() {
        return unStarJobLiveData;
    }

    public void unStarJob(int id) {
        post("api/job/unstar", params("id", id), ResumeDeliveryDeleteBean.class, unStarJobLiveData);
    }

    private final MutableLiveData<Resource<Object>> applyJobRefreshResumeCheckLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getApplyJobRefreshResumeCheckLiveData() {
        return applyJobRefreshResumeCheckLiveData;
    }

    /** Checks that the person has a resume to send. */
    public void applyJobRefreshResumeCheck() {
        post("api/job/apply_check", params(), Object.class, applyJobRefreshResumeCheckLiveData);
    }

    private final MutableLiveData<Resource<ResumeRemarkBean>> applyJobIsBanLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ResumeRemarkBean>> getApplyJobIsBanLiveData() {
        return applyJobIsBanLiveData;
    }

    /** Checks that the person may apply for the job and loads the default remark. */
    public void applyJobIsBan(int id) {
        post("api/job/apply_remark", params("id", id), ResumeRemarkBean.class, applyJobIsBanLiveData);
    }

    private final MutableLiveData<Resource<ApplyJobBean>> applyJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ApplyJobBean>> getApplyJobLiveData() {
        return applyJobLiveData;
    }

    /** Sends the person's resume to the job with a remark. */
    public void applyJob(int id, String remark) {
        post("api/job/apply", params("id", id, "remark", remark), ApplyJobBean.class, applyJobLiveData);
    }

    private final MutableLiveData<Resource<InfoContactBean>> infoContactLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<InfoContactBean>> getInfoContactLiveData() {
        return infoContactLiveData;
    }

    /** Loads a privacy number for calling the job's contact. */
    public void getInfoContact(int id) {
        post("api/job/contact", params("id", id), InfoContactBean.class, infoContactLiveData);
    }

    private final MutableLiveData<CountDownBean> countTimeLiveData = new MutableLiveData<>();
    private CountDownTimer mCountTimer;

    public MutableLiveData<CountDownBean> getCountTimeLiveData() {
        return countTimeLiveData;
    }

    /** Counts the seconds down, once a second, then posts a completed bean. */
    public void countTime(int seconds) {
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
        mCountTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long left) {
                countTimeLiveData.setValue(new CountDownBean(false, (left + 999) / 1000 + "秒"));
            }

            @Override
            public void onFinish() {
                countTimeLiveData.setValue(new CountDownBean(true, "隐私号已失效"));
            }
        }.start();
    }

    @Override
    protected void onCleared() {
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
    }

    private final MutableLiveData<Resource<ImUserIdBean>> imUserIdLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ImUserIdBean>> getImUserIdLiveData() {
        return imUserIdLiveData;
    }

    /** Loads the chat id of the job's contact. */
    public void getImUserId(int id) {
        post("api/job/im_user_id", params("id", id), ImUserIdBean.class, imUserIdLiveData);
    }

    private final MutableLiveData<Resource<Object>> reportJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getReportJobLiveData() {
        return reportJobLiveData;
    }

    public void reportJob(int id, String reason, String content) {
        post("api/job/report", params("id", id, "reason", reason, "content", content), Object.class, reportJobLiveData);
    }

    private final MutableLiveData<Resource<CompanyBean>> companyDetailLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<CompanyBean>> getCompanyDetailLiveData() {
        return companyDetailLiveData;
    }

    public void getCompanyDetail(int id) {
        post("api/company/detail", params("id", id), CompanyBean.class, companyDetailLiveData);
    }

    private final MutableLiveData<Resource<JobDetailInterestBean>> companyJobsLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<JobDetailInterestBean>> getCompanyJobsLiveData() {
        return companyJobsLiveData;
    }

    /** Loads the company's open jobs. */
    public void getCompanyJobs(int id) {
        post("api/company/jobs", params("id", id), JobDetailInterestBean.class, companyJobsLiveData);
    }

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

    private final MutableLiveData<Resource<JobReleaseBean>> jobReleaseLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<JobReleaseBean>> getJobReleaseLiveData() {
        return jobReleaseLiveData;
    }

    /** The company's own jobs of a status tab (1 hiring, 2 stopped, 3 on top) whose title holds the keyword. */
    public void getJobRelease(int status, int pageIndex, int pageSize, String keyword) {
        post("api/company/job/list", params("status", status, "page", pageIndex, "pageSize", pageSize, "keyword", keyword),
                JobReleaseBean.class, jobReleaseLiveData);
    }

    private final MutableLiveData<Resource<TopJobPreBean>> topJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<TopJobPreBean>> getTopJobLiveData() {
        return topJobLiveData;
    }

    /** The price of a top, for a job that can't be topped yet. */
    public void preTopJob(String jobId, String days, String type) {
        post("api/company/job/preTop", params("job_id", jobId, "days", days, "type", type), TopJobPreBean.class, topJobLiveData);
    }

    /** Tops the job, paid in the company's virtual currency. */
    public void topJob(String jobId, String days, String type) {
        post("api/company/job/top", params("job_id", jobId, "days", days, "type", type), TopJobPreBean.class, topJobLiveData);
    }

    private final MutableLiveData<Resource<Object>> topJobDeleteLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getTopJobDeleteLiveData() {
        return topJobDeleteLiveData;
    }

    public void topJobDelete(String jobId) {
        post("api/company/job/topDelete", params("job_id", jobId), Object.class, topJobDeleteLiveData);
    }

    private final MutableLiveData<Resource<Object>> autoRefreshJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getAutoRefreshJobLiveData() {
        return autoRefreshJobLiveData;
    }

    /** Refreshes the job every period hours (0 stops it). */
    public void autoRefreshJob(int jobId, int period) {
        post("api/company/job/autoRefresh", params("job_id", jobId, "period", period), Object.class, autoRefreshJobLiveData);
    }

    private final MutableLiveData<Resource<Object>> companyAuthenticationCenterLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getCompanyAuthenticationCenterLiveData() {
        return companyAuthenticationCenterLiveData;
    }

    /** Asks whether the company may re-post, refresh or top now; a failure says why not. */
    public void companyAuthenticationCenter(String type) {
        post("api/company/authCenter", params("type", type), Object.class, companyAuthenticationCenterLiveData);
    }

    private final MutableLiveData<Resource<JobRefreshBean>> refreshJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<JobRefreshBean>> getRefreshJobLiveData() {
        return refreshJobLiveData;
    }

    public void refreshJob(int jobId) {
        post("api/company/job/refresh", params("job_id", jobId), JobRefreshBean.class, refreshJobLiveData);
    }

    private final MutableLiveData<Resource<Object>> stopJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getStopJobLiveData() {
        return stopJobLiveData;
    }

    public void stopJob(int jobId) {
        post("api/company/job/stop", params("job_id", jobId), Object.class, stopJobLiveData);
    }

    private final MutableLiveData<Resource<JobRefreshBean>> reRefreshJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<JobRefreshBean>> getReRefreshJobLiveData() {
        return reRefreshJobLiveData;
    }

    /** Posts a stopped job again. */
    public void reRefreshJob(int jobId) {
        post("api/company/job/repost", params("job_id", jobId), JobRefreshBean.class, reRefreshJobLiveData);
    }

    private final MutableLiveData<Resource<Object>> deleteJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getDeleteJobLiveData() {
        return deleteJobLiveData;
    }

    public void deleteJob(int jobId) {
        post("api/company/job/delete", params("job_id", jobId), Object.class, deleteJobLiveData);
    }

    private final MutableLiveData<Resource<Object>> saveJobLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getSaveJobLiveData() {
        return saveJobLiveData;
    }

    /** Posts a new job (jobId 0) or saves the job's edit; either way it is hiring again. */
    public void saveJob(Map<String, Object> job) {
        post("api/company/job/save", job, Object.class, saveJobLiveData);
    }

    private final MutableLiveData<Resource<ViewStarResumeBean>> jobResumesLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ViewStarResumeBean>> getJobResumesLiveData() {
        return jobResumesLiveData;
    }

    /** The resumes sent to one of the company's jobs. */
    public void getJobResumes(String jobId, int pageIndex, int pageSize) {
        post("api/company/job/resumes", params("job_id", jobId, "page", pageIndex, "pageSize", pageSize),
                ViewStarResumeBean.class, jobResumesLiveData);
    }

    private final MutableLiveData<Resource<CompanyInterviewListBean>> jobInterviewsLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<CompanyInterviewListBean>> getJobInterviewsLiveData() {
        return jobInterviewsLiveData;
    }

    /** The interviews the company arranged for one of its jobs. */
    public void getJobInterviews(int jobId, int pageIndex, int pageSize) {
        post("api/company/job/interviews", params("job_id", jobId, "page", pageIndex, "pageSize", pageSize),
                CompanyInterviewListBean.class, jobInterviewsLiveData);
    }

    private final MutableLiveData<Resource<ViewStarResumeBean>> companyResumeLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ViewStarResumeBean>> getCompanyResumeLiveData() {
        return companyResumeLiveData;
    }

    /** Resumes matching the filters (0 or empty: any). */
    public void getCompanyResume(int position, int workExp, int edu, int region, String labels, int pageIndex, int pageSize) {
        post("api/company/resume/list", params("position", position, "work_exp", workExp, "edu", edu, "region", region,
                "labels", labels, "page", pageIndex, "pageSize", pageSize), ViewStarResumeBean.class, companyResumeLiveData);
    }

    private final MutableLiveData<Resource<ViewStarResumeBean.Items>> companyResumeDetailLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ViewStarResumeBean.Items>> getCompanyResumeDetailLiveData() {
        return companyResumeDetailLiveData;
    }

    /** A resume as a company sees it; the server counts it as viewed. */
    public void getCompanyResumeDetail(String resumeId) {
        post("api/company/resume/detail", params("resume_id", resumeId), ViewStarResumeBean.Items.class, companyResumeDetailLiveData);
    }

    private final MutableLiveData<Resource<ViewStarResumeBean.Items>> starResumeLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ViewStarResumeBean.Items>> getStarResumeChangeLiveData() {
        return starResumeLiveData;
    }

    /** Stars the resume, or takes the star off. */
    public void starResume(String resumeId) {
        post("api/company/resume/star", params("resume_id", resumeId), ViewStarResumeBean.Items.class, starResumeLiveData);
    }

    private final MutableLiveData<Resource<ViewStarResumeBean>> viewResumeLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ViewStarResumeBean>> getViewResumeLiveData() {
        return viewResumeLiveData;
    }

    public void getViewResume(int pageIndex, int pageSize) {
        post("api/company/resume/viewed", params("page", pageIndex, "pageSize", pageSize), ViewStarResumeBean.class, viewResumeLiveData);
    }

    private final MutableLiveData<Resource<ViewStarResumeBean>> starResumeListLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ViewStarResumeBean>> getStarResumeLiveData() {
        return starResumeListLiveData;
    }

    public void getStarResume(int pageIndex, int pageSize) {
        post("api/company/resume/starred", params("page", pageIndex, "pageSize", pageSize), ViewStarResumeBean.class, starResumeListLiveData);
    }

    private final MutableLiveData<Resource<ResumeLabelBean>> resumeLabelLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ResumeLabelBean>> getResumeLabelLiveData() {
        return resumeLabelLiveData;
    }

    public void getResumeLabel(int pageIndex, int pageSize) {
        post("api/company/resume/labels", params("page", pageIndex, "pageSize", pageSize), ResumeLabelBean.class, resumeLabelLiveData);
    }

    private final MutableLiveData<Resource<ResumePositionBean>> resumePositionLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ResumePositionBean>> getResumePositionLiveData() {
        return resumePositionLiveData;
    }

    public void getResumePosition() {
        post("api/company/resume/positions", params(), ResumePositionBean.class, resumePositionLiveData);
    }

    private final MutableLiveData<Resource<Object>> inviteCompleteResumeLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<Object>> getInviteCompleteResumeLiveData() {
        return inviteCompleteResumeLiveData;
    }

    /** Asks the seeker to complete the resume parts of the keys (e.g. "2,4"). */
    public void inviteCompleteResume(String keys, int resumeId) {
        post("api/company/resume/invite", params("keys", keys, "resume_id", resumeId), Object.class, inviteCompleteResumeLiveData);
    }

    private final MutableLiveData<Resource<CompanyRightsBean>> companyRightsLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<CompanyRightsBean>> getCompanyRightsLiveData() {
        return companyRightsLiveData;
    }

    /** The company's plan and what it still allows. */
    public void getCompanyRights() {
        post("api/company/rights", params(), CompanyRightsBean.class, companyRightsLiveData);
    }

    // TEMP until issue 7 lands (same as its getMyCompany)
    private final MutableLiveData<Resource<CompanyBean>> myCompanyLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<CompanyBean>> getMyCompanyLiveData() {
        return myCompanyLiveData;
    }

    /** Loads the logged-in company's own info and keeps it in SystemConst. */
    public void getMyCompany() {
        post("api/company/mine", params(), CompanyBean.class, myCompanyLiveData, SystemConst::setCompanyBean);
    }
}
