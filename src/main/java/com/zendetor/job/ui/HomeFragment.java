/*
 * Builds a job app's home screen as one RecyclerView whose rows are added one section at a time; a
 * section that needs data waits for its answer before the next one starts. loadData asks for the
 * site config, whose answer requests the dictionary, which requests the page config; that gives
 * either the configured section queue or, through the site switches, a default one. setCustomPage
 * pops the finished head of mLoadContentList and starts the next section, and the job section runs
 * its own tab queue through loadJobData before handing control back; when the queue is empty the
 * footer is attached. A sticky tab bar over the list follows which job list is on screen and
 * scrolls to a list when its label is picked. The fragment also handles the resume tip, the popup
 * ad, location permission and the screens it opens for results.
 */
package com.zendetor.job.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.donkingliang.labels.LabelsView;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.JobBinder;
import com.zendetor.job.adapter.JobBinder2;
import com.zendetor.job.adapter.JobBinder2Top;
import com.zendetor.job.adapter.JobBinder3;
import com.zendetor.job.adapter.JobBinder3Top;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.AnnouncementBean;
import com.zendetor.job.bean.BannerBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.HomeSubareaAddBean;
import com.zendetor.job.bean.HomeSubareaBean;
import com.zendetor.job.bean.IconBean;
import com.zendetor.job.bean.ImmediateJobBean;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.bean.JobBottomBean;
import com.zendetor.job.bean.LatLngBean;
import com.zendetor.job.bean.PageConfigData;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.SiteChangeEvent;
import com.zendetor.job.bean.SpecialBean;
import com.zendetor.job.bean.StatisticsBean;
import com.zendetor.job.bean.SwitchBean;
import com.zendetor.job.bean.TabSelectBusBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.bean.request.ResumeRequest;
import com.zendetor.job.databinding.AdDialogBinding;
import com.zendetor.job.databinding.FragmentHomeBinding;
import com.zendetor.job.databinding.HomeFooterBinding;
import com.zendetor.job.ui.home.HomeAdBinder;
import com.zendetor.job.ui.home.HomeBannerBinder;
import com.zendetor.job.ui.home.HomeImageBinder;
import com.zendetor.job.ui.home.HomeMenuBinder;
import com.zendetor.job.ui.home.HomeNoticeBinder;
import com.zendetor.job.ui.home.HomeSearchBinder;
import com.zendetor.job.ui.home.HomeSpecialBinder;
import com.zendetor.job.ui.home.HomeStatsBinder;
import com.zendetor.job.ui.home.HomeSubareaBinder;
import com.zendetor.job.ui.home.JobBottomBinder;
import com.zendetor.job.ui.home.JobImmediateBinder;
import com.zendetor.job.ui.home.JobTabBinder;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.LogUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.click.ClickUtils;
import com.zendetor.job.utils.http.HttpUtils;
import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A pull-to-refresh, a site change and several returning screens all end in onRefresh, which
 * throws away the adapter and both queues and restarts the whole build from the config request.
 */
public class HomeFragment extends BaseFragment<MainViewModel,FragmentHomeBinding> implements SwipeRefreshLayout.OnRefreshListener {

    private final static String TAG = "HomeFragment";

    /**
     * Dictionary from the last build; the city picker takes its site list from here.
     */
    private DictBean mDictBean;
    /**
     * Last location result from the bus; the nearby footer copies its coordinates when it opens
     * the job page.
     */
    private LatLngBean mLatLngBean;
    /**
     * Latest resume answer, null until one arrives; setJobList reads its categories and
     * setTargetJob passes its current picks to the chooser.
     */
    private ResumeBean mResumeBean;
    /**
     * Popup ad and its countdown; showAdDialog replaces both, and dismissing the dialog cancels
     * the timer.
     */
    private AlertDialog mAdDDialog;

    private Timer mAdTimer;
    private TimerTask mAdTimerTask;

    /**
     * Request codes for screens started from here; onActivityResult decides what to do when each
     * screen returns by comparing against these.
     */
    public final static int REQUEST_SUBAREA = 1;
    public final static int REQUEST_LOGIN_POSITION = 2;
    public final static int REQUEST_ACCOUNT = 3;
    public final static int REQUEST_JOB = 4;
    public final static int REQUEST_LOC_SETTING = 5;
    public final static int REQUEST_LOGIN_SUBSCRIBE = 6;
    public final static int REQUEST_JOB_INTENT = 7;
    public final static int REQUEST_LOGIN_JOB_INTENT = 8;

    /**
     * Holds every row of the page; setListLayout replaces it on each refresh, so the previous
     * build's rows go with the old instance.
     */
    BinderAdapter mJobAdapter;

    /**
     * Set when the job-intent chooser returns OK. While set, onResume does not fetch the resume,
     * and the next resume answer clears it after pushing the new categories into the job tab rows.
     */
    private boolean isUpdateTabJob = false;

    /**
     * Adapter index where each job list starts, taken as the adapter size just before that list's
     * rows are added; -1 until the list has loaded. scrollToTabList jumps to these.
     */
    private int mImmediatePos = -1;
    int mLatestPos = -1;
    private int mNearByPos = -1;
    private int mInterestPos = -1;

    /**
     * Becomes true on the first scroll-state change and is not reset by a refresh; until then the
     * TabSelectBusBean observer scrolls to the list on its own.
     */
    private boolean isScrolled = false;

    /**
     * Set when the user asked for location; the next usable type-0 fix then rebuilds the whole
     * page instead of only fetching nearby jobs, and clears it.
     */
    private boolean refresh;

    /**
     * Picker index of the last chosen site, used as the picker's default position; it is kept only
     * in this fragment.
     */
    private int mCityIndex = 0;

    //接口配置
    final List<PageConfigData.ContentBean> mLoadContentList = new ArrayList<PageConfigData.ContentBean>();
    /**
     * Page config from the last build. When it is present and open, its major colour tints the
     * search row and the job tab bar, and its minor colour is copied onto each job row. The queue
     * above keeps the section in progress (or an empty placeholder) at index 0, and setBaseData
     * reads that head.
     */
    PageConfigData mHomePageData;
    /**
     * Site config from the last kept answer; setFooter reads its licence fields, so the footer
     * cannot be built before the first config answer.
     */
    ConfigBean mConfigBean;
    /**
     * Set only when the default layout is used, that is when the page config was missing, closed
     * or empty.
     */
    SwitchBean mSwitchBean;
    /**
     * Job tabs still to load. loadJobData requests the head's list and removes it, and each list
     * observer calls loadJobData again, so the lists load one after another in tab order.
     */
    List<HomeData.JobTab.TabBean> mLoadJobTabDataList = new ArrayList<>();

    /**
     * Cleared by each loadData, so the first label selection after a load is swallowed instead of
     * scrolling; any later selection, and every one made through TabSelectBusBean, may scroll.
     */
    private boolean canTabOuterScrollToTop;
    /**
     * True only while the list is idle or right after scrollToTabList; the label listener ignores
     * selections while the list moves, so labels that setTabIndex picks during a scroll do not
     * jump the list.
     */
    private boolean canClick;

    /**
     * Kept so setTabJobCatefory can detach the listener bound to the previous category list before
     * adding a new one.
     */
    private TabLayout.OnTabSelectedListener mTabSelectedListener;

    /** Config answers awaited: answers before the last one are the earlier build's, and are dropped. */
    private int mConfigsAwaited;

