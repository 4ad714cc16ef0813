/*
 * Shows one page of the company's own job postings for the status type given in the arguments, and
 * runs the actions on each row. Requests go through loadData, which asks the view model for a page
 * by status, page index, page size and keyword. onRefresh resets to page 1, onLoadMore moves to
 * the next page, and most successful actions call onRefresh to reload. Top, manual refresh and
 * republish first store the job id, title and an action key in fields, then call
 * companyAuthenticationCenter. The observer of that result reads those fields to send the real
 * request, so these fields are state shared between the click handler and later observers, and
 * only one pending action is tracked at a time.
 */
package com.zendetor.job.ui.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.PositionsPageBinder;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.bean.JobDetailBean;
import com.zendetor.job.bean.JobRefreshBean;
import com.zendetor.job.bean.JobReleaseBean;
import com.zendetor.job.bean.ReleaseEvent;
import com.zendetor.job.bean.TopJobPreBean;
import com.zendetor.job.bean.event.ResumeMatchEvent;
import com.zendetor.job.common.Common;
import com.zendetor.job.databinding.FragmentReleaseBinding;
import com.zendetor.job.ui.JobDetailActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.CallPhoneUtils;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.widget.popup.RefreshModePopup;

import java.util.ArrayList;
import java.util.List;