    @Override
    protected FragmentHomeBinding getViewBinding() {
        return FragmentHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // setListener and the scroll listener use this field, so it is set before the layout is
        // built.
        mSwipeRefreshLayout = binding.srl;
        // The adapter must exist before any observer below can add rows to it.
        setListLayout();

        binding.tabRl.tab.setSelectedTabIndicatorColor(MyThemeUtils.mMainColorRes);

        //定位结果处理
        LiveEventBus.get(LatLngBean.class).observe(this, latLngBean -> {
            // Only type-0 results act on the page. A usable one either rebuilds the page, when the
            // user asked for location, or requests nearby jobs for that spot. refresh is cleared
            // right after onRefresh, before the rebuilt page asks for its own fix, so that later
            // fix only fetches the list.
            mLatLngBean = latLngBean;
            if (mLatLngBean.isNormal()){
                if (mLatLngBean.getType()==0){
                    if (refresh){
                        onRefresh();
                        refresh = false;
                    }else {
                        mViewModel.getNearByJob(1,10,mLatLngBean.getLat(),mLatLngBean.getLng(),null);
                    }
                }
            }else if (mLatLngBean.getType()==0 && mLoadContentList.size()>0){
                // The location could not be used while the page is being built, so an empty result
                // is fed to the nearby-list observer. The job queue then still gets its footer and
                // moves on instead of waiting forever.
                mViewModel.getJobLiveData().postValue(Resource.success(new JobBean()));
                LogUtils.e("请检查高德地图的Key是否正确");
            }
        });

        //分站切换监听
        LiveEventBus.get(SiteChangeEvent.class).observe(this, siteChangeEvent -> {
            // The city picker posts this event after storing the new site id, so a site switch
            // rebuilds the page for that site.
            onRefresh();
        });

        //获取域名
        HttpUtils.getSiteHost((code, host) -> {
            // The stored site URL is kept unless a non-empty host came back; the toast appears
            // only when neither a stored URL nor a new host exists.
            if (TextUtils.isEmpty(SystemConst.getSiteUrl()) && TextUtils.isEmpty(host)){
                ToastUtils.showShort("获取域名配置失败，分享链接可能失效");
            }else if (!TextUtils.isEmpty(host)){
                SystemConst.setSiteUrl(host);
                LogUtils.d("Host: " + host);
            }
        });

        // Observers for the config-to-lists chain are registered here, before the switch and icon
        // observers below.
        initCallback();

        //获取网站开关
        mViewModel.getSwitchLiveData().observe(this,resource -> build(resource).handler(new OnCallback<SwitchBean>() {

            @Override
            public void onSuccess(SwitchBean data) {
                // The site switches are turned into a default section queue here. Fixed entries
                // are search, swipe and both ads, and the rest depend on their switch being 1.
                mSwitchBean = data;
                SystemConst.setSwitch(mSwitchBean);

                // Example: with shortcut menu and notice on, stats, topic and category off, and
                // only urgent and latest jobs on, the queue ends up as placeholder, search, swipe,
                // entry, notice, ad 8, job with two tabs, ad 9.
                mLoadContentList.add(createDefaltConfig("search",-1));
                mLoadContentList.add(createDefaltConfig("swipe",0));
                if(mSwitchBean.getShortcut_menu()==1){
                    mLoadContentList.add(createDefaltConfig("entry",-1));
                }
                if(mSwitchBean.getHome_statistics_status()==1){
                    mLoadContentList.add(createDefaltConfig("stats",-1));
                }
                if(mSwitchBean.getNotice_status()==1){
                    mLoadContentList.add(createDefaltConfig("notice",-1));
                }
                if(mSwitchBean.getSpecial_topic()==1 ){
                    mLoadContentList.add(createDefaltConfig("topic",-1));
                }
                // Ad style 8 is not 9, so setCustomPage requests banner code 24 and the banner
                // observer fills the row from the ad24 list; the style-9 ad at the end uses code
                // 25 and ad25.
                mLoadContentList.add(createDefaltConfig("ad",8));
                if(mSwitchBean.getInfo_category()==1){
                    mLoadContentList.add(createDefaltConfig("cate",-1));
                }
                // The job section exists only if at least one of the four job switches is on. Its
                // style 1 picks the JobImmediateBinder and JobBinder pair, and its tabs follow the
                // fixed order urgent, latest, nearby, interested.
                if(mSwitchBean.getQiyejipin_status()==1 || mSwitchBean.getZuixinzhaopin_status() ==1 || mSwitchBean.getNear_jobs_status() ==1 || mSwitchBean.getInterested_position_status() ==1){
                    PageConfigData.ContentBean contentBean = createDefaltConfig("job",1);
                    List<PageConfigData.ContentBean.ListDataBean> listDataBeanList = new ArrayList<>();
                    if(mSwitchBean.getQiyejipin_status()==1){
                        PageConfigData.ContentBean.ListDataBean listDataBean = new PageConfigData.ContentBean.ListDataBean();
                        listDataBean.setType("urgent");
                        listDataBean.setIs_show(true);
                        listDataBean.setTitle("急聘");
                        listDataBeanList.add(listDataBean);
                    }
                    if(mSwitchBean.getZuixinzhaopin_status() ==1){
                        PageConfigData.ContentBean.ListDataBean listDataBean = new PageConfigData.ContentBean.ListDataBean();
                        listDataBean.setType("latest");
                        listDataBean.setIs_show(true);
                        listDataBean.setTitle("最新");
                        listDataBeanList.add(listDataBean);
                    }
                    if(mSwitchBean.getNear_jobs_status() ==1){
                        PageConfigData.ContentBean.ListDataBean listDataBean = new PageConfigData.ContentBean.ListDataBean();
                        listDataBean.setType("nearby");
                        listDataBean.setIs_show(true);
                        listDataBean.setTitle("附近");
                        listDataBeanList.add(listDataBean);
                    }
                    if(mSwitchBean.getInterested_position_status() ==1){
                        PageConfigData.ContentBean.ListDataBean listDataBean = new PageConfigData.ContentBean.ListDataBean();
                        listDataBean.setType("interested");
                        listDataBean.setIs_show(true);
                        listDataBean.setTitle("我关注");
                        listDataBeanList.add(listDataBean);
                    }
                    contentBean.setList(listDataBeanList);
                    mLoadContentList.add(contentBean);
                }

                mLoadContentList.add(createDefaltConfig("ad",9));

                // setCustomPage starts by removing the head as the section just finished, so this
                // empty head is what the first call removes, leaving search as the first section
                // built.
                mLoadContentList.add(0,new PageConfigData.ContentBean());
                setCustomPage();

            }
        }));

        //系统入口和自定义入口
        mViewModel.getIconLiveData().observe(this,resource -> build(resource).handler(new OnCallback<List<IconBean>>() {
            @Override
            public void onSuccess(List<IconBean> iconBeanList) {
                // The menu row is added only when icons came back; the queue advances either way.
                if(iconBeanList != null && iconBeanList.size() > 0){
                    List<PageConfigData.ContentBean.ListDataBean> list = new ArrayList<>();
                    for(IconBean iconBean : iconBeanList){
                        PageConfigData.ContentBean.ListDataBean listDataBean = new PageConfigData.ContentBean.ListDataBean();
                        listDataBean.setTitle(iconBean.getTitle());
                        listDataBean.setImage(iconBean.getIcon_image().getUrl());
                        PageConfigData.ContentBean.ListDataBean.LinkBean linkBean = new PageConfigData.ContentBean.ListDataBean.LinkBean();
                        linkBean.setInner_link(iconBean.isInnerLink());
                        linkBean.setUrl(iconBean.getUrl());
                        listDataBean.setLink(linkBean);
                        list.add(listDataBean);
                    }
                    // setBaseData is not used for icon menus, so the margin and style are set by
                    // hand: style is 1 when the config asks for multiple entry rows, otherwise 0.
                    HomeData.Menu menu = new HomeData.Menu();
                    menu.margin_bottom = 1;
                    menu.style = SystemConst.getConfig().isMobile_home_entry_multiple_row() ? 1 : 0;
                    menu.list = list;
                    mJobAdapter.addData(menu);
                }
                setCustomPage();
            }
        }));

        //切换简历
        mViewModel.getChangeResumeLiveData().observe(this, resource -> resource.handler(new OnCallback<Object>() {
            // Once the new categories are saved the page is rebuilt and the resume fetched again;
            // that fetch is the one that clears isUpdateTabJob. Like the resume observer, this one
            // does not pass through build, so it is handled even while a newer config is awaited.
            @Override
            public void onSuccess(Object data) {
                onRefresh();
                mViewModel.getResume();
            }
        }));

        //简历逻辑
        mViewModel.getResumeLiveData().observe(this, resource -> resource.handler(new OnCallback<ResumeBean>() {
            @Override
            public void onSuccess(ResumeBean data) {
                // Every resume answer updates the avatar, picks the bottom tip and, after a
                // category change, refreshes the job tab rows.
                mResumeBean = data;
                //更新头像
                if (isPersonAccount() && data.getUser_photo() != null && !TextUtils.isEmpty(data.getUser_photo().getUrl())){
                    // The stored user info gets the new avatar only for person accounts whose
                    // resume has a non-empty photo URL.
                    UserInfoBean userInfoBean =SystemConst.getUserInfoBean();
                    userInfoBean.setAvatar(data.getUser_photo().getUrl());
                    SystemConst.setUserInfoBean(userInfoBean);
                }

                //判断简历状态
                if (data.getPrivacy() == BasicPersonInfoActivity.PRIVACY_CLOSED){
                    // A closed resume takes the tip slot ahead of the completeness tip; its button
                    // opens the basic info screen with REQUEST_ACCOUNT, whose OK result rebuilds
                    // the page, and hides the tip.
                    binding.bottomTips.csl.setVisibility(View.VISIBLE);
                    binding.bottomTips.tvTipsTitle.setText("您的简历当前为关闭状态");
                    binding.bottomTips.tvTipsContent.setText("关闭状态的简历无法投递且无法被查看");
                    binding.bottomTips.btTips.setText("去修改");
                    binding.bottomTips.ivTipsClose.setOnClickListener(view -> binding.bottomTips.csl.setVisibility(View.GONE));
                    binding.bottomTips.btTips.setOnClickListener(view -> {
                        BasicPersonInfoActivity.skipTo(HomeFragment.this,2,REQUEST_ACCOUNT);
                        binding.bottomTips.csl.setVisibility(View.GONE);
                    });
                }else {
                    // The completeness tip needs a score below 0.8, for example 0.75, and
                    // SystemConst.showHomeTipsComplete(); setHomeTipsComplete is called as soon as
                    // the tip has been shown.
                    if (data.getScore() < 0.8 && SystemConst.showHomeTipsComplete()){
                        binding.bottomTips.csl.setVisibility(View.VISIBLE);
                        binding.bottomTips.tvTipsTitle.setText("完善简历，让好工作主动找你！");
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        spannableStringBuilder.append("填写完整简历，可将求职时间缩短47%");
                        // The span only colours the characters at indexes 13 to 16 of the
                        // 18-character sentence, without underline; its onClick does nothing.
                        // Changing the sentence means moving these bounds.
                        spannableStringBuilder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setUnderlineText(false);
                                ds.setColor(getResources().getColor(R.color.color_fe6135));
                            }
                        }, 13, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // LinkMovementMethod makes the text react to touches on the span, and the
                        // highlight colour has zero alpha so a press draws no highlight.
                        binding.bottomTips.tvTipsContent.setMovementMethod(LinkMovementMethod.getInstance());
                        binding.bottomTips.tvTipsContent.setHighlightColor(Color.parseColor("#00FFFFFF"));
                        binding.bottomTips.tvTipsContent.setText(spannableStringBuilder);
                        binding.bottomTips.btTips.setText("去完善");
                        binding.bottomTips.ivTipsClose.setOnClickListener(view -> binding.bottomTips.csl.setVisibility(View.GONE));
                        binding.bottomTips.btTips.setOnClickListener(view -> {
                            MyResumeActivity.skipTo(HomeFragment.this,REQUEST_ACCOUNT);
                            binding.bottomTips.csl.setVisibility(View.GONE);
                        });
                        SystemConst.setHomeTipsComplete();
                    }
                }

                // Every JobTab row gets the new categories and is redrawn, and the tab bar is
                // rebuilt from the last row found. If the refresh started by the change has not
                // re-added the row yet, none is found, and setJobList takes the categories from
                // mResumeBean instead.
                if (isUpdateTabJob){
                    isUpdateTabJob = false;
                    HomeData.JobTab jobTab = null;
                    List<?> rows = mJobAdapter.getData();
                    for (int i = 0; i < rows.size(); i++) {
                        Object row = rows.get(i);
                        if (row instanceof HomeData.JobTab){
                            jobTab = (HomeData.JobTab) row;
                            jobTab.infoCateforyArrObj = mResumeBean.getInfoCateforyArrObj();
                            mJobAdapter.notifyItemChanged(i);
                        }
                    }
                    if (jobTab != null){
                        setTabJobCatefory(jobTab);
                    }
                }
            }
        }));

    }

    /**
     * Builds a new adapter with one binder per header row type and attaches it to the list; job
     * row binders are added later by setJobList, according to the job section's style. Click
     * listeners belong to the adapter, so they are set again on each call.
     */
    private void setListLayout() {
        mJobAdapter = null;
        mJobAdapter = new BinderAdapter();
        mJobAdapter.addItemBinder(HomeData.Search.class,new HomeSearchBinder());
        mJobAdapter.addItemBinder(HomeData.Banner.class,new HomeBannerBinder());
        mJobAdapter.addItemBinder(HomeData.Menu.class,new HomeMenuBinder());
        mJobAdapter.addItemBinder(HomeData.Stats.class,new HomeStatsBinder());
        mJobAdapter.addItemBinder(HomeData.Notice.class,new HomeNoticeBinder());
        mJobAdapter.addItemBinder(HomeData.Ad.class,new HomeAdBinder(mViewModel));
        mJobAdapter.addItemBinder(HomeData.Image.class,new HomeImageBinder());
        mJobAdapter.addItemBinder(HomeData.Special.class,new HomeSpecialBinder());
        mJobAdapter.addItemBinder(HomeData.Subarea.class,new HomeSubareaBinder());
        mJobAdapter.addItemBinder(HomeData.JobTab.class,new JobTabBinder());
        mJobAdapter.addItemBinder(JobBottomBean.class,new JobBottomBinder());

        mJobAdapter.setFooterWithEmptyEnable(true);

        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mJobAdapter);

        setAdapterListener();
    }

    /**
     * Every section observer here adds its row, some only when there is content, and then calls
     * setCustomPage; every job list observer adds its rows and a footer and then calls
     * loadJobData. An empty answer therefore still moves the queue on.
     */
    private void initCallback() {
        // A non-loading answer decrements mConfigsAwaited and is kept only when the count reaches
        // 0; earlier answers are swapped for a loading state. Example: two quick refreshes raise
        // the count to 2, the first answer takes it to 1 and is dropped, and the second takes it
        // to 0 and is used.
        mViewModel.getConfigLiveData().observe(this,resource -> (resource.state == Resource.LOADING || --mConfigsAwaited == 0 ? resource : Resource.loading()).handler(new OnCallback<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean data) {
                // A kept config answer starts the dictionary request, the next link of the chain.
                mConfigBean = data;
                mViewModel.getDict();
            }
        }));
        //字典处理
        mViewModel.getDictBeanLiveData().observe(this,resource -> build(resource).handler(new OnCallback<DictBean>() {
            @Override
            public void onSuccess(DictBean data) {
                // The dictionary is stored both globally and in mDictBean before the page config
                // request, so the city picker has a site list once the page starts building.
                SystemConst.setDict(data);
                mDictBean = data;

                //获取接口配置
                mViewModel.getHomePageData();

                //获取首页广告
                if (SystemConst.isFirstDaily("firstDailyAD")){
                    SystemConst.setFirstDaily("firstDailyAD");
                    mViewModel.getBanner("32");
                }
            }
        }));
        //接口配置数据处理
        mViewModel.getPageConfigDataLiveData().observe(this,resource -> build(resource).handler(new OnCallback<PageConfigData>() {
            @Override
            public void onSuccess(PageConfigData data) {
                mHomePageData = data;
                // Falls back to the layout of the site switches when the page config is missing,
                // closed or empty. Otherwise the configured sections are queued as given, behind a
                // placeholder head for the first setCustomPage call to remove.
                if (mHomePageData == null || !mHomePageData.getIs_open() || mHomePageData.getContent() == null || mHomePageData.getContent().size() == 0){
                    mViewModel.getSwitch();
                }else {
                    mLoadContentList.add(0,new PageConfigData.ContentBean());
                    mLoadContentList.addAll(mHomePageData.getContent());
                    setCustomPage();
                }
            }
        }));

        //获取轮播图
        mViewModel.getBannerLiveData().observe(this,resource -> build(resource).handler(new OnCallback<BannerBean>() {
            @Override
            public void onSuccess(BannerBean data) {
                // All banner requests (codes 23, 24, 25 and the daily 32) report through this one
                // LiveData. The daily popup's answer carries its ad32 list; any other is routed by
                // the type of the section at the queue head.
                if(mLoadContentList.size()>0 && data.getAds().getAd32() == null){
                    // The head section decides which list fills the row. Ad style 9 takes ad25 and
                    // other ad styles take ad24, both added only when non-empty; swipe always adds
                    // a banner row with the ad23 list, even when it is null or empty. For any
                    // other head, ad32 is null on this branch, so showAdDialog shows nothing.
                    PageConfigData.ContentBean section = mLoadContentList.get(0);
                    switch (section.getType()){
                        case "ad":
                            HomeData.Ad ad = new HomeData.Ad();
                            setBaseData(ad);
                            if(section.getStyle()==9){
                                ad.list = data.getAds().getAd25();
                            }else{
                                ad.list = data.getAds().getAd24();
                            }
                            if(ad.list!=null &&ad.list.size()>0){
                                mJobAdapter.addData(ad);
                            }
                            setCustomPage();
                            break;
                        case "swipe":
                            HomeData.Banner banner = new HomeData.Banner();
                            setBaseData(banner);
                            banner.list = data.getAds().getAd23();
                            mJobAdapter.addData(banner);
                            setCustomPage();
                            break;
                        default:
                            showAdDialog(data.getAds().getAd32());
                            break;
                    }
                }else{
                    // An answer carrying an ad32 list, or one arriving with an empty queue, only
                    // opens the popup; no section row is added.
                    showAdDialog(data.getAds().getAd32());
                }
            }
        }));

        //获取统计
        mViewModel.getStatisticsLiveData().observe(this,resource -> build(resource).handler(new OnCallback<StatisticsBean>() {
            @Override
            public void onSuccess(StatisticsBean data) {
                // The stats row is left out only when all four statuses are 0; the queue moves on
                // in both cases.
                if(data.getStore_status()==0&&data.getJob_status()==0&&data.getResume_status()==0&&data.getTotal_status()==0){

                }else{
                    HomeData.Stats stats = new HomeData.Stats();
                    setBaseData(stats);
                    stats.statisticsBean = data;
                    mJobAdapter.addData(stats);
                }
                setCustomPage();
            }
        }));

        //获取公告
        mViewModel.getAnnouncementLiveData().observe(this,resource -> build(resource).handler(new OnCallback<AnnouncementBean>() {
            @Override
            public void onSuccess(AnnouncementBean data) {
                // The notice row needs a non-null list with at least one announcement.
                if(data.getItems()!=null){
                    if(data.getItems().size()>0){
                        HomeData.Notice notice = new HomeData.Notice();
                        setBaseData(notice);
                        notice.list = data.getItems();

                        mJobAdapter.addData(notice);
                    }
                }
                setCustomPage();
            }
        }));

        //获取专题
        mViewModel.getSpecialLiveData().observe(this,resource -> build(resource).handler(new OnCallback<SpecialBean>() {
            @Override
            public void onSuccess(SpecialBean data) {
                // Items with pic_type 0 are dropped, and the row is added only if any remain;
                // getItems() is iterated directly, so the answer must carry a list.
                List<SpecialBean.Items> shownItems = new ArrayList<>();
                for(SpecialBean.Items item : data.getItems()){
                    if(item.getPic_type()==0){

                    }else{
                        shownItems.add(item);
                    }
                }
                if(shownItems.size()>0){
                    HomeData.Special special = new HomeData.Special();
                    setBaseData(special);
                    special.list = shownItems;
                    mJobAdapter.addData(special);
                }

            setCustomPage();
            }
        }));

        //查询我关注职位分类
        mViewModel.getHomeSubareaLiveData().observe(this,resource -> build(resource).handler(new OnCallback<List<HomeSubareaBean>>() {
            @Override
            public void onSuccess(List<HomeSubareaBean> data) {
                // The category row is always added, with an empty list in place of null, so it
                // stays in the page even when no category is chosen.
                HomeData.Subarea subarea = new HomeData.Subarea();
                setBaseData(subarea);
                if(data!=null){
                    subarea.items = data;
                }else{
                    subarea.items = new ArrayList<>();
                }
                mJobAdapter.addData(subarea);
                setCustomPage();
            }
        }));

        //急聘职位列表
        mViewModel.getImmediateJobLiveData().observe(this,resource -> build(resource).handler(new OnCallback<ImmediateJobBean>() {
            @Override
            public void onSuccess(ImmediateJobBean data) {
                // The adapter size before these rows is the index of the first urgent row, or of
                // the footer alone when the list is empty; with 8 rows above, it is 8. Urgent
                // items keep their type and colour on getJobInfo().
                mImmediatePos = mJobAdapter.getData().size();
                List<ImmediateJobBean.Items> items = data.getItems();
                if (items != null && items.size()>0){
                    for (ImmediateJobBean.Items item : items){
                        item.getJobInfo().setItemType("urgent");
                        if (mHomePageData != null && mHomePageData.getIs_open()) {
                            item.getJobInfo().setMinor_color(mHomePageData.getMinor_color());
                        }
                    }
                    mJobAdapter.addData(items);
                }
                // Like the other lists, the footer is type 1 with rows and type 2 without.
                mJobAdapter.addData(new JobBottomBean(1, items != null && items.size()>0 ? 1 : 2));
                loadJobData();
            }
        }));

        //最新列表
        mViewModel.getLatestJobLiveData().observe(this, resource -> build(resource).handler(new OnCallback<JobBean>() {
            @Override
            public void onSuccess(JobBean data) {
                // Same pattern as the urgent list, with footer list number 2 and item type latest,
                // which setTabIndex matches against the label types.
                mLatestPos = mJobAdapter.getData().size();
                List<JobBean.Items> items = data.getItems();

                if (items != null && items.size()>0){
                    for (JobBean.Items item : items){
                        item.setItemType("latest");
                        if (mHomePageData != null && mHomePageData.getIs_open()) {
                            item.setMinor_color(mHomePageData.getMinor_color());
                        }
                    }
                    mJobAdapter.addData(items);
                    mJobAdapter.addData(new JobBottomBean(2, 1));
                }else {
                    mJobAdapter.addData(new JobBottomBean(2, 2));
                }
                loadJobData();
            }
        }));

        //附近职位列表
        mViewModel.getJobLiveData().observe(this,resource -> build(resource).handler(new OnCallback<JobBean>() {
                    @Override
                    public void onSuccess(JobBean data) {
                        // Nearby answers also arrive here as an empty JobBean when location cannot
                        // be used, which still gives footer 3 with type 2 and advances the tab
                        // queue.
                        mNearByPos = mJobAdapter.getData().size();
                        List<JobBean.Items> items = data.getItems();
                        if (items != null && items.size()>0){
                            for (JobBean.Items item : items){
                                item.setItemType("nearby");
                                if (mHomePageData != null && mHomePageData.getIs_open()) {
                                    item.setMinor_color(mHomePageData.getMinor_color());
                                }
                            }
                            mJobAdapter.addData(items);
                            mJobAdapter.addData(new JobBottomBean(3, 1));
                        }else {
                            mJobAdapter.addData(new JobBottomBean(3, 2));
                        }
                        loadJobData();
                    }
                }
        ));

        //查询我关注的分类
        mViewModel.getCustomSubareaLiveData().observe(this, resource -> {
            // The category IDs are joined into a comma list for the interest request: [3, 7]
            // builds ",3,7", and substring(1) drops the leading comma to give "3,7". With no IDs
            // saved online, the locally stored IDs are sent instead.
            build(resource).handler(new OnCallback<List<Integer>>() {
                @Override
                public void onSuccess(List<Integer> data) {
                    if (data != null && data.size()>0){
                        StringBuilder stringBuilder = new StringBuilder();
                        for (Integer id : data){
                            stringBuilder.append(",").append(id);
                        }
                        String join = stringBuilder.substring(1);
                        mViewModel.getInterestJob(1,10,join,"");
                    }else {
                        mViewModel.getInterestJob(1, 10, SystemConst.getLocalSubareaIdsStr(), "");
                    }
                }
            });
        });

        //我关注的职位列表
        mViewModel.getInterestJobLiveData().observe(this,resource -> build(resource).handler(new OnCallback<JobBean>() {
            @Override
            public void onSuccess(JobBean data) {
                // Same pattern with footer list number 4; an empty answer posted by
                // loadInterestJob ends up here as well.
                mInterestPos = mJobAdapter.getData().size();
                List<JobBean.Items> items = data.getItems();
                if (items != null && items.size()>0){
                    for (JobBean.Items item : items){
                        item.setItemType("interested");
                        if (mHomePageData != null && mHomePageData.getIs_open()) {
                            item.setMinor_color(mHomePageData.getMinor_color());
                        }
                    }
                    mJobAdapter.addData(items);
                    mJobAdapter.addData(new JobBottomBean(4, 1));
                }else {
                    mJobAdapter.addData(new JobBottomBean(4, 2));
                }
                loadJobData();
            }
        }));
    }

    /** The answer for the page build, or a loading state (nothing) while it is an earlier build's. */
    private Resource<?> build(Resource<?> answer) {
        // Only the config observer lowers the counter, so every other answer counts as current
        // once the latest config answer has come in, and is dropped while any config answer is
        // still outstanding.
        return mConfigsAwaited > 0 ? Resource.loading() : answer;
    }

    /**
     * Default section for the switch layout: shown, bottom margin 1, view mode on, with the given
     * style. For entry, style -1 makes setCustomPage fetch icons instead of reading a list from
     * the section.
     */
    final PageConfigData.ContentBean createDefaltConfig(String type,int style){
        PageConfigData.ContentBean content = new PageConfigData.ContentBean();
        content.setIs_show(true);
        content.setType(type);
        content.setMargin_bottom(1);
        content.setIs_show_viewmode(true);
        content.setStyle(style);
        return content;
    }

    /**
     * Drops the finished head and starts the next section. Sections built from local data add
     * their row and recurse; sections that need a request return, and their observer calls back
     * here once its row is in. A hidden section or an unknown type is skipped by recursing.
     */
    final void setCustomPage(){
        if(mLoadContentList.size()>0){
            mLoadContentList.remove(0);
        }
        // An empty queue ends the build: the footer is attached, and later calls do nothing but
        // rebuild the footer.
        if (mLoadContentList.size() <=0){
            setFooter();
            return;
        }
        PageConfigData.ContentBean section =  mLoadContentList.get(0);
        // Stays true for sections finished right here and for hidden or unknown ones; set to false
        // where an observer will call setCustomPage later.
        boolean loadData = true;
        if(section.getIs_show()){
            switch (section.getType()){
                case "search":
                    HomeData.Search search = new HomeData.Search();
                    if (mHomePageData != null && mHomePageData.getIs_open()){
                        search.major_color = mHomePageData.getMajor_color();
                    }
                    search.is_show_viewmode = section.getIs_show_viewmode();
                    search.placeholder = section.getPlaceholder();
                    setBaseData(search);
                    mJobAdapter.addData(search);
                    // style comes from setBaseData just above. Style 1 tints the app bar with the
                    // page's major colour; the default layout gives search style -1, so the bar
                    // stays white.
                    if (search.style == 1) {
                        binding.abr.setBackgroundColor(Color.parseColor(search.major_color));
                    } else {
                        binding.abr.setBackgroundResource(R.color.color_FFFFFF);
                    }
                    break;
                case "swipe":
                    mViewModel.getBanner("23");
                    loadData = false;
                    break;
                case "entry":
                    // Style -1 fetches the system icons through getIcon, whose observer adds the
                    // menu; any other style uses the list stored in the section itself.
                    if(section.getStyle()==-1){
                        mViewModel.getIcon();
                        loadData = false;
                    }else{
                        HomeData.Menu menu = new HomeData.Menu();
                        setBaseData(menu);
                        menu.list = section.getList();
                        mJobAdapter.addData(menu);
                    }
                    break;
                case "stats":
                    mViewModel.getStatistics();
                    loadData = false;
                    break;
                case "notice":
                    mViewModel.getAnnouncement(1,3);
                    loadData = false;
                    break;
                case "topic":
                    mViewModel.getSpecial(1,100,0);
                    loadData = false;
                    break;
                case "ad":
                    if(section.getStyle()==9){
                        mViewModel.getBanner("25");
                    }else{
                        mViewModel.getBanner("24");
                    }
                    loadData = false;
                    break;
                case "cate":
                    mViewModel.getHomeSubarea(SystemConst.getUserId(),SystemConst.getLocalSubareaIdsStr());
                    loadData = false;
                    break;
                case "image":
                    HomeData.Image image = new HomeData.Image();
                    setBaseData(image);
                    image.list = section.getList();
                    mJobAdapter.addData(image);
                    break;
                case "job":
                    // The job section stays at the head while its lists load; loadJobData calls
                    // setCustomPage only after the last tab's list is in.
                    setJobList();
                    loadData = false;
                    break;


            }
        }
        // Recursion depth grows with each run of consecutive local or skipped sections.
        if(loadData){
            setCustomPage();
        }
    }

    /**
     * Copies the show flag, bottom margin and style from the head section, so it must run while
     * the section that produced the row is still at index 0, that is before the observer's own
     * setCustomPage call removes it.
     */
    final void setBaseData(HomeData.Base base){
        PageConfigData.ContentBean section =  mLoadContentList.get(0);
        base.is_show = section.getIs_show();
        base.margin_bottom = section.getMargin_bottom();
        base.style = section.getStyle();
    }

    /**
     * Registers the job row binders for the section's style, queues its visible tabs, adds the tab
     * row, sets up the sticky label bar and category tabs, then starts the first list.
     */
    private void setJobList() {
        //职位模板
        PageConfigData.ContentBean section =  mLoadContentList.get(0);
        int style = section.getStyle();
        // Style 2 and 3 swap in their own top and list binders; a style outside 1 to 3 registers
        // no job binders here.
        switch (style){
            case 1:
                mJobAdapter.addItemBinder(ImmediateJobBean.Items.class,new JobImmediateBinder());
                mJobAdapter.addItemBinder(JobBean.Items.class,new JobBinder());
                break;
            case 2:
                mJobAdapter.addItemBinder(ImmediateJobBean.Items.class,new JobBinder2Top());
                mJobAdapter.addItemBinder(JobBean.Items.class,new JobBinder2());
                break;
            case 3:
                mJobAdapter.addItemBinder(ImmediateJobBean.Items.class,new JobBinder3Top());
                mJobAdapter.addItemBinder(JobBean.Items.class,new JobBinder3());
                break;
        }

        List<PageConfigData.ContentBean.ListDataBean> list = section.getList();

        List<HomeData.JobTab.TabBean> tagBeanList = new ArrayList<>();
        // Only tabs marked shown become labels and get their list loaded.
        for (PageConfigData.ContentBean.ListDataBean bean : list) {
            if (bean.getIs_show()){
                tagBeanList.add(new HomeData.JobTab.TabBean(bean.getType(), bean.getTitle()));
            }
        }

        //最下职位tabData
        mLoadJobTabDataList.addAll(tagBeanList);

        // The tab row goes in before any list, so the lists are appended below it in tab order.
        HomeData.JobTab jobTab = new HomeData.JobTab();
        if (mHomePageData != null && mHomePageData.getIs_open()){
            jobTab.major_color = mHomePageData.getMajor_color();
        }
        jobTab.tagList = tagBeanList;

        if (mResumeBean != null && isPersonAccount()){
            jobTab.infoCateforyArrObj = mResumeBean.getInfoCateforyArrObj();
        }
        mJobAdapter.addData(jobTab);

        // Labels are grey (#666666) when unselected, and take the page's major colour when
        // selected, or the theme's main colour when the page gives none.
        if (TextUtils.isEmpty(jobTab.major_color)){
            ColorStateList colorStateList = MyThemeUtils.createColorStateSelectedList(Color.parseColor("#666666"), Color.parseColor(MyThemeUtils.mMainColor));
            binding.tabRl.lvJobType.setLabelTextColor(colorStateList);
        }else {
            ColorStateList colorStateList = MyThemeUtils.createColorStateSelectedList(Color.parseColor("#666666"), Color.parseColor(jobTab.major_color));
            binding.tabRl.lvJobType.setLabelTextColor(colorStateList);
        }
        // Exactly one label stays selected, which setTabIndex relies on when it reads
        // getSelectLabelDatas().get(0).
        binding.tabRl.lvJobType.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
        binding.tabRl.lvJobType.setLabels(jobTab.tagList,(label, position, data) -> data.title);

        setTabJobCatefory(jobTab);

        // Starts the tab queue; each list observer keeps it going until setCustomPage takes over.
        loadJobData();
    }

    /**
     * Rebuilds the category tab bar: a recommend tab with id -1, followed by one tab per resume
     * category whose id is its index in infoCateforyArrObj.
     */
    private void setTabJobCatefory(HomeData.JobTab jobTab) {
        binding.tabRl.tab.removeAllTabs();
        //移除上一次的监听，避免引用旧的分类列表
        if (mTabSelectedListener != null) {
            binding.tabRl.tab.removeOnTabSelectedListener(mTabSelectedListener);
            mTabSelectedListener = null;
        }
        binding.tabRl.tab.addTab(binding.tabRl.tab.newTab().setText("推荐").setId(-1));
        if (jobTab.infoCateforyArrObj != null && jobTab.infoCateforyArrObj.size() > 0) {
            for (int i = 0; i < jobTab.infoCateforyArrObj.size(); i++) {
                ResumeBean.InfoCateforyArrObj infoCateforyArrObj = jobTab.infoCateforyArrObj.get(i);
                binding.tabRl.tab.addTab(binding.tabRl.tab.newTab().setText(infoCateforyArrObj.getName()).setId(i));
            }
            // Picking a category posts a HomeSubareaBean on the bus and then selects tab 0 again,
            // so the recommend tab stays selected and the category tabs act as one-shot buttons;
            // the second pass sees id -1 and posts nothing.
            mTabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int id = tab.getId();
                    if (id != -1) {
                        ResumeBean.InfoCateforyArrObj infoCateforyArrObj = jobTab.infoCateforyArrObj.get(id);
                        HomeSubareaBean homeSubareaBean = new HomeSubareaBean();
                        //请求
                        homeSubareaBean.setId(infoCateforyArrObj.getSubarea_id());
                        //请求
                        homeSubareaBean.setCatefory_id(infoCateforyArrObj.getId());
                        //显示
                        homeSubareaBean.setName(infoCateforyArrObj.getName());
                        LiveEventBus.get(HomeSubareaBean.class).post(homeSubareaBean);
                    }
                    binding.tabRl.tab.getTabAt(0).select();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            };
            // Attached after the tabs are added, so the recommend tab, selected as the first tab
            // added, does not fire it; with no categories no listener is attached.
            binding.tabRl.tab.addOnTabSelectedListener(mTabSelectedListener);
        }
    }

    /**
     * Runs the tab queue: an empty queue hands control back to setCustomPage, otherwise the head
     * tab's list is requested. Example: with tabs urgent and latest, the first call asks for
     * urgent jobs, the urgent observer calls back and latest is asked for, and the latest
     * observer's call finds the queue empty.
     */
    final void loadJobData(){
        if(mLoadJobTabDataList.size()==0){
            setCustomPage();
        }else{
            switch (mLoadJobTabDataList.get(0).type){
                case "urgent":
                    mViewModel.getImmediateJob(1,10);
                    break;
                case "latest":
                    mViewModel.getLatestJob(1,10);
                    break;
                case "nearby":
                    loadNearByJob(false);
                    break;
                case "interested":
                    loadInterestJob();
                    break;
            }
            // The head is removed after the request is made; answers, including values sent with
            // postValue, reach their observer later on the main thread, so the observer's next
            // call already sees the following tab.
            mLoadJobTabDataList.remove(0);
        }
    }

    //广告弹窗
    public void showAdDialog(List<BannerBean.Ads.Ad> ads) {
        // Only the first ad of the list is shown.
        if (ads != null && ads.size() > 0) {
            AdDialogBinding adBinding = AdDialogBinding.inflate(getLayoutInflater());
            BannerBean.Ads.Ad ad = ads.get(0);
            Glide.with(this).load(ad.getImage()).into(adBinding.ivAdDialog);
            adBinding.ivAdDialog.setOnClickListener(view -> {
                // A tap opens the ad's URL in the web view only when it starts with "http"; other
                // links are ignored.
                if (!TextUtils.isEmpty(ad.getUrl()) && ad.getUrl().startsWith("http")){
                    WebViewActivity.skipTo(this,ads.get(0).getUrl(),ads.get(0).getTitle(),true);
                }
            });

            // A timer left from an earlier popup is stopped before a new one starts.
            if (mAdTimer != null) {
                mAdTimer.cancel();
                mAdTimer = null;
            }
            if (mAdTimerTask != null) {
                mAdTimerTask.cancel();
                mAdTimerTask = null;
            }

            mAdTimer = new Timer();
            // The bar starts at 100 and loses 1 every 100 ms, so the popup closes itself after
            // about 100 ticks, roughly 10 seconds.
            adBinding.pbAdClose.setProgress(100);
            mAdTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer's own thread, not the main thread; mAdDDialog is only
                    // touched once the bar reaches 0.
                    adBinding.pbAdClose.setProgress(adBinding.pbAdClose.getProgress() - 1);
                    if (adBinding.pbAdClose.getProgress() == 0){
                        mAdDDialog.dismiss();
                        mAdTimer.cancel();
                        mAdTimerTask.cancel();
                    }
                }
            };
            mAdTimer.schedule(mAdTimerTask,0,100);

            // Both the progress ring and the close icon dismiss the dialog, and the dismiss
            // listener below stops the countdown.
            adBinding.pbAdClose.setOnClickListener(v -> mAdDDialog.dismiss());
            adBinding.ivAdClose.setOnClickListener(view -> mAdDDialog.dismiss());
            // Back and outside touches cannot cancel the dialog, so it closes only through the
            // countdown, the close controls or onDestroy.
            mAdDDialog = new AlertDialog.Builder(getContext()).setView(adBinding.getRoot()).setCancelable(false).create();
            mAdDDialog.setOnDismissListener(dialog -> mAdTimer.cancel());
            mAdDDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            mAdDDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: " + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SUBAREA && resultCode == Activity.RESULT_OK) {
            onRefresh();
        } else if (requestCode == REQUEST_LOGIN_POSITION && resultCode == Activity.RESULT_OK) {
            //切换分类
            skipIntentForResult(HomeSubareaChooseActivity.class, REQUEST_SUBAREA);
        } else if (requestCode == REQUEST_ACCOUNT && resultCode == Activity.RESULT_OK) {
            onRefresh();
        } else if (requestCode == REQUEST_LOC_SETTING) {
            // The settings screen gives no OK result, so resultCode is ignored and location is
            // checked again; when it is on, a user-level location request runs and refresh makes
            // the next fix rebuild the page.
            if (((BaseActivity)getActivity()).isLocEnable()){
                loadNearByJob(true);
                refresh = true;
            }
        } else if (requestCode == REQUEST_LOGIN_SUBSCRIBE && resultCode == Activity.RESULT_OK){
            if (isPersonAccount()){
                SubscribeActivity.skipTo(HomeFragment.this);
            }
        } else if (requestCode == REQUEST_LOGIN_JOB_INTENT && resultCode == Activity.RESULT_OK){
            onRefresh();
        }else if (requestCode == REQUEST_JOB_INTENT && resultCode == Activity.RESULT_OK){
            // The flag is set before the change request, so the resume fetched after the change
            // saves updates the job tab rows and onResume does not fetch the resume meanwhile.
            isUpdateTabJob = true;
            Bundle extras = data.getExtras();
            String selectLeftIds = extras.getString("selectLeftIds");
            String selectRightIds = extras.getString("selectRightIds");

            ResumeRequest resumeRequest = new ResumeRequest();
            resumeRequest.setInfo_subarea(selectLeftIds);
            resumeRequest.setInfo_category(selectRightIds);
            mViewModel.changeResume(resumeRequest);
        }
    }

    /**
     * Child clicks cover the city picker, search, subscribe, account switch and the add-category
     * button; item clicks open job details or act on list footers.
     */
    private void setAdapterListener() {
        mJobAdapter.addChildClickViewIds(R.id.csl_city,R.id.csl_change,R.id.search, R.id.csl_subscribe,R.id.iv_tab_add);
        mJobAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                switch (view.getId()){
                    case R.id.csl_city:
                        // Picking a site stores its index and id and posts SiteChangeEvent, which
                        // the observer in initData turns into a full refresh.
                        OptionPicker optionPicker = getOptionPicker("选择分站");
                        optionPicker.setOnOptionPickedListener((sitePosition, item) -> {
                            mCityIndex = sitePosition;
                            SystemConst.setSiteId(((DictBean.SITELIST) item).getId());
                            LiveEventBus.get(SiteChangeEvent.class).post(new SiteChangeEvent());
                        });
                        optionPicker.setData(mDictBean.getSITE_LIST());
                        optionPicker.setDefaultPosition(mCityIndex);
                        optionPicker.show();
                        break;
                    case R.id.search:
                        skipIntent(SearchActivity.class);
                        break;
                    case R.id.csl_subscribe:
                        // Subscribing needs a logged-in person account; a company account is
                        // offered a jump to the mine page, and a guest goes to login with
                        // REQUEST_LOGIN_SUBSCRIBE, whose OK result opens the subscribe screen.
                        if (isLogin()){
                            if (isPersonAccount()) {
                                SubscribeActivity.skipTo(HomeFragment.this);
                            }else {
                                DialogUtils.INSTANCE.showMessage(getContext(),"提示","订阅分类仅限个人用户","切换个人账号","取消",() -> LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/mine","")));
                            }
                        }else {
                            DialogUtils.INSTANCE.showMessage(getContext(),"提示","订阅分类需要使用个人用户","去登录","取消",() -> LoginActivity.skipTo(HomeFragment.this,"",REQUEST_LOGIN_SUBSCRIBE));
                        }
                        break;
                    case R.id.csl_change:
                        // Only company accounts react to this control; others get nothing.
                        if (isCompanyAccount()) {
                            MainActivity.skipTo(HomeFragment.this, "", 1002);
                        }
                        break;
                    case R.id.iv_tab_add:
                        setTargetJob();
                        break;
                }
            }
        });

        // Urgent rows open the detail by info_id and ordinary job rows by id.
        ClickUtils.adapterItemClick(mJobAdapter, adapterItemClickBean -> {

            Object item = adapterItemClickBean.adapter.getItem(adapterItemClickBean.position);

            if (item instanceof ImmediateJobBean.Items){
                ImmediateJobBean.Items job = (ImmediateJobBean.Items) item;
                JobDetailActivity.Companion.skipTo(this, job.getInfo_id(),REQUEST_JOB);
            }

            if (item instanceof JobBean.Items){
                JobBean.Items job = (JobBean.Items) item;
                JobDetailActivity.Companion.skipTo(this, job.getId(),REQUEST_JOB);
            }

            // Footers hold the list number set by the list observers (1 urgent, 2 latest, 3
            // nearby, 4 interested) and type 1 for a list with rows or 2 for an empty one; type 1
            // opens the full list, type 2 toasts or starts a recovery step.
            if (item instanceof JobBottomBean){
                JobBottomBean jobBottomBean = (JobBottomBean) item;
                switch (jobBottomBean.getJob()){
                    case 1:
                        switch (jobBottomBean.getType()){
                            case 1:
                                skipIntent(ImmediateJobListActivity.class);
                                break;
                            case 2:
                                ToastUtils.showShort("没有更多急聘");
                                break;
                        }
                        break;
                    case 2:
                        switch (jobBottomBean.getType()){
                            case 1:
                                LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/job"));
                                break;
                            case 2:
                                ToastUtils.showShort("没有更最新");
                                break;
                        }
                        break;
                    case 3:
                        switch (jobBottomBean.getType()){
                            case 1:
                                InnerJumpBean innerJumpBean = new InnerJumpBean("/job");
                                // A nearby footer of type 1 exists only after a nearby list came
                                // back with rows, so mLatLngBean holds the fix used for it.
                                innerJumpBean.lat = mLatLngBean.getLat();
                                innerJumpBean.lng = mLatLngBean.getLng();
                                LiveEventBus.get(InnerJumpBean.class).post(innerJumpBean);
                                break;
                            case 2:
                                // Retries as a user request, which may show the permission dialog
                                // or the location settings prompt.
                                loadNearByJob(true);
                                break;
                        }
                        break;
                    case 4:
                        switch (jobBottomBean.getType()){
                            case 1:
                                LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/job"));
                                break;
                            case 2:
                                // An empty interest list sends the user to pick categories.
                                chooseSubarea();
                                break;
                        }
                        break;
                }
            }

        });
    }

    @Override
    protected void setListener() {
        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(this);

        binding.tabRl.ivTabAdd.setOnClickListener(view -> setTargetJob());

        LiveEventBus.get(HomeSubareaAddBean.class).observe(this,homeSubareaAddBean -> chooseSubarea());

        LiveEventBus.get(TabSelectBusBean.class).observe(this,tabSelectBean -> {
            // The flag is set before selecting, so this selection is not swallowed by the label
            // listener. canClick starts false and changes only on scroll-state changes or in
            // scrollToTabList, so before any scroll the listener would not move the list; that is
            // why this observer scrolls by itself.
            canTabOuterScrollToTop = true;
            binding.tabRl.lvJobType.setSelects(tabSelectBean.getPos());
            if(!isScrolled){
                scrollToTabList(tabSelectBean.getType());
            }
            binding.tabRl.getRoot().setVisibility(View.VISIBLE);
        });

        //选中标签后滚动到对应的职位列表
        binding.tabRl.lvJobType.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
            // Deselection events are ignored, and the first selection after a load only re-arms
            // the flag.
            if (!isSelect){
                return;
            }
            if (data instanceof HomeData.JobTab.TabBean) {
                if (!canTabOuterScrollToTop){
                    canTabOuterScrollToTop = true;
                    return;
                }
                if (!canClick) return;
                scrollToTabList(((HomeData.JobTab.TabBean) data).type);
            }
        });
        binding.rl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //列表停止滚动时才允许点击标签
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    canClick = true;
                } else {
                    canClick = false;
                }

                //记录列表已经发生过滚动
                if (!isScrolled){
                    isScrolled = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //只有列表在顶部时才允许下拉刷新
                int firstVisibleItemPosition = ((LinearLayoutManager) binding.rl.getLayoutManager()).findFirstVisibleItemPosition();
                mSwipeRefreshLayout.setEnabled(firstVisibleItemPosition == 0);

                // The row just below the first visible one decides the bar, since the bar covers
                // the top of the list. Example: with row 5 first visible, row 6 is checked, and
                // the bar shows only when row 6 is a job row or a list footer.
                int showPos = firstVisibleItemPosition + 1;
                if (mJobAdapter.getData().size() > 1) {
                    Object item = mJobAdapter.getItem(showPos);
                    if (item instanceof JobBottomBean
                            || item instanceof ImmediateJobBean.Items
                            || item instanceof JobBean.Items) {
                        if (binding.tabRl.getRoot().getVisibility() != View.VISIBLE){
                            binding.tabRl.getRoot().setVisibility(View.VISIBLE);
                        }
                    }else
                        if (binding.tabRl.getRoot().getVisibility() != View.GONE){
                            binding.tabRl.getRoot().setVisibility(View.GONE);
                    }
                    // Header rows and footers give an empty type, which setTabIndex ignores, so
                    // the selected label stays as it was.
                    String itemType = "";
                    if (item instanceof JobBean.Items){
                        itemType = ((JobBean.Items) item).getItemType();
                    }else if (item instanceof ImmediateJobBean.Items){
                        itemType = ((ImmediateJobBean.Items) item).getJobInfo().getItemType();
                    }
                    setTabIndex(itemType);
                }
            }
        });
    }

    /**
     * Selects the label whose type matches the job row on screen, without scrolling the list.
     */
    private void setTabIndex(String itemType) {
        if (TextUtils.isEmpty(itemType)){
            return;
        }

        List<HomeData.JobTab.TabBean> labels = binding.tabRl.lvJobType.getLabels();
        List<HomeData.JobTab.TabBean> selectLabelDatas = binding.tabRl.lvJobType.getSelectLabelDatas();

        int targetIndex = 0;
        // The last matching label wins, and index 0 is used when none matches.
        for (int i = 0; i < labels.size(); i++) {
            if (itemType.equals(labels.get(i).type)){
                targetIndex = i;
            }
        }

        HomeData.JobTab.TabBean selectedTab = selectLabelDatas.get(0);
        HomeData.JobTab.TabBean targetTab = labels.get(targetIndex);
        // A label is selected only when it differs from the current one, so a steady scroll does
        // not keep firing selection events.
        if (!targetTab.type.equals(selectedTab.type)){
            binding.tabRl.lvJobType.setSelects(targetIndex);
        }
    }

    /**
     * Scrolls so the chosen list's first row sits just below the sticky bar; a list that has not
     * loaded still holds -1.
     */
    private void scrollToTabList(String type) {
        canClick = false;
        switch (type) {
            case "urgent":
                ((LinearLayoutManager) binding.rl.getLayoutManager()).scrollToPositionWithOffset(mImmediatePos,getOffset(mImmediatePos));
                break;
            case "latest":
                ((LinearLayoutManager) binding.rl.getLayoutManager()).scrollToPositionWithOffset(mLatestPos,getOffset(mLatestPos));
                break;
            case "nearby":
                ((LinearLayoutManager) binding.rl.getLayoutManager()).scrollToPositionWithOffset(mNearByPos,getOffset(mNearByPos));
                break;
            case "interested":
                ((LinearLayoutManager) binding.rl.getLayoutManager()).scrollToPositionWithOffset(mInterestPos,getOffset(mInterestPos));
                break;
        }
        canClick = true;
    }

    /**
     * Example at density 3 with a bar measured at 120 px: an earlier list footer of type 1 gives
     * -45 + 120 + 60 = 135 px, and one of type 2 gives -105 + 120 + 60 = 75 px. With no footer
     * before pos the footer term is 0; pos 0 or 1 also skips it.
     */
    private int getOffset(int pos){
        int offset = 0;
        if (mJobAdapter.getData().size() > 1 && pos > 1 && pos < mJobAdapter.getData().size()) {
            Object previousItem = mJobAdapter.getItem(pos - 1);
            if (previousItem instanceof JobBottomBean){
                int type = ((JobBottomBean) previousItem).getType();
                offset = type == 2? -DensityUtil.dp2px(getContext(),35) : -DensityUtil.dp2px(getContext(),15);
            }
        }
        offset += binding.tabRl.getRoot().getMeasuredHeight() + DensityUtil.dp2px(getContext(),20);
        return offset;
    }

    /**
     * userRequested marks a request made by the user. Only then are the permission dialog and the
     * location-settings prompt shown, and refresh is set so a good fix rebuilds the page.
     */
    public void loadNearByJob(boolean userRequested) {
        // Requires the host to be MainActivity, which owns location start-up.
        MainActivity activity = (MainActivity) getActivity();
        if (userRequested){
            if (activity.isLocEnable()){
                // Either approximate or precise permission is enough to start locating.
                if (PermissionX.isGranted(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) || PermissionX.isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)){
                    activity.startLoc(0);
                    refresh = true;
                }else {
                    PermissionX.init(this)
                            .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                            .explainReasonBeforeRequest()
                            .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "附近职位需要位置信息，请允许获取位置信息", "确定", "取消"))
                            .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "需要前往设置打开定位权限", "确定", "取消"))
                            .request((allGranted, grantedList, deniedList) -> {
                                // approximate location alone is enough, as in the check above
                                if (!grantedList.isEmpty()){
                                    activity.startLoc(0);
                                    refresh = true;
                                }
                            });
                }
            }else {
                // With location services off, the user can open the system location settings;
                // returning from there is handled by REQUEST_LOC_SETTING.
                DialogUtils.INSTANCE.showMessage(getContext(),"提示","定位已关闭，附近职位需要使用位置信息，请打开定位","去打开","取消",()->{
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent,REQUEST_LOC_SETTING);
                });
            }
        }else {
            // Background requests never prompt: without permission a LatLngBean without
            // coordinates is posted, which the location observer turns into an empty nearby list
            // so the tab queue moves on.
            if (!PermissionX.isGranted(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) && !PermissionX.isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)){
                LiveEventBus.get(LatLngBean.class).post(new LatLngBean("", "", 0));
            }else {
                activity.startLoc(0);
            }
        }
    }

    /**
     * Logged-in users go through their saved categories first; guests use the locally stored IDs,
     * and with none, an empty list is posted so the interest footer shows type 2 and the queue
     * moves on.
     */
    public void loadInterestJob(){
        if (isLogin()){
            mViewModel.getCustomSubarea();
        }else {
            String localSubareaIds = SystemConst.getLocalSubareaIdsStr();
            if (TextUtils.isEmpty(localSubareaIds)){
                mViewModel.getInterestJobLiveData().postValue(Resource.success(new JobBean()));
            }else {
                mViewModel.getInterestJob(1,10,localSubareaIds,"");
            }
        }
    }

    /**
     * Replaces any earlier footer with the site's licence lines.
     */
    public void setFooter(){
        mJobAdapter.removeAllFooterView();
        HomeFooterBinding homeFooterBinding = HomeFooterBinding.inflate(getLayoutInflater());

        String footerCopyRight = "";
        String footerSecurity = "";
        String footerBusiness = "";
        String footerResource = "";

        if (!TextUtils.isEmpty(mConfigBean.getCopyright()) && !TextUtils.isEmpty(mConfigBean.getIcp())){
            footerCopyRight = "版权所有：" + mConfigBean.getCopyright() + "   " + mConfigBean.getIcp();
        }

        if (!TextUtils.isEmpty(mConfigBean.getSite_config_public_security_record())){
            footerSecurity = "公网安备 " + mConfigBean.getSite_config_public_security_record();
        }

        if (!TextUtils.isEmpty(mConfigBean.getTelecom_business_license())){
            footerBusiness = "增值电信经营许可证: " + mConfigBean.getTelecom_business_license();
        }

        if (!TextUtils.isEmpty(mConfigBean.getHuman_resource_license())){
            footerResource = "人力资源服务许可证: " + mConfigBean.getHuman_resource_license();
        }

        // The block is shown only when all four lines are present; if any one is missing, all four
        // are hidden, but the footer view is still added.
        if (!TextUtils.isEmpty(footerCopyRight) && !TextUtils.isEmpty(footerSecurity) && !TextUtils.isEmpty(footerBusiness) && !TextUtils.isEmpty(footerResource)){
            homeFooterBinding.tvCopyright.setText(footerCopyRight);
            homeFooterBinding.tvSecurityRecord.setText(footerSecurity);
            homeFooterBinding.tvBusinessLicense.setText(footerBusiness);
            homeFooterBinding.tvResourceLicense.setText(footerResource);
            homeFooterBinding.cslCopyright.setVisibility(View.VISIBLE);
        }else {
            homeFooterBinding.cslCopyright.setVisibility(View.GONE);
        }

        mJobAdapter.addFooterView(homeFooterBinding.getRoot());
    }

    /**
     * Guests choose between logging in, which returns through REQUEST_LOGIN_POSITION and opens the
     * chooser on success, and editing offline in the chooser right away.
     */
    public void chooseSubarea() {
        if (!isLogin()){
            ConfirmPopupView confirmPopupView = new XPopup.Builder(getContext()).dismissOnTouchOutside(false)
                    .borderRadius(DensityUtil.dp2px(getContext(),8))
                    .asConfirm("提示", "自定义分类需要登录您的账号", "离线编辑", "登录后编辑", () -> LoginActivity.skipTo(this,"",REQUEST_LOGIN_POSITION), () -> skipIntentForResult(HomeSubareaChooseActivity.class,REQUEST_SUBAREA),false);
            setConfirmPopupView(confirmPopupView);
            confirmPopupView.show();
        }else {
            skipIntentForResult(HomeSubareaChooseActivity.class,REQUEST_SUBAREA);
        }
    }

    /**
     * The chooser starts from the current resume's subarea and category picks; guests and company
     * accounts get a login prompt whose OK result rebuilds the page.
     */
    private void setTargetJob() {
        if (isLogin() && isPersonAccount()){
            MultiChooseActivity.skipTo(HomeFragment.this,MultiChooseActivity.TYPE_JOB_INTENT,mResumeBean.getInfo_subarea(),mResumeBean.getInfo_category(),REQUEST_JOB_INTENT);
        }else{
            //简历设定提示
            DialogUtils.INSTANCE.showMessage(getContext(),"提示","设置分类需要使用个人用户","去登录","取消",()-> LoginActivity.skipTo(HomeFragment.this,"",REQUEST_LOGIN_JOB_INTENT));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLogin() && isPersonAccount()){
            if (!isUpdateTabJob){
                mViewModel.getResume();
            }
        }else {
            binding.bottomTips.csl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        canTabOuterScrollToTop = false;
        mConfigsAwaited++;
        mViewModel.getConfig();
    }

    @Override
    public void onRefresh() {
        // Refresh rebuilds the adapter and restarts the load chain from the config request, its queues empty.
        mLoadContentList.clear();
        mLoadJobTabDataList.clear();
        setListLayout();
        loadData();
    }

    @Override
    public void onDestroy() {
        if (mAdDDialog != null && mAdDDialog.isShowing()){
            mAdDDialog.dismiss();
        }
        super.onDestroy();
    }
}