public class PositionsPageFragment extends BaseFragment<MainViewModel, FragmentReleaseBinding>
        implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * Defaults to the released list, but initData overwrites it whenever arguments exist, before
     * the binder is built.
     */
    private int mStatusType = TYPE_STATUS_RELEASE;
    BinderAdapter mReleaseAdapter;
    public static final int REQUEST_RELEASE = 1;//刷新请求码

    /**
     * Page numbers start at 1; onRefresh resets this and onLoadMore increments it before each
     * request.
     */
    int mPageIndex = 1;
    int mPageSize = 20;

    public static final String TYPE = "TYPE";//状态

    public static final int TYPE_STATUS_RELEASE = 1;//发布中
    public static final int TYPE_STATUS_STOP = 2;//停止招聘
    /**
     * Third status value, handed to the binder through mStatusType like the other two.
     */
    public static final int TYPE_STATUS_TOP = 3;

    /**
     * Id of the job waiting on the authorization check; 0 means none pending. The refresh and
     * republish paths reset it to 0 after use. The top path keeps it because the popup, job detail
     * and pre-top callbacks still read it.
     */
    private int mAuthenticationJobId = 0;
    /**
     * One of the TYPE_AUTHENTICATION keys, sent to companyAuthenticationCenter and used by post()
     * to pick the follow-up request; post() clears it to empty afterwards.
     */
    private String mAuthenticationJobType = "";
    private String mAuthenticationJobTitle = "";
    /**
     * The key values are passed unchanged to companyAuthenticationCenter as the action being
     * checked.
     */
    public static final String TYPE_AUTHENTICATION_RESEND_JOB="againPostInfo";
    public static final String TYPE_AUTHENTICATION_REFRESH_JOB="refreshInfo";
    public static final String TYPE_AUTHENTICATION_TOP_JOB="topInfoInAll";

    /**
     * Days and type picked in the top popup, kept until the job detail arrives and then passed to
     * preTopJob or topJob.
     */
    private String mTopJobDays;
    private String mTopJobType;

    @Override
    protected FragmentReleaseBinding getViewBinding() {
        return FragmentReleaseBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments!= null) {
            // getInt returns 0 when TYPE is absent, so an arguments bundle without TYPE gives
            // status 0, not the release default.
            mStatusType = arguments.getInt(TYPE);
        }

        mSwipeRefreshLayout = binding.srl;
        mReleaseAdapter = new BinderAdapter();
        // The binder takes the status type, so the arguments must be read before this line.
        mReleaseAdapter.addItemBinder(JobReleaseBean.Items.class, new PositionsPageBinder(mStatusType));
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mReleaseAdapter);
        // Any ReleaseEvent posted on the bus while this fragment is observing reloads page 1.
        LiveEventBus.get(ReleaseEvent.class).observe(this, event -> onRefresh());

        mViewModel.getJobReleaseLiveData().observe(this, resource ->
                resource.handler(new MyObserver<JobReleaseBean>(mSwipeRefreshLayout, mReleaseAdapter) {
                    @Override
                    public void onSuccess(JobReleaseBean data) {
                        List<JobReleaseBean.Items> items = data.getItems();
                        // A null item list returns early and leaves the shown rows unchanged.
                        if (items == null) {
                            return;
                        }
                        // Only in the stopped list, rows with is_validated not 1 and finished not
                        // 0 get item type 2 so the binder can lay them out differently; e.g.
                        // is_validated 0, finished 1 gives type 2, while is_validated 1 keeps the
                        // default type.
                        if(mStatusType==TYPE_STATUS_STOP){
                            for (JobReleaseBean.Items item : items) {
                                if (item.getIs_validated() != 1 && item.getFinished() != 0) {//职位未审核或已拒绝
                                    item.setItemType(2);
                                }
                            }
                        }
                        setList(items);
                    }
                }));

        // getJobDetail is requested only from the top popup callback in post(), so this observer
        // is the second step of topping a job.
        mViewModel.getJobDetailLiveData().observe(this, resource -> resource.handler(new OnCallback<JobDetailBean>() {
            @Override
            public void onSuccess(JobDetailBean data) {
                /*
                * 1)先验证职位是否是置顶状态
                * 2)再验证职位是否允许置顶
                * 2-1)职位不允许置顶，那么直接进行置顶预览
                * 2-2)职位允许置顶，那么就直接置顶
                * */
                if (data.isHas_top()){
                    // An already topped job stops here and neither top request is sent.
                    ToastUtils.showShort("当前职位已经是置顶状态！");
                    return;
                }

                // is_validated 1 makes isPreTop false and calls topJob directly; any other value
                // calls preTopJob. Both use the id, days and type stored earlier.
                boolean isPreTop= data.getIs_validated() == 1?false:true;
                if (isPreTop){
                    mViewModel.preTopJob(String.valueOf(mAuthenticationJobId), mTopJobDays, mTopJobType);
                }else{
                    mViewModel.topJob(String.valueOf(mAuthenticationJobId), mTopJobDays, mTopJobType);
                }
            }
        }));

        // Receives TopJobPreBean data and shows the top popup again for the stored job, with the
        // vip flag false and no selection callback.
        mViewModel.getTopJobLiveData().observe(this, resource -> resource.handler(new OnCallback<TopJobPreBean>() {
            @Override
            public void onSuccess(TopJobPreBean data) {
                DialogUtils.INSTANCE.showTopCompanyPopup(getActivity(), String.valueOf(mAuthenticationJobId), mAuthenticationJobTitle,
                        false, null, data);
            }
        }));

        mViewModel.getTopJobDeleteLiveData().observe(this, resource -> resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("删除置顶!");
                // Reloads page 1 so the row shows its new top state.
                onRefresh();
            }
        }));

        mViewModel.getAutoRefreshJobLiveData().observe(this, resource -> resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                onRefresh();
            }
        }));

        // Result of the authorization check: success runs post(), and the two failure codes
        // handled below get their own dialogs.
        mViewModel.getCompanyAuthenticationCenterLiveData().observe(this, resource -> resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                post();
            }

            @Override
            public void onFailure(String code, String msg) {
                if (code.equals("400")) {
                    // Code 400 shows the server message with a button that dials the service
                    // number from the config.
                    DialogUtils.INSTANCE.showMessage(getContext(),"提示", msg,"联系客服","取消",()->
                            CallPhoneUtils.callDict(getActivity(), SystemConst.getConfig().getKefu_mobile())
                    );
                } else if (code.equals("800302")) {
                    // Code 800302 shows the message and runs post() when confirmed, so the pending
                    // action continues after the user accepts.
                    DialogUtils.INSTANCE.showMessage(getContext(),"提示", msg,() -> post());
                } else {
                    // Any other code falls back to the default OnCallback failure handling.
                    super.onFailure(code, msg);
                }
            }
            private void post() {
                switch (mAuthenticationJobType) {
                    case TYPE_AUTHENTICATION_REFRESH_JOB:
                        // Refreshes only when an id is pending; the id is then reset so a repeated
                        // success sends no second refresh.
                        if (mAuthenticationJobId != 0) {
                            mViewModel.refreshJob(mAuthenticationJobId);
                        }
                        mAuthenticationJobId = 0;
                        break;
                    case TYPE_AUTHENTICATION_TOP_JOB:
                        // The id is not reset here because the popup callback and the job detail
                        // observer still need it; the vip flag comes from the cached company bean.
                        DialogUtils.INSTANCE.showTopCompanyPopup(getActivity(), String.valueOf(mAuthenticationJobId),
                                mAuthenticationJobTitle, SystemConst.getCompanyBean().isIs_vip(),(type,days)->{
                                    mTopJobDays=days;
                                    mTopJobType=type;
                                    // Days and type are stored before the detail request, because
                                    // its observer decides between preTopJob and topJob.
                                    mViewModel.getJobDetail("2",mAuthenticationJobId);
                                });
                        break;
                    case TYPE_AUTHENTICATION_RESEND_JOB:
                        // Republish first fetches company info; the company observer then uses the
                        // stored job id.
                        mViewModel.getMyCompany();
                        break;
                }
                // Cleared after every branch, so a later success with the empty key matches no
                // case and sends nothing.
                mAuthenticationJobType = "";
                mAuthenticationJobTitle = "";
            }
        }));

        // Result of a manual refresh; reloads page 1 to show the new order.
        mViewModel.getRefreshJobLiveData().observe(this, resource ->
                resource.handler(new MyObserver<JobRefreshBean>(mSwipeRefreshLayout, mReleaseAdapter) {

                    @Override
                    public void onSuccess(JobRefreshBean data) {
                        ToastUtils.showShort("刷新职位成功！");
                        onRefresh();
                    }
                }));

        mViewModel.getStopJobLiveData().observe(this, resource ->
                resource.handler(new OnCallback() {
                    @Override
                    public void onSuccess(@NonNull Object value) {
                        ToastUtils.showShort("职位已停止招聘!");
                        onRefresh();
                    }
                }));

        // Result of a direct republish; reloads page 1.
        mViewModel.getReRefreshJobLiveData().observe(this, resource ->
                resource.handler(new OnCallback<JobRefreshBean>() {
                    @Override
                    public void onSuccess(JobRefreshBean bean) {
                        ToastUtils.showShort("重新刷新职位成功！");
                        onRefresh();
                    }
                }));

        mViewModel.getDeleteJobLiveData().observe(this, resource ->
                resource.handler(new OnCallback() {
                    @Override
                    public void onSuccess(@NonNull Object value) {
                        ToastUtils.showShort("删除职位!");
                        onRefresh();
                    }
                }));

        mViewModel.getMyCompanyLiveData().observe(this, resource ->
                resource.handler(new OnCallback<CompanyBean>() {
                    @Override
                    public void onSuccess(CompanyBean data) {
                        //企业服务类型为1时跳转到编辑，否则直接重新发布
                        if (mAuthenticationJobId != 0){
                            // is_service 1 opens the edit screen for the job with REQUEST_RELEASE,
                            // so an OK result reloads the list; any other value republishes at
                            // once with reRefreshJob.
                            if (data.getIs_service() == 1) {
                                CompanyPositionReleaseActivity.skipTo(PositionsPageFragment.this, String.valueOf(mAuthenticationJobId), REQUEST_RELEASE);
                            } else {
                                mViewModel.reRefreshJob(mAuthenticationJobId);
                            }
                            // Reset after use; the check above ignores company responses that
                            // arrive when no republish is pending.
                            mAuthenticationJobId = 0;
                        }
                    }
                }));
        // First request, sent only after every observer is registered so no result is missed.
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the edit screen reloads; cancelling leaves the list as it is.
        if (requestCode == REQUEST_RELEASE && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    protected void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mReleaseAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Each load-more request raises the page index by one.
        mReleaseAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Only these child views reach the child click listener below.
        mReleaseAdapter.addChildClickViewIds(R.id.resume, R.id.invite, R.id.match, R.id.top,
                R.id.top_delete, R.id.refresh, R.id.close, R.id.stop_reset,
                R.id.preview, R.id.top_renew, R.id.stop_delete, R.id.edit, R.id.share);
        mReleaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row is read from the adapter data at the clicked position; the cast holds
            // because Items is the only registered binder type.
            JobReleaseBean.Items data = (JobReleaseBean.Items) mReleaseAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.invite:
                    CompanyReceiveInterviewActivity.skipTo(PositionsPageFragment.this, data.getId(), -1);
                break;

                case R.id.resume:
                    CompanyReceiveResumeActivity.skipTo(PositionsPageFragment.this, String.valueOf(data.getId()), -1);
                break;

                case R.id.edit:
                    CompanyPositionReleaseActivity.skipTo(PositionsPageFragment.this, String.valueOf(data.getId()), REQUEST_RELEASE);
                    break;

                case R.id.match:
                    // Match switches to the company resume page, then posts a ResumeMatchEvent
                    // filled only for the rules named in the config; e.g. rules edu and regions
                    // set the education and region fields and leave subarea and work experience
                    // unset.
                    ConfigBean config = SystemConst.getConfig();
                    LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/companyResume"));
                    List<String> matchRules = config.getResume_match_rules();
                    ResumeMatchEvent event = new ResumeMatchEvent();
                    if (matchRules.contains("info_subarea")) {
                        event.info_subarea = data.getInfo_subarea().getId();
                        event.info_subarea_value = data.getInfo_subarea().getName();
                    }
                    if (matchRules.contains("work_exp")) {
                        event.work_exp = data.getWork_years();
                        event.work_exp_value = data.getWork_years_value();
                    }
                    if (matchRules.contains("edu")) {
                        event.edu = data.getEdu();
                        event.edu_value = data.getEdu_value();
                    }
                    if (matchRules.contains("regions")) {
                        event.site_id = data.getRegionInfo().getSite_id();
                        event.regions = data.getRegion();
                        event.regions_value = data.getRegionInfo().getName();
                    }
                    LiveEventBus.get(ResumeMatchEvent.class).post(event);
                break;

                // Top and top renew share one flow: store id, title and key, then run the
                // authorization check.
                case R.id.top:
                    case R.id.top_renew:
                        mAuthenticationJobId = data.getId();
                        mAuthenticationJobTitle = data.getTitle();
                        mAuthenticationJobType=TYPE_AUTHENTICATION_TOP_JOB;
                        mViewModel.companyAuthenticationCenter(mAuthenticationJobType);
                break;

                case R.id.refresh:
                    // Unvalidated jobs show a toast and stop before the refresh mode popup opens.
                    if (!isValidated(data)) return;
                    RefreshModePopup popup = new RefreshModePopup(getContext(), type -> {
                        switch (type) {
                            case 1:
                                // Mode 1 sets auto refresh: option i pairs AUTO_REFRESH_TIME[i] as
                                // code with AUTO_REFRESH_TIME_CONTENT[i] as label, and the loop
                                // runs over the content array, so both arrays must be at least
                                // that long.
                                ArrayList<CodeValueBean> list = new ArrayList<>();
                                for (int i = 0; i < Common.AUTO_REFRESH_TIME_CONTENT.length; i++) {
                                    list.add(new CodeValueBean(String.valueOf(Common.AUTO_REFRESH_TIME[i]), Common.AUTO_REFRESH_TIME_CONTENT[i]));
                                }
                                // The first option starts selected, and the picked index is mapped
                                // back into AUTO_REFRESH_TIME for the request.
                                DialogUtils.INSTANCE.showCustomSingleSelectPopup(getActivity(),"设置自动刷新周期", list, 0, index -> {
                                    mViewModel.autoRefreshJob(data.getId(), Common.AUTO_REFRESH_TIME[index]);
                                });
                                break;
                            case 2:
                                // Mode 2 is a manual refresh, which goes through the authorization
                                // check before refreshJob.
                                mAuthenticationJobId = data.getId();
                                mAuthenticationJobType = TYPE_AUTHENTICATION_REFRESH_JOB;
                                mViewModel.companyAuthenticationCenter(mAuthenticationJobType);
                                break;
                        }
                    });
                    new XPopup.Builder(getContext())
                            .asCustom(popup)
                            .show();
                    break;
                case R.id.top_delete:
                    // The confirm text names the currency from getEbTextName; deleting the top
                    // runs only after confirming.
                    DialogUtils.INSTANCE.showMessage(getContext(),"提示", String.format("确认删除该职位置顶？\n注意：删除置顶消耗的%s不会退还",SystemConst.getEbTextName()),
                            () -> mViewModel.topJobDelete(String.valueOf(data.getId())));
                    break;

                case R.id.close:
                    String message;
                    // A job with active tops gets a warning that the top is removed as well;
                    // either message confirms into the same stopJob call.
                    if (data.isHas_tops()) {
                        message = String.format("该职位正在置顶中，您确认停止招聘并删除置顶吗？\n注：删除置顶消耗的%s不会退还", SystemConst.getEbTextName());
                    } else {
                        message = "确认停止招聘吗？";
                    }
                    DialogUtils.INSTANCE.showMessage(getContext(),"提示", message,
                            () -> mViewModel.stopJob(data.getId()));
                    break;
                case R.id.stop_reset:
                    // Republishing a stopped job goes through the authorization check, then
                    // getMyCompany.
                    mAuthenticationJobId = data.getId();
                    mAuthenticationJobType = TYPE_AUTHENTICATION_RESEND_JOB;
                    mViewModel.companyAuthenticationCenter(mAuthenticationJobType);
                    break;

                case R.id.stop_delete:
                    DialogUtils.INSTANCE.showMessage(getContext(),"提示", "确认删除职位吗？",
                            () -> mViewModel.deleteJob(data.getId()));
                    break;
                case R.id.preview:
                    JobDetailActivity.Companion.skipTo(getContext(), data.getId());
                    break;
                case R.id.share:
                    // Sharing silently does nothing for unvalidated jobs, unlike refresh, which
                    // shows a toast.
                    if (data.getIs_validated() != 1) return;//职位未审核或已拒绝
                    String title = data.getCompany_name() + "正在" + SystemConst.getConfig().getName() + "招聘【" + data.getTitle() + "】";
                    String content = "岗位职责：\n" + data.getContent();
                    // The cover is empty when the row has no company object.
                    String cover = data.getCompany() == null ? "" : data.getCompany().getLogo();
                    DialogUtils.INSTANCE.showShareDetailPopup((BaseActivity) getActivity(), String.valueOf(data.getCompany_id()),
                            String.valueOf(data.getId()), title, content, cover, false);
                    break;
                default:
                    break;
            }
        });
    }

    //未审核和审核未通过
    private boolean isValidated(JobReleaseBean.Items data) {
        // Only is_validated 1 passes; any other value shows the toast and returns false.
        if (data.getIs_validated() != 1) {
            ToastUtils.showShort("职位未审核或已拒绝，请审核后再进行操作");
            return false;
        }
        return true;
    }


    /**
     * The keyword is kept and sent with every later request, load more included, until it is
     * replaced.
     */
    public void setFilterList(String keyWord) {
        mKeyWord = keyWord;
        onRefresh();
    }

    @Override
    public void onResume() {
        isFirst = false;
        super.onResume();
        // Reloads page 1 on every resume, so coming back from the edit or detail screens shows
        // fresh data.
        onRefresh();
    }

    /**
     * Null until setFilterList is called, and passed on unchanged.
     */
    String mKeyWord;

    @Override
    protected void loadData() {
        // Nothing is requested when the user is not logged in, is not a company account, or the
        // view model is not set.
        if (isLogin() && isCompanyAccount() && mViewModel != null) {
            mViewModel.getJobRelease(mStatusType, mPageIndex, mPageSize, mKeyWord);
        }
    }

    /**
     * 当SwipeRefreshLayout下拉的时候，会接收到下拉事件，并调用该方法
     */
    @Override
    public void onRefresh() {
        // Back to the first page; the new result replaces the list.
        mPageIndex = 1;
        loadData();
    }


    @Override
    public void onLoadMore() {
        // The page is raised before the request; this code sets no upper limit.
        mPageIndex++;
        loadData();
    }
}
