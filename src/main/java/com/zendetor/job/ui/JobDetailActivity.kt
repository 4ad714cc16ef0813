/*
 * Shows one job posting and lets a personal-account user call, chat with, apply to, star, share or
 * report it. initData reads the job id and page type from the launch extras and picks one of three
 * header layouts from the app config. loadData asks the view model for the detail and, outside the
 * map page, for banners. Results arrive through LiveData observers registered in initCallback, and
 * most are passed by companion extensions to handler objects built around this activity.
 * showJobInfoLayout fills the chosen header, bottom bar, optional map and similar-jobs list from
 * mJobDetailBean, and the map view then receives the activity's lifecycle calls.
 */
package com.zendetor.job.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendetor.job.R
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.adapter.JobDetailInterestBinder
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.BaseFragment
import com.zendetor.job.base.Resource
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.ApplyJobBean
import com.zendetor.job.bean.BannerBean
import com.zendetor.job.bean.CodeValueBean
import com.zendetor.job.bean.CountDownBean
import com.zendetor.job.bean.ImUserIdBean
import com.zendetor.job.bean.InfoContactBean
import com.zendetor.job.bean.JobDetailBean
import com.zendetor.job.bean.JobDetailInterestBean
import com.zendetor.job.bean.JobDetailMarkBean
import com.zendetor.job.bean.ResumeBean
import com.zendetor.job.bean.ResumeDeliveryDeleteBean
import com.zendetor.job.bean.ResumeRemarkBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.databinding.FooterJobDetailBinding
import com.zendetor.job.databinding.HeaderJobDetail2Binding
import com.zendetor.job.databinding.HeaderJobDetail3Binding
import com.zendetor.job.databinding.HeaderJobDetailBinding
import com.zendetor.job.databinding.InfoWindowJobDetailBinding
import com.zendetor.job.utils.CompanyWidthUtils
import com.zendetor.job.utils.DensityUtil
import com.zendetor.job.utils.DialogUtils
import com.zendetor.job.utils.FormatDateUtils
import com.zendetor.job.utils.ImgUtils
import com.zendetor.job.utils.MyThemeUtils
import com.zendetor.job.utils.click.ClickUtils

/**
 * The binding comes from getViewBinding; the view model is used through the nullable mViewModel,
 * so a missing model quietly skips every request below.
 */
class JobDetailActivity : BaseActivity<MainViewModel, ActivityJobDetailBinding>() {
    private var mUiSettings: UiSettings? = null
    /**
     * Set only when a style 1 or style 3 header shows the embedded map; while it is null, the
     * forwards in onResume, onPause, onSaveInstanceState and onDestroy do nothing.
     */
    private var mMapView: MapView? = null
    /**
     * Fetched from the first map view that gets created and reused after that; onDestroy clears it
     * and sets it back to null.
     */
    private var mAMap: AMap? = null

    /**
     * These four point at views included inside the activity binding and are assigned in initData;
     * setListener and the show methods read them, so they must run after initData or the lateinit
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var mHeaderJobDetailBinding: HeaderJobDetailBinding
    lateinit var mHeaderJobDetail2Binding: HeaderJobDetail2Binding
    lateinit var mHeaderJobDetail3Binding: HeaderJobDetail3Binding
    lateinit var mFooterJobDetailBinding: FooterJobDetailBinding

    /**
     * Read from the ID extra; 0, which is also what getInt returns when the extra is absent, makes
     * loadData show a toast and close the screen.
     */
    private var mId = 0

    /**
     * send() starts the apply flow only while this is false; once it is true, taps on any of the
     * apply buttons do nothing.
     */
    var hasApply = false    //职位是否投递
    /**
     * onStarClick reads this to choose between unStarJob (true) and starJob (false).
     */
    var hasStar = false     //是否已经收藏
    /**
     * Expanded state of the job description, shared by all three toggle handlers; one flag is
     * enough because initData makes at most one header style visible.
     */
    private var isOpen = false

    //APP布局样式
    var mStyle = 0

    /**
     * Read from the PAGE_TYPE extra; PAGE_TYPE_MAP_JOB switches initData to the translucent layout
     * and makes loadData skip the banner request.
     */
    var mPageType = 0
    /**
     * Created in initData with a single binder for JobDetailInterestBean.Items; the show methods
     * fill it from the similar-jobs response.
     */
    private lateinit var mInterestAdapter: BinderAdapter

    //详情
    var mJobDetailBean: JobDetailBean? = null

    //申请职位时参数
    var mApplyJobCheckId = 0

    //预选投递简历（获取下一步Target）
    var mGetResumeTarget = 0

    //预选联系方式
    var mPreInfoContactBean: InfoContactBean? = null

    /**
     * Collapsed height of the description, in lines. A description that lays out to 12 lines is
     * cut to 8 and gets the see-all toggle, while one of exactly 8 lines shows in full with the
     * toggle hidden.
     */
    private val FOLD_LINES = 8

    override fun getViewBinding() = ActivityJobDetailBinding.inflate(layoutInflater)

    /**
     * The steps run in a fixed order: extras, adapter, header bindings, style choice, map-page
     * overrides, and only then observers followed by loadData, so every observer is attached
     * before the first request goes out.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // Without extras, mId and mPageType stay 0, and loadData treats that id as invalid.
        val bundle = intent.extras
        if (bundle != null) {
            mId = bundle.getInt(ID)
            mPageType = bundle.getInt(PAGE_TYPE)
        }

        // binding is nullable here; every view access below depends on it, so the screen closes
        // with a toast instead of failing later.
        if (binding == null) {
            ToastUtils.showShort("页面出错，请重新打开")
            finish()
            return
        }

        // The adapter and layout manager are attached before any data exists; the show methods
        // later only call setList on this adapter.
        mInterestAdapter = BinderAdapter()
        mInterestAdapter.addItemBinder(JobDetailInterestBean.Items::class.java, JobDetailInterestBinder())

        binding?.rl?.layoutManager = LinearLayoutManager(context)
        binding?.rl?.adapter = mInterestAdapter

        // binding was checked for null above, so these assertions do not throw at this point.
        mHeaderJobDetailBinding = binding!!.headerJobDetail
        mHeaderJobDetail2Binding = binding!!.headerJobDetail2
        mHeaderJobDetail3Binding = binding!!.headerJobDetail3
        mFooterJobDetailBinding = binding!!.footerJobDetail

        // All three headers start hidden and the when below reveals exactly one; a config style
        // outside 1 to 3 leaves all three hidden, and showJobInfoLayout then fills nothing.
        mHeaderJobDetailBinding.root.visibility = View.GONE
        mHeaderJobDetail2Binding.root.visibility = View.GONE
        mHeaderJobDetail3Binding.root.visibility = View.GONE

        // Falls back to style 1 when the config, system_app_layout or info_detail_style is null;
        // style 3 also switches the title and root to the grey background instead of white.
        mStyle = SystemConst.getConfig()?.system_app_layout?.info_detail_style?:1
        when (mStyle) {
            1 -> {
                binding?.titleJobDetail?.root?.setBackgroundColor(resources.getColor(R.color.color_FFFFFF))
                binding?.root?.setBackgroundColor(resources.getColor(R.color.color_FFFFFF))
                mHeaderJobDetailBinding.root.visibility = View.VISIBLE
            }
            2 -> {
                binding?.titleJobDetail?.root?.setBackgroundColor(resources.getColor(R.color.color_FFFFFF))
                binding?.root?.setBackgroundColor(resources.getColor(R.color.color_FFFFFF))
                mHeaderJobDetail2Binding.root.visibility = View.VISIBLE
            }
            3 -> {
                binding?.titleJobDetail?.root?.setBackgroundColor(resources.getColor(R.color.color_F4F5F8))
                binding?.root?.setBackgroundColor(resources.getColor(R.color.color_F4F5F8))
                mHeaderJobDetail3Binding.root.visibility = View.VISIBLE
            }
        }

        // The map-job page pushes the body down by a fixed top margin, tints the root translucent
        // and gives the scroll view the popup background. It also hides the title bar, the company
        // contact block and the similar-jobs title, and swaps the bottom chat block for btJobChat;
        // showStyle1 leaves cslChat alone on this page so the swap survives.
        if (mPageType == PAGE_TYPE_MAP_JOB){
            val lp = binding!!.llBody.layoutParams as (ViewGroup.MarginLayoutParams)
            lp.topMargin = DensityUtil.dp2px(context, 212F)
            binding!!.llBody.layoutParams = lp

            binding?.root?.setBackgroundColor(resources.getColor(R.color.translucent_background))
            binding?.nsContent?.setBackgroundResource(R.drawable.shape_popup_bg)
            binding?.titleJobDetail?.root?.visibility = View.GONE
            mHeaderJobDetailBinding.cslCompanyContact.visibility = View.GONE
            mHeaderJobDetailBinding.tvJobInterestTitle.visibility = View.GONE
            mHeaderJobDetailBinding.ivClose.visibility = View.VISIBLE
            binding?.bottomJobDetail?.btJobChat?.visibility = View.VISIBLE
            binding?.bottomJobDetail?.cslChat?.visibility = View.GONE
        }

        // savedInstanceState is captured by the detail and similar-jobs observers so it can reach
        // mapView.onCreate once data arrives.
        initCallback(savedInstanceState)
        loadData()
    }

    /**
     * Every observer is tied to this activity's lifecycle, so deliveries stop after it is
     * destroyed; each forwards to a private extension in the companion object.
     */
    private fun initCallback(savedInstanceState: Bundle?) {
        mViewModel?.jobDetailLiveData?.observe(this) { jobDetailBeanResource -> onJobDetailChanged(jobDetailBeanResource, savedInstanceState) }
        mViewModel?.jobDetailInterestLiveData?.observe(this) { jobDetailInterestBeanResource -> onJobDetailInterestChanged(jobDetailInterestBeanResource, savedInstanceState) }
        mViewModel?.jobStatusLiveData?.observe(this) { jobStatusBeanResource -> onJobStatusChanged(jobStatusBeanResource) }
        mViewModel?.starJobLiveData?.observe(this) { resource -> onStarJobChanged(resource) }
        mViewModel?.unStarJobLiveData?.observe(this) { resumeDeliveryDeleteBeanResource -> onUnStarJobChanged(resumeDeliveryDeleteBeanResource) }
        mViewModel?.applyJobRefreshResumeCheckLiveData?.observe(this) { resource -> onResumeCheckChanged(resource) }
        mViewModel?.applyJobIsBanLiveData?.observe(this) { resumeRemarkBeanResource -> onResumeRemarkChanged(resumeRemarkBeanResource) }
        mViewModel?.applyJobLiveData?.observe(this) { applyJobBeanResource -> onApplyJobChanged(applyJobBeanResource) }
        // The countdown feed carries a plain CountDownBean rather than a Resource, so it skips the
        // handler objects and goes straight to onCountDownTick.
        mViewModel?.countTimeLiveData?.observe(this) { countDownBean -> onCountDownTick(countDownBean) }
        mViewModel?.infoContactLiveData?.observe(this) { infoContactBeanResource -> onInfoContactChanged(infoContactBeanResource) }
        mViewModel?.imUserIdLiveData?.observe(this) { imUserIdResource -> onImUserIdChanged(imUserIdResource) }
        mViewModel?.resumeLiveData?.observe(this) { resumeBeanResource -> onResumeChanged(resumeBeanResource) }
        mViewModel?.bannerLiveData?.observe(this) { bannerBeanResource -> onBannerChanged(bannerBeanResource) }
    }

    override fun onClick(v: View?) {}

    /**
     * Shows the loading indicator before the detail request; banners are requested only when the
     * page is not the map-job page.
     */
    override fun loadData() {
        if (mId != 0) {
            showLoading("")
            mViewModel?.getJobDetail("1", mId)

            //页面类型为1时不加载广告
            if (mPageType != PAGE_TYPE_MAP_JOB) {
                mViewModel?.getBanner("36,37")
            }
        } else {
            ToastUtils.showShort("职位ID异常，请重新打开")
            finish()
        }
    }

    /**
     * 样式3中标签显示的文字
     */
    private fun codeValueText(view: TextView?, i: Int, data1: CodeValueBean): CharSequence {
        // Only the bean's value is shown; the view and index arguments are not used.
        return data1.value
    }

    /**
     * 样式3中打开职位地址地图
     */
    private fun openJobMap(lng: LatLng?) {
        // Opens MapActivity with the job and company identity and the coordinates. location keeps
        // longitude at index 0 and latitude at index 1, so index 1 goes first. mJobDetailBean and
        // its addressInfo must be loaded, or the assertions throw.
        MapActivity.skipTo(
            this,
            mJobDetailBean!!.id,
            mJobDetailBean!!.company_id,
            mJobDetailBean!!.company_name,
            mJobDetailBean!!.addressInfo.display_address,
            mJobDetailBean!!.addressInfo.location[1],
            mJobDetailBean!!.addressInfo.location[0]
        )
    }

    /**
     * Dispatches on mStyle to the matching filler; each filler shows a toast and returns when
     * mJobDetailBean is still null.
     */
    fun showJobInfoLayout(savedInstanceState: Bundle?, data: JobDetailInterestBean?) {
        when (mStyle) {
            1 -> showStyle1(savedInstanceState, data)
            2 -> showStyle2(savedInstanceState, data)
            3 -> showStyle3(savedInstanceState, data)
        }
    }

    /**
     * 获取拼接的地区工作经验学历
     */
    fun getRegion(): String {
        // Needs mJobDetailBean loaded. Joins the region name, the trading-area name, work years
        // and education with a middle dot, skipping a null area name and empty values. A 不限 value
        // gets a prefix so it still reads as a label: region R, area A, years 不限 and education E
        // give R·A·经验不限·E.
        val mJobDetailBean = mJobDetailBean!!
        var res = SystemConst.getResumeRegionName(mJobDetailBean.region)
        mJobDetailBean.trading_area?.let {
            if (it.name != null) {
                res += "·${it.name}"
            }
        }
        //工作经验
        val workYearsValue = mJobDetailBean.work_years_value
        // TextUtils.isEmpty treats null and "" alike, so a missing value adds nothing.
        if (!TextUtils.isEmpty(workYearsValue)) {
            res += if (workYearsValue == "不限") {
                "·经验$workYearsValue"
            } else {
                "·$workYearsValue"
            }
        }
        //学历
        val eduValue = mJobDetailBean.edu_value
        if (!TextUtils.isEmpty(eduValue)) {
            res += if (eduValue == "不限") {
                "·学历$eduValue"
            } else {
                "·$eduValue"
            }
        }
        return res
    }

    /**
     * 获取拼接的公司规模企业性质
     */
    fun getCompanyInfo(): String {
        // Any null along company, scale_value or subarea.name counts as empty. Scale S with nature
        // N gives S·N, one of them alone gives just that one, and neither gives "".
        val scale: String = mJobDetailBean?.company?.scale_value ?: ""
        val nature = mJobDetailBean?.company?.subarea?.name?:""
        var res = ""
        if (TextUtils.isEmpty(scale)) {
            if (!TextUtils.isEmpty(nature)) {
                res = nature
            }
        } else {
            res = if (!TextUtils.isEmpty(nature)) {
                "$scale·$nature"
            } else {
                scale
            }
        }
        return res
    }

    private fun setAlert(tv: TextView) {
        // Builds the fixed fraud warning and turns part of it into a report link that opens
        // ReportActivity for a logged-in user and the login prompt otherwise.
        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append("求职过程中请勿缴纳费用，保持谨慎，防止诈骗。如有不实，请立即举报！")
        //操作
        val reportSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (isLogin()) {
                    ReportActivity.skipTo(
                        this@JobDetailActivity,
                        mJobDetailBean!!.title,
                        mJobDetailBean!!.id,
                        mJobDetailBean!!.company_name,
                        mJobDetailBean!!.company_id
                    )
                } else {
                    showLogin("提示", "请先登录后再进行此操作")
                }
            }

            // Draws the link in the accent color without an underline, so it stands out from the
            // surrounding warning text.
            override fun updateDrawState(paint: TextPaint) {
                paint.isUnderlineText = false
                paint.color = resources.getColor(R.color.color_F39B13)
            }
        }
        // Offsets 27 to 33, end exclusive, index into the fixed sentence above; editing the
        // sentence means moving them, and setSpan rejects an end beyond the text length.
        stringBuilder.setSpan(reportSpan, 27, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod routes taps to the ClickableSpan; without it the span is drawn but
        // never receives clicks.
        tv.movementMethod = LinkMovementMethod.getInstance()
        // A fully transparent highlight, so tapping the link leaves no tinted background behind
        // it.
        tv.highlightColor = Color.parseColor("#00FFFFFF")
        tv.text = stringBuilder
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    /**
     * Wires each view to a one-line private handler. It reads the lateinit header bindings and
     * mInterestAdapter, so it has to run after initData has assigned them.
     */
    override fun setListener() {
        binding!!.titleJobDetail.ivLeft.setOnClickListener { finish() }
        mHeaderJobDetailBinding.ivClose.setOnClickListener { onHeaderCloseClick(it) }
        ClickUtils.viewClick(binding!!.titleJobDetail.ivRight1) { onTitleRight1Click(it) }
        binding!!.titleJobDetail.ivRight2.setOnClickListener { onTitleRight2Click(it) }
        mHeaderJobDetailBinding.tvJobReport.setOnClickListener { onJobReportClick(it) }
        binding!!.titleJobDetail.ivRight3.setOnClickListener { onTitleRight3Click(it) }
        mHeaderJobDetailBinding.tvJobContentAll.setOnClickListener { onJobContentAllClick(it) }
        mHeaderJobDetail2Binding.tvJobContentAll.setOnClickListener { onJobContentAll2Click(it) }
        mHeaderJobDetail3Binding.tvJobContentAll.setOnClickListener { onJobContentAll3Click(it) }
        ClickUtils.viewClick(mHeaderJobDetailBinding.cslJobCompany) { onJobCompanyClick(it) }
        ClickUtils.viewClick(mHeaderJobDetail2Binding.cslJobCompany) { onJobCompany2Click(it) }
        ClickUtils.viewClick(mHeaderJobDetail3Binding.cslJobCompany) { onJobCompany3Click(it) }
        mInterestAdapter?.setOnItemClickListener { adapter, view, position ->
            onInterestItemClick(adapter, view, position)
        }
        ClickUtils.viewClick(binding!!.bottomJobDetail.cslDial) { onBottomDialClick(it) }
        ClickUtils.viewClick(binding!!.bottomJobDetail.btJobBottomDial2) { onBottomDial2Click(it) }
        ClickUtils.viewClick(binding!!.bottomJobDetail.btJobBottomDial3) { onBottomDial3Click(it) }
        ClickUtils.viewClick(binding!!.bottomJobDetail.btJobChat) { onBottomJobChatClick(it) }
        ClickUtils.viewClick(binding!!.bottomJobDetail.cslChat) { onBottomChatClick(it) }
        ClickUtils.viewClick(binding!!.bottomJobDetail.cslChat2) { onBottomChat2Click(it) }
        ClickUtils.viewClick(binding!!.bottomJobDetail.cslChat3) { onBottomChat3Click(it) }
        ClickUtils.viewClick(mHeaderJobDetailBinding.ivJobRecruiterCall) { onRecruiterCallClick(it) }
        ClickUtils.viewClick(mHeaderJobDetailBinding.ivJobRecruiterChat) { onRecruiterChatClick(it) }
        binding!!.bottomJobDetail.btJobBottom.setOnClickListener { onBottomSendClick(it) }
        binding!!.bottomJobDetail.btJobBottomSend2.setOnClickListener { onBottomSend2Click(it) }
        binding!!.bottomJobDetail.btJobBottomSend3.setOnClickListener { onBottomSend3Click(it) }
    }

    /**
     * The adapters route all dial buttons to call(), all chat buttons to chat() and all send
     * buttons to send(); the style 2 and style 3 company rows both use onCompanyClick2.
     */
    private fun onHeaderCloseClick(v: View) = onBackClick(this, v)
    private fun onTitleRight1Click(v: View) = onShareClick(this, v)
    private fun onTitleRight2Click(v: View) = onReportClick(this, v)
    private fun onJobReportClick(v: View) = onReportClick2(this, v)
    private fun onTitleRight3Click(v: View) = onStarClick(this, v)
    private fun onJobContentAllClick(v: View) = onToggleContentClick(this, v)
    private fun onJobContentAll2Click(v: View) = onToggleContentClick2(this, v)
    private fun onJobContentAll3Click(v: View) = onToggleContentClick3(this, v)
    private fun onJobCompanyClick(v: View) = onCompanyClick(this, v)
    private fun onJobCompany2Click(v: View) = onCompanyClick2(this, v)
    private fun onJobCompany3Click(v: View) = onCompanyClick2(this, v)
    private fun onBottomDialClick(v: View) = call()
    private fun onBottomDial2Click(v: View) = call()
    private fun onBottomDial3Click(v: View) = call()
    private fun onBottomJobChatClick(v: View) = chat()
    private fun onBottomChatClick(v: View) = chat()
    private fun onBottomChat2Click(v: View) = chat()
    private fun onBottomChat3Click(v: View) = chat()
    private fun onRecruiterCallClick(v: View) = call()
    private fun onRecruiterChatClick(v: View) = chat()
    private fun onBottomSendClick(v: View) = send()
    private fun onBottomSend2Click(v: View) = send()
    private fun onBottomSend3Click(v: View) = send()

    private fun onInterestItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = mInterestAdapter?.getItem(position) as? JobDetailInterestBean.Items
            // Resolves to the BaseActivity overload, opening another detail screen with request
            // code REQUEST_JOB. A click on an item that is not an Items opens id 0.
            skipTo(this, item?.id ?: 0, REQUEST_JOB)
    }

    /**
     * Fills the style 1 header and bottom bar in this order: bottom-bar variant, expired or active
     * state, job facts, recruiter, welfare, description fold, map or text address, company row,
     * and then similar jobs.
     */
    private fun showStyle1(savedInstanceState: Bundle?,it: JobDetailInterestBean? ) {
        if (mJobDetailBean == null){
            ToastUtils.showShort("职位信息加载出错，请尝试重新打开")
            return
        }
        // Only the style1 bottom bar is shown; the stlye2 and stlye3 ids are used as the layout
        // names them.
        binding.bottomJobDetail.style1.visibility = View.VISIBLE
        binding.bottomJobDetail.stlye2.visibility = View.GONE
        binding.bottomJobDetail.stlye3.visibility = View.GONE
        // An expired job loses the share, report and star icons and the call and chat entries, and
        // its apply button is disabled with the expired label. An active job shows them all and,
        // for a logged-in user, asks getJobStatus about this single id.
        if (FormatDateUtils.isExpire(mJobDetailBean?.expired_at)) {
            binding.titleJobDetail.ivRight1.visibility = View.GONE
            binding.titleJobDetail.ivRight2.visibility = View.GONE
            binding.titleJobDetail.ivRight3.visibility = View.GONE
            mHeaderJobDetailBinding.ivJobRecruiterCall.visibility = View.INVISIBLE
            mHeaderJobDetailBinding.ivJobRecruiterChat.visibility = View.INVISIBLE
            binding.bottomJobDetail.cslDial.visibility = View.GONE
            // On the map-job page cslChat stays hidden as initData left it, in both branches.
            if (mPageType != PAGE_TYPE_MAP_JOB) binding.bottomJobDetail.cslChat.visibility = View.GONE
            binding.bottomJobDetail.btJobBottom.setBackground(resources.getDrawable(R.drawable.shape_button_job_expired_bg))
            binding.bottomJobDetail.btJobBottom.setText("职位已过期")
            binding.bottomJobDetail.btJobBottom.isEnabled = false
        } else {
            // The status answer arrives on jobStatusLiveData and is handled by JobStatusHandler.
            if (isLogin) {
                val ids = ArrayList<Int>()
                ids.add(mJobDetailBean!!.id)
                mViewModel?.getJobStatus(ids)
            }
            Glide.with(context).load(R.drawable.share).into(binding.titleJobDetail.ivRight1)
            Glide.with(context).load(R.drawable.report).into(binding.titleJobDetail.ivRight2)
            Glide.with(context).load(R.drawable.collect).into(binding.titleJobDetail.ivRight3)
            binding.titleJobDetail.ivRight1.visibility = View.VISIBLE
            binding.titleJobDetail.ivRight2.visibility = View.VISIBLE
            binding.titleJobDetail.ivRight3.visibility = View.VISIBLE
            mHeaderJobDetailBinding.ivJobRecruiterCall.visibility = View.VISIBLE
            mHeaderJobDetailBinding.ivJobRecruiterChat.visibility = View.VISIBLE
            binding.bottomJobDetail.cslDial.visibility = View.VISIBLE
            if (mPageType != PAGE_TYPE_MAP_JOB) binding.bottomJobDetail.cslChat.visibility = View.VISIBLE
            binding.bottomJobDetail.btJobBottom.setBackground(resources.getDrawable(R.drawable.shape_button_job_bg))
            binding.bottomJobDetail.btJobBottom.setText("申请职位")
            binding.bottomJobDetail.btJobBottom.isEnabled = true
        }
        // From here on every access asserts mJobDetailBean, which the null check at the top
        // guarantees.
        mHeaderJobDetailBinding.tvJobName.text = mJobDetailBean!!.title
        mHeaderJobDetailBinding.tvJobSalary.text = mJobDetailBean!!.salary_display
        // Built like getRegion but without work years and education, which get their own chips
        // below.
        var region = SystemConst.getResumeRegionName(mJobDetailBean!!.region)
        val trading_area = mJobDetailBean?.trading_area
        if (trading_area != null && trading_area.name != null) {
            region = region + "·" + trading_area.name
        }
        mHeaderJobDetailBinding.jobRegion.tvJobRegion.text = region
        Glide.with(context).load(R.drawable.job_region)
            .into(mHeaderJobDetailBinding.jobRegion.ivJobRegion)
        val work_years_value = mJobDetailBean!!.work_years_value
        if (!TextUtils.isEmpty(work_years_value)) {
            mHeaderJobDetailBinding.jobWork.csl.visibility = View.VISIBLE
            // 不限 is prefixed so the chip reads as a label; any other value is shown unchanged.
            mHeaderJobDetailBinding.jobWork.tvJobRegion.text = work_years_value.let {
                if (it == "不限") "经验$it" else it
            }
            Glide.with(context).load(R.drawable.job_work_exp)
                .into(mHeaderJobDetailBinding.jobWork.ivJobRegion)
        } else {
            mHeaderJobDetailBinding.jobWork.csl.visibility = View.GONE
        }
        val edu_value = mJobDetailBean!!.edu_value
        if (!TextUtils.isEmpty(edu_value)) {
            mHeaderJobDetailBinding.jobEdu.csl.visibility = View.VISIBLE
            mHeaderJobDetailBinding.jobEdu.tvJobRegion.text = edu_value.let {
                if (it == "不限") "学历$it" else it
            }
            Glide.with(context).load(R.drawable.job_edu)
                .into(mHeaderJobDetailBinding.jobEdu.ivJobRegion)
        } else {
            mHeaderJobDetailBinding.jobEdu.csl.visibility = View.GONE
        }
        mHeaderJobDetailBinding.tvJobTime.text =
            "更新于：${FormatDateUtils.getYearMonthDayTime(mJobDetailBean!!.updated_at)}"
        mHeaderJobDetailBinding.tvJobViews.text =
            "浏览：${mJobDetailBean!!.views}次"
        // A missing logo gives an empty url for both the circular avatar here and the company logo
        // further down.
        var logoUrl = if (mJobDetailBean!!.company.logo != null) mJobDetailBean!!.company.logo.url else ""
        ImgUtils.loadCircle(context, logoUrl, mHeaderJobDetailBinding.ivJobRecruiterAvatar)
        mHeaderJobDetailBinding.tvJobRecruiterName.text = mJobDetailBean!!.contact_name
        // Falls back to the full company name when the short name is null or empty.
        var short_name = mJobDetailBean!!.company.short_name
        if (TextUtils.isEmpty(short_name)) {
            short_name = mJobDetailBean!!.company_name
        }
        mHeaderJobDetailBinding.tvJobRecruiterCompany.text = short_name
        // With a null welfare_value the divider, title and label list keep whatever visibility the
        // layout gives them.
        if (mJobDetailBean!!.welfare_value != null) {
            mHeaderJobDetailBinding.jobLine2.visibility = View.VISIBLE
            mHeaderJobDetailBinding.tvJobWelfareTitle.visibility = View.VISIBLE
            mHeaderJobDetailBinding.lvWelfare.visibility = View.VISIBLE
            // Each label shows only the value of its CodeValueBean.
            mHeaderJobDetailBinding.lvWelfare.setLabels(SystemConst.getWelfare(mJobDetailBean!!.welfare_value)) { _, _, data -> data.value }
        }
        // The description is set first, so that the layout pass below measures its real line
        // count.
        mHeaderJobDetailBinding.tvJobContent.text = mJobDetailBean!!.content
        // The line count is known only after layout, so the fold check runs in a global layout
        // listener that removes itself after its first call.
        mHeaderJobDetailBinding.tvJobContent.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (mHeaderJobDetailBinding.tvJobContent.lineCount > FOLD_LINES) {
                    mHeaderJobDetailBinding.tvJobContent.maxLines = FOLD_LINES
                    mHeaderJobDetailBinding.tvJobContentAll.visibility = View.VISIBLE
                    mHeaderJobDetailBinding.ivJobContentAll.visibility = View.VISIBLE
                    MyThemeUtils.setTextViewColor(mHeaderJobDetailBinding.tvJobContentAll)
                    MyThemeUtils.setImageViewColor(mHeaderJobDetailBinding.ivJobContentAll)
                } else {
                    mHeaderJobDetailBinding.tvJobContentAll.visibility = View.GONE
                    mHeaderJobDetailBinding.ivJobContentAll.visibility = View.GONE
                }
                // Removing the listener keeps later layout passes, such as those caused by
                // expanding the text, from folding it again.
                mHeaderJobDetailBinding.tvJobContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // The map replaces the text address only when the check flag is off and location holds at
        // least two values; otherwise the text address shows display_address, falling back to
        // address.
        if (!SystemConst.isCheckFlag() && mJobDetailBean!!.addressInfo != null && mJobDetailBean!!.addressInfo.location != null && mJobDetailBean!!.addressInfo.location.size > 1) {
            mHeaderJobDetailBinding.tvJobAddressTitle.visibility = View.GONE
            mHeaderJobDetailBinding.ivJobLoc.visibility = View.GONE
            mHeaderJobDetailBinding.tvJobAddress.visibility = View.GONE
            mHeaderJobDetailBinding.mapView.visibility = View.VISIBLE
            mMapView = mHeaderJobDetailBinding.mapView
            // The saved state is passed on so the map view can restore itself after recreation.
            mMapView?.onCreate(savedInstanceState)
            // mAMap is fetched only once and is reused by later calls.
            if (mAMap == null) {
                mAMap = mMapView?.map
            }
            mUiSettings = mAMap?.uiSettings
            // With zoom controls and all gestures turned off, the map is a fixed preview whose
            // taps reach only the click listener below.
            mUiSettings?.setLogoBottomMargin(-60)
            mUiSettings?.isZoomControlsEnabled = false // 去除右下角缩放控件
            mUiSettings?.setAllGesturesEnabled(false) //禁用手势
            // location keeps longitude at index 0 and latitude at index 1, so the indices are
            // swapped for LatLng.
            val jobLatLng =
                LatLng(mJobDetailBean!!.addressInfo.location[1], mJobDetailBean!!.addressInfo.location[0])
            mAMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    jobLatLng,
                    14f
                )
            )
            // setPointToCenter places the camera target at this screen point, given in px
            // converted from dp, instead of the middle of the view.
            mAMap?.setPointToCenter(
                DensityUtil.dp2px(context,167.5f),
                DensityUtil.dp2px(context,90f)
            )
            // Info windows use a custom view that shows the marker's snippet, which is set below
            // to the display address.
            mAMap?.setInfoWindowAdapter(object : AMap.InfoWindowAdapter {
                override fun getInfoWindow(marker: Marker): View {
                    val infoWindowBinding = InfoWindowJobDetailBinding.inflate(layoutInflater)
                    infoWindowBinding.tvInfoAddress.text = marker.snippet
                    return infoWindowBinding.root
                }

                override fun getInfoContents(marker: Marker): View? {
                    TODO("Not yet implemented")
                }
            })
            // The marker's info window is opened at once, so the address label shows without a
            // tap.
            mAMap?.addMarker(
                MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_loc))
                    .position(jobLatLng).title(mJobDetailBean!!.company_name)
                    .snippet(mJobDetailBean!!.addressInfo.display_address)
            )?.showInfoWindow()
            // A tap anywhere on the map opens MapActivity with the same arguments openJobMap uses;
            // the tapped point itself is ignored.
            mAMap?.setOnMapClickListener { latLng ->
                MapActivity.skipTo(
                    this@JobDetailActivity,
                    mJobDetailBean!!.getId(),
                    mJobDetailBean!!.getCompany_id(),
                    mJobDetailBean!!.getCompany_name(),
                    mJobDetailBean!!.addressInfo.display_address,
                    mJobDetailBean!!.addressInfo.location[1],
                    mJobDetailBean!!.addressInfo.location[0]
                )
            }
        } else {
            mHeaderJobDetailBinding.tvJobAddressTitle.visibility = View.VISIBLE
            mHeaderJobDetailBinding.ivJobLoc.visibility = View.VISIBLE
            mHeaderJobDetailBinding.tvJobAddress.visibility = View.VISIBLE
            mHeaderJobDetailBinding.mapView.visibility = View.GONE
            // Prefers the formatted display_address and uses the raw address when addressInfo or
            // its display_address is null.
            mHeaderJobDetailBinding.tvJobAddress.text =
                mJobDetailBean?.addressInfo?.display_address ?: mJobDetailBean?.address
        }
        // logoUrl may be empty; the placeholder then stands in for the logo.
        Glide.with(context).load(logoUrl)
            .placeholder(R.drawable.avatat_default_company).into(mHeaderJobDetailBinding.ivJobCompanyLogo)
        mHeaderJobDetailBinding.tvJobCompanyName.text = mJobDetailBean!!.company_name
        // The service badge shows for is_service 1, and the verified badge only for VIP companies
        // with is_service 0, so the two never show together.
        mHeaderJobDetailBinding.service.cslService.visibility =
            if (mJobDetailBean!!.company.is_service==1) View.VISIBLE else View.GONE
        mHeaderJobDetailBinding.auth.cslAuth.visibility =
            if (mJobDetailBean!!.company.is_service == 0 && mJobDetailBean!!.company.isIs_vip()) View.VISIBLE else View.GONE
        // Raw labels are converted by SystemConst.getLabel only when non-empty; if the result is
        // empty, the label row is hidden.
        var labels = mJobDetailBean!!.company.labels
        if (!TextUtils.isEmpty(labels)) {
            labels = SystemConst.getLabel(labels)
        }
        if (TextUtils.isEmpty(labels)) {
            mHeaderJobDetailBinding.company.cslCompany.visibility = View.GONE
        }else{
            mHeaderJobDetailBinding.company.tvLabel.text = labels
            mHeaderJobDetailBinding.company.cslCompany.visibility = View.VISIBLE
        }
        // Computed after the three badge visibilities are set, because it reads them back; each
        // badge shown changes the width left for the name. The fixed number is this style's own
        // input, and styles 2 and 3 pass their own.
        mHeaderJobDetailBinding.tvJobCompanyName.maxWidth = CompanyWidthUtils.getJobMaxWidth(
            context,
            118,
            mHeaderJobDetailBinding.service.cslService.visibility == View.VISIBLE,
            mHeaderJobDetailBinding.auth.cslAuth.visibility == View.VISIBLE,
            mHeaderJobDetailBinding.company.cslCompany.visibility == View.VISIBLE,
            mHeaderJobDetailBinding.company.root.width)
        // Same joining rule as getCompanyInfo, written inline; scale_value is asserted only in the
        // branch where it is known to be non-empty.
        val scale_value = mJobDetailBean!!.company.scale_value
        val nature = mJobDetailBean!!.company?.subarea?.name ?:""
        var companyInfo = ""
        if (TextUtils.isEmpty(scale_value)) {
            if (!TextUtils.isEmpty(nature)) {
                companyInfo = nature
            }
        } else {
            companyInfo = if (!TextUtils.isEmpty(nature)) {
                "$scale_value·$nature"
            } else {
                scale_value!!
            }
        }
        mHeaderJobDetailBinding.tvJobCompanyInfo.text = companyInfo
        mHeaderJobDetailBinding.root.visibility = View.VISIBLE
        // A null response changes nothing; an empty one hides the title and makes the divider
        // invisible but keeps its space; otherwise the adapter receives the items.
        it?.let {
            if (it.items.size == 0){
                mHeaderJobDetailBinding.jobLine6.visibility = View.INVISIBLE
                mHeaderJobDetailBinding.tvJobInterestTitle.visibility = View.GONE
            }else{
                mInterestAdapter?.setList(it.items)
                mHeaderJobDetailBinding.tvJobInterestTitle.visibility = View.VISIBLE
                mHeaderJobDetailBinding.jobLine6.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same flow as showStyle1 for the style 2 header, with no map: region, experience and
     * education come as one line from getRegion, the address is always text, and the fraud alert
     * is added.
     */
    private fun showStyle2(savedInstanceState: Bundle?, data: JobDetailInterestBean?) {
        if (mJobDetailBean == null) {
            ToastUtils.showShort("职位信息加载出错，请尝试重新打开")
            return
        }

        binding.bottomJobDetail.style1.visibility = View.GONE
        binding.bottomJobDetail.stlye2.visibility = View.VISIBLE
        binding.bottomJobDetail.stlye3.visibility = View.GONE
        // The expired branch disables the send button and hides chat and dial; the active branch
        // restores them and requests the job status for a logged-in user.
        if (FormatDateUtils.isExpire(mJobDetailBean!!.expired_at)) {
            binding.titleJobDetail.ivRight1.visibility = View.GONE
            binding.titleJobDetail.ivRight2.visibility = View.GONE
            binding.titleJobDetail.ivRight3.visibility = View.GONE
            binding.bottomJobDetail.cslChat2.visibility = View.GONE
            binding.bottomJobDetail.btJobBottomDial2.visibility = View.GONE
            binding.bottomJobDetail.btJobBottomSend2.background =
                resources.getDrawable(R.drawable.shape_button_job_expired_bg)
            binding.bottomJobDetail.btJobBottomSend2.text = "职位已过期"
            binding.bottomJobDetail.btJobBottomSend2.isEnabled = false
        } else {
            //查询职位状态
            if (isLogin()) {
                val ids: MutableList<Int> = ArrayList()
                ids.add(mJobDetailBean!!.id)
                mViewModel?.getJobStatus(ids)
            }
            Glide.with(getContext()).load(R.drawable.share)
                .into(binding.titleJobDetail.ivRight1)
            Glide.with(getContext()).load(R.drawable.report)
                .into(binding.titleJobDetail.ivRight2)
            Glide.with(getContext()).load(R.drawable.collect)
                .into(binding.titleJobDetail.ivRight3)
            binding.titleJobDetail.ivRight1.visibility = View.VISIBLE
            binding.titleJobDetail.ivRight2.visibility = View.VISIBLE
            binding.titleJobDetail.ivRight3.visibility = View.VISIBLE
            binding.bottomJobDetail.cslChat2.visibility = View.VISIBLE
            binding.bottomJobDetail.btJobBottomDial2.visibility = View.VISIBLE
            binding.bottomJobDetail.btJobBottomSend2.background =
                resources.getDrawable(R.drawable.shape_button_job_send2)
            binding.bottomJobDetail.btJobBottomSend2.text = "投简历"
            binding.bottomJobDetail.btJobBottomSend2.isEnabled = true
        }

        //设置职位相关信息
        mHeaderJobDetail2Binding.tvJobName.text = mJobDetailBean!!.title
        mHeaderJobDetail2Binding.tvJobSalary.text = mJobDetailBean!!.salary_display
        // getRegion needs mJobDetailBean, which the check at the top guarantees.
        mHeaderJobDetail2Binding.tvJobInfo.text = getRegion()
        var logoUrl = ""
        // Any null in the company, logo or url chain leaves logoUrl empty, and Glide then shows the
        // company placeholder.
        if (mJobDetailBean != null && mJobDetailBean!!.company != null && mJobDetailBean!!.company.logo != null
            && mJobDetailBean!!.company.logo.url != null
        ) {
            logoUrl = mJobDetailBean!!.company.logo.url
        }
        // An empty logoUrl makes Glide show the default company placeholder.
        Glide.with(getContext()).load(logoUrl).placeholder(R.drawable.avatat_default_company)
            .into(
                mHeaderJobDetail2Binding.ivJobCompanyLogo
            )
        mHeaderJobDetail2Binding.tvJobCompanyName.text = mJobDetailBean!!.company_name
        //是否服务会员
        mHeaderJobDetail2Binding.service.cslService.visibility =
            if (mJobDetailBean!!.company.is_service == 1) View.VISIBLE else View.GONE

        //非服务会员的VIP企业显示认证标签
        mHeaderJobDetail2Binding.auth.cslAuth.visibility =
            if (mJobDetailBean!!.company.is_service == 0 && mJobDetailBean!!.company
                    .isIs_vip
            ) View.VISIBLE else View.GONE

        //是否展示自定义标签
        var labels = mJobDetailBean!!.company.labels
        // Converts only non-empty labels, so null or "" hides the label row below.
        labels = if (TextUtils.isEmpty(labels)) labels else SystemConst.getLabel(labels)
        if (TextUtils.isEmpty(labels)) {
            mHeaderJobDetail2Binding.company.cslCompany.visibility = View.GONE
        } else {
            mHeaderJobDetail2Binding.company.tvLabel.text = labels
            mHeaderJobDetail2Binding.company.cslCompany.visibility = View.VISIBLE
        }
        // Must stay after the badge and label visibilities above, since it reads them back to size
        // the name.
        mHeaderJobDetail2Binding.tvJobCompanyName.maxWidth = CompanyWidthUtils.getJobMaxWidth(
            getContext(),
            134,
            mHeaderJobDetail2Binding.service.cslService.visibility == View.VISIBLE,
            mHeaderJobDetail2Binding.auth.cslAuth.visibility == View.VISIBLE,
            mHeaderJobDetail2Binding.company.cslCompany.visibility == View.VISIBLE,
            mHeaderJobDetail2Binding.company.root.width
        )
        // getCompanyInfo joins scale and nature with the same rule style 1 uses inline.
        mHeaderJobDetail2Binding.tvJobCompanyInfo.text = getCompanyInfo()
        if (mJobDetailBean!!.welfare_value != null) {
            mHeaderJobDetail2Binding.lvWelfare.visibility = View.VISIBLE
            mHeaderJobDetail2Binding.lvWelfare.setLabels<CodeValueBean>(
                SystemConst.getWelfare(
                    mJobDetailBean!!.welfare_value
                )
            ) { _, _, data -> data.value }
        }
        mHeaderJobDetail2Binding.tvJobContent.text = mJobDetailBean!!.content
        // Same one-shot fold check as style 1: the listener runs once after layout and then
        // removes itself.
        mHeaderJobDetail2Binding.tvJobContent.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (mHeaderJobDetail2Binding.tvJobContent.lineCount > FOLD_LINES) {
                        mHeaderJobDetail2Binding.tvJobContent.maxLines = FOLD_LINES
                        mHeaderJobDetail2Binding.tvJobContentAll.visibility = View.VISIBLE
                        mHeaderJobDetail2Binding.ivJobContentAll.visibility = View.VISIBLE
                        MyThemeUtils.setTextViewColor(mHeaderJobDetail2Binding.tvJobContentAll)
                        MyThemeUtils.setImageViewColor(mHeaderJobDetail2Binding.ivJobContentAll)
                    } else {
                        mHeaderJobDetail2Binding.tvJobContentAll.visibility = View.GONE
                        mHeaderJobDetail2Binding.ivJobContentAll.visibility = View.GONE
                    }
                    mHeaderJobDetail2Binding.tvJobContent.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                }
            })

        //精确地址
        mHeaderJobDetail2Binding.tvJobAddress.text =
            if (mJobDetailBean?.addressInfo?.display_address != null) mJobDetailBean?.addressInfo?.display_address else mJobDetailBean!!.address

        // The title is the configured app name followed by the reminder label.
        mHeaderJobDetail2Binding.tvJobAlertTitle.text =
            SystemConst.getConfig().name + "提醒："
        setAlert(mHeaderJobDetail2Binding.tvJobAlert)
        mHeaderJobDetail2Binding.root.visibility = View.VISIBLE
        // A null response leaves the list untouched; an empty one hides the title and both
        // dividers, and otherwise the items go to the shared adapter.
        if (data != null) {
            if (data.items.size == 0) {
                mHeaderJobDetail2Binding.tvJobInterestTitle.visibility = View.GONE
                mHeaderJobDetail2Binding.jobLine6.visibility = View.INVISIBLE
                mHeaderJobDetail2Binding.jobLine7.visibility = View.GONE
            } else {
                mInterestAdapter?.setList(data.items)
                mHeaderJobDetail2Binding.tvJobInterestTitle.visibility = View.VISIBLE
            }
        }
    }

    /** 样式3：填充职位详情头部、地图和相似职位，并设置底部栏 */
    private fun showStyle3(savedInstanceState: Bundle?,data: JobDetailInterestBean?) {
        // The body runs inside with(binding!!), so the bottom bar and title views are reached
        // directly. It follows style 1's structure with the embedded map and adds style 2's alert.
        if (mJobDetailBean == null) {
            ToastUtils.showShort("职位信息加载出错，请尝试重新打开")
            return
        }
        //设置不同类型显示
        with(binding!!) {
            bottomJobDetail.style1.visibility = View.GONE
            bottomJobDetail.stlye2.visibility = View.GONE
            bottomJobDetail.stlye3.visibility = View.VISIBLE

            // Expired jobs hide share, report, star, chat and dial and disable the send button;
            // active jobs show them and request the job status for a logged-in user.
            if (FormatDateUtils.isExpire(mJobDetailBean!!.expired_at)) {
                //职位已过期
                titleJobDetail.ivRight1.visibility = View.GONE
                titleJobDetail.ivRight2.visibility = View.GONE
                titleJobDetail.ivRight3.visibility = View.GONE
                bottomJobDetail.cslChat3.visibility = View.GONE
                bottomJobDetail.btJobBottomDial3.visibility = View.GONE
                bottomJobDetail.btJobBottomSend3.background =
                    resources.getDrawable(R.drawable.shape_button_job_expired_bg)
                bottomJobDetail.btJobBottomSend3.text = "职位已过期"
                bottomJobDetail.btJobBottomSend3.isEnabled = false
            } else {
                //是否登陆
                if (isLogin) {
                    val list = mutableListOf<Int>()
                    list.add(mJobDetailBean!!.id)
                    mViewModel?.getJobStatus(list)
                }
                //分享
                Glide.with(context).load(R.drawable.share).into(titleJobDetail.ivRight1)
                //举报
                Glide.with(context).load(R.drawable.report).into(titleJobDetail.ivRight2)
                //收藏
                Glide.with(context).load(R.drawable.collect).into(titleJobDetail.ivRight3)
                titleJobDetail.ivRight1.visibility = View.VISIBLE
                titleJobDetail.ivRight2.visibility = View.VISIBLE
                titleJobDetail.ivRight3.visibility = View.VISIBLE
                bottomJobDetail.cslChat3.visibility = View.VISIBLE
                bottomJobDetail.btJobBottomDial3.visibility = View.VISIBLE
                bottomJobDetail.btJobBottomSend3.background =
                    resources.getDrawable(R.drawable.shape_button_job_send3)
                bottomJobDetail.btJobBottomSend3.text = "投简历"
                bottomJobDetail.btJobBottomSend3.isEnabled = true
            }

            //职位信息
            mHeaderJobDetail3Binding.tvJobName.text = mJobDetailBean!!.title
            // getRegion supplies the joined region, experience and education line.
            mHeaderJobDetail3Binding.tvJobInfo.text = getRegion()
            mHeaderJobDetail3Binding.tvJobSalary.text = mJobDetailBean!!.salary_display
            //福利标签
            if (mJobDetailBean!!.welfare_value != null) {
                mHeaderJobDetail3Binding.lvWelfare.visibility = View.VISIBLE
                mHeaderJobDetail3Binding.lvWelfare.setLabels(
                    SystemConst.getWelfare(
                        mJobDetailBean!!.welfare_value
                    )
                ) { _, _, bean ->
                    bean.value
                }
            }

            var logoUrl = ""
            // The safe-call chain yields null if company, logo or url is missing, and logoUrl then
            // stays empty for the placeholder.
            if (mJobDetailBean?.company?.logo?.url != null) {
                logoUrl = mJobDetailBean?.company?.logo?.url as String
            }
            Glide.with(context)
                .load(logoUrl)
                .placeholder(R.drawable.avatat_default_company)
                .into(mHeaderJobDetail3Binding.ivJobCompanyLogo)
            mHeaderJobDetail3Binding.tvJobCompanyName.text = mJobDetailBean!!.company_name

            //单一服务
            mHeaderJobDetail3Binding.service.cslService.visibility =
                if (mJobDetailBean!!.company.is_service == 1) View.VISIBLE else View.GONE
            //没有开通单一服务，认证v或vip
            mHeaderJobDetail3Binding.auth.cslAuth.visibility = if (mJobDetailBean!!.company.is_service == 0) {
                if (mJobDetailBean!!.company.isIs_vip) View.VISIBLE else View.GONE
            } else View.GONE

            //公司标签
            //公司标签转字
            var labels: CharSequence? = mJobDetailBean!!.company.labels
            // labels starts as the raw value and is replaced by the converted text only when the
            // raw value is non-empty.
            if (!TextUtils.isEmpty(mJobDetailBean!!.company.labels)) {
                labels = SystemConst.getLabel(mJobDetailBean!!.company.labels)
            }
            if (TextUtils.isEmpty(labels)) {
                mHeaderJobDetail3Binding.company.cslCompany.visibility = View.GONE
            } else {
                mHeaderJobDetail3Binding.company.tvLabel.text = labels
                mHeaderJobDetail3Binding.company.cslCompany.visibility = View.VISIBLE
            }
            //设置maxwidth
            mHeaderJobDetail3Binding.tvJobCompanyName.maxWidth = CompanyWidthUtils.getJobMaxWidth(
                context,
                128,
                mHeaderJobDetail3Binding.service.cslService.visibility == View.VISIBLE,
                mHeaderJobDetail3Binding.auth.cslAuth.visibility == View.VISIBLE,
                mHeaderJobDetail3Binding.company.cslCompany.visibility == View.VISIBLE,
                mHeaderJobDetail3Binding.company.root.width //主营名宽度
            )

            mHeaderJobDetail3Binding.tvJobCompanyInfo.text = getCompanyInfo()

            //内容描述
            mHeaderJobDetail3Binding.tvJobContent.text = mJobDetailBean!!.content
            // The one-shot layout listener folds the description to FOLD_LINES and shows the
            // toggle only when there are more lines than that.
            mHeaderJobDetail3Binding.tvJobContent.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    //内容描述折叠
                    with(mHeaderJobDetail3Binding) {
                        if (tvJobContent.lineCount > FOLD_LINES) {
                            tvJobContent.maxLines = FOLD_LINES
                            //展开全部/收起
                            tvJobContentAll.visibility = View.VISIBLE
                            ivJobContentAll.visibility = View.VISIBLE
                            MyThemeUtils.setTextViewColor(tvJobContentAll)
                            MyThemeUtils.setImageViewColor(ivJobContentAll)
                        } else {
                            tvJobContentAll.visibility = View.GONE
                            ivJobContentAll.visibility = View.GONE
                        }
                    }
                    mHeaderJobDetail3Binding.tvJobContent.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                }
            })

            //联系方式
            mHeaderJobDetail3Binding.tvJobAddress.text = mJobDetailBean?.addressInfo?.display_address
                ?: mJobDetailBean!!.address

            //地图，含有经纬度数据时显示
            if (!SystemConst.isCheckFlag() && mJobDetailBean!!.addressInfo != null && mJobDetailBean!!.addressInfo.location != null && mJobDetailBean!!.addressInfo.location.size > 1) {
                // As in style 1, the map shows only when the check flag is off and location holds
                // at least two values; unlike style 1, the text address above stays visible in
                // both cases.
                mHeaderJobDetail3Binding.mapView.visibility = View.VISIBLE
                mMapView = mHeaderJobDetail3Binding.mapView
                // The saved state is forwarded so the map view can restore itself.
                mMapView?.onCreate(savedInstanceState)

                if (mAMap == null) {
                    mAMap = mMapView?.map
                }
                mUiSettings = mAMap?.uiSettings
                mUiSettings?.setLogoBottomMargin(-60)
                mUiSettings?.isZoomControlsEnabled = false
                mUiSettings?.setAllGesturesEnabled(false)
                // location 中经度在前，纬度在后；LatLng 为纬度在前，lat:纬度, lng:经度
                val lat = mJobDetailBean!!.addressInfo.location[1]
                // Index 0 is longitude, matching the order given in the comment above.
                val lng = mJobDetailBean!!.addressInfo.location[0]
                val jobLatLng = LatLng(lat, lng)
                // Moves the camera straight to the job at a fixed zoom level, without animation.
                mAMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(jobLatLng, 14f))
                //将地图中心点设置为指定的屏幕坐标
                mAMap?.setPointToCenter(
                    DensityUtil.dp2px(context, 157.5f),
                    DensityUtil.dp2px(context, 90f)
                )
                // The custom info window shows the marker's snippet, which is the display address.
                mAMap?.setInfoWindowAdapter(object : AMap.InfoWindowAdapter {
                    override fun getInfoWindow(marker: Marker): View {
                        val infoWindowBinding = InfoWindowJobDetailBinding.inflate(layoutInflater)
                        infoWindowBinding.tvInfoAddress.text = marker.snippet
                        return infoWindowBinding.root
                    }

                    override fun getInfoContents(marker: Marker?): View? {
                        TODO("Not yet implemented")
                    }
                })
                val options =
                    MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_loc))
                        .position(jobLatLng)
                        .title(mJobDetailBean!!.company_name)
                        .snippet(mJobDetailBean!!.addressInfo.display_address)
                // The info window is opened right away, so the address is visible without a tap.
                val marker = mAMap?.addMarker(options)
                marker?.showInfoWindow()
                //地图可点击
                mAMap?.setOnMapClickListener { _: LatLng? ->
                    val intent = Intent(context, JobMapActivity::class.java)
                    // Unlike style 1, a tap opens JobMapActivity with the whole bean serialized
                    // into a bundle sent as the extra named data, so the receiver reads that
                    // bundle first and then the bean under data inside it.
                    val bundle = Bundle()
                    bundle.putSerializable("data", mJobDetailBean)
                    intent.putExtra("data", bundle)
                    startActivity(intent)
                }
            } else {
                // Without usable coordinates only the map is hidden; the text address set above
                // stays.
                mHeaderJobDetail3Binding.mapView.visibility = View.GONE
            }

            //提示
            mHeaderJobDetail3Binding.tvJobAlertTitle.text = (SystemConst.getConfig().name + "提醒：")
            setAlert(mHeaderJobDetail3Binding.tvJobAlert)

            //头部显示
            mHeaderJobDetail3Binding.root.visibility = View.VISIBLE

            // Style 3 hides the footer divider regardless of the data.
            binding.footerJobLine.visibility = View.GONE

            //相似职位
            if (data != null) {
                // An empty response hides the title and divider; otherwise the shared adapter gets
                // the items. A null response changes nothing.
                if (data.items.size == 0) {
                    mHeaderJobDetail3Binding.tvJobInterestTitle.visibility = View.GONE
                    mHeaderJobDetail3Binding.jobLine7.visibility = View.GONE
                } else {
                    mHeaderJobDetail3Binding.tvJobInterestTitle.visibility = View.VISIBLE
                    mInterestAdapter?.setList(data.items)
                }
            }
        }
    }


    /**
     * Finishes the activity passed in, which the close button's handler sets to this activity.
     */
    private fun onBackClick(activity: JobDetailActivity, btn:View)
    {
        activity.finish()
    }

    /****
     * 点击分享
     */
    @SuppressLint("SetTextI18n")
    private fun onShareClick(activity: JobDetailActivity, btn:View)
    {
        // Before the detail loads, only a wait toast appears. Once it is loaded, the title joins
        // the company name, the configured app name and the job title, and the description
        // prefixes the job content.
        if (mJobDetailBean!=null)
        {
            val title = mJobDetailBean!!.company_name + "正在"+ SystemConst.config.name +"招聘【${mJobDetailBean!!.title}】"
            val desc = "岗位职责：\n${mJobDetailBean!!.content}"

            // A null logo gives an empty image url for the share popup.
            val url = if (mJobDetailBean!!.company.logo==null){""}else{mJobDetailBean!!.company.logo.url}
            DialogUtils.showShareDetailPopup(activity, "", "${mJobDetailBean!!.id}", title,desc,url,false)
        }else{
            ToastUtils.showShort("请等待职位详情加载完毕")
        }
    }

    /**
     * Logged-in users go to ReportActivity with the job title, job id, company name and company
     * id; everyone else gets the login prompt. It needs mJobDetailBean loaded.
     */
    private fun onReportClick(activity: JobDetailActivity, btn:View)
    {

        if (isLogin())
        {
            ReportActivity.skipTo(activity,
                    mJobDetailBean!!.title, mJobDetailBean!!.id ,mJobDetailBean!!.company_name, mJobDetailBean!!.company_id) // 发布举报信息
        }
        else
        {
            showLogin("提示", "请先登录后再进行此操作")
        }

    }

    /**
     * Same behaviour as onReportClick, for the report entry in the style 1 header.
     */
    private fun onReportClick2(activity: JobDetailActivity, btn:View)
    {
        if (isLogin())
        {
            ReportActivity.skipTo(activity,
                    mJobDetailBean!!.title, mJobDetailBean!!.id ,mJobDetailBean!!.company_name, mJobDetailBean!!.company_id) // 发布举报信息
        }
        else
        {
            showLogin("提示", "请先登录后再进行此操作")
        }
    }


    /**
     * Company accounts get a prompt to log in with a personal account, and guests get the login
     * prompt. Personal accounts star or unstar the job, and the results arrive on starJobLiveData
     * and unStarJobLiveData.
     */
    private fun onStarClick(activity: JobDetailActivity, btn:View)
    {
        if (isLogin())
        {
            if (isCompanyAccount())
            {
                showLogin("提示", "当前为企业账号，请登录个人账号")
                return
            }

            // hasStar is not changed here; the request only goes out.
            if (hasStar)
            {
                /***
                 * 取消
                 */
                mViewModel?.unStarJob(mJobDetailBean!!.id)

            }
            else
            {
                /***
                 * 收藏
                 */
                mViewModel?.starJob(mJobDetailBean!!.id)
            }
        }
        else
        {
            showLogin("提示", "请先登录后再进行此操作")
        }

    }


    /**
     * 收缩／展开
     */
    @SuppressLint("SetTextI18n")
    private fun onToggleContentClick(activity: JobDetailActivity, btn:View)
    {
        // isOpen true means expanded, so this collapses back to FOLD_LINES and shows the 查看全部 text
        // with the down arrow; otherwise the text expands and the flag flips.
        if (isOpen)
        {
            mHeaderJobDetailBinding.tvJobContent.maxLines = FOLD_LINES
            mHeaderJobDetailBinding.tvJobContentAll.text = "查看全部"
                Glide.with(activity).load(R.drawable.job_content_down).into(mHeaderJobDetailBinding.ivJobContentAll)

            isOpen = false

        }
        else
        {
            // A maxLines far above FOLD_LINES lets the whole description show; the label switches
            // to 收起 and the arrow points up.
            mHeaderJobDetailBinding.tvJobContent.maxLines = 99999
            mHeaderJobDetailBinding.tvJobContentAll.text = "收起"
                Glide.with(activity).load(R.drawable.job_content_up).into(mHeaderJobDetailBinding.ivJobContentAll)
            isOpen = true
        }
    }

    /**
     * 收缩／展开
     */
    @SuppressLint("SetTextI18n")
    private fun onToggleContentClick2(activity: JobDetailActivity, btn:View)
    {
        // Same toggle as onToggleContentClick, acting on the style 2 header and sharing the same
        // isOpen flag.
        if (isOpen)
        {
            mHeaderJobDetail2Binding.tvJobContent.maxLines = FOLD_LINES
            mHeaderJobDetail2Binding.tvJobContentAll.text = "查看全部"
                Glide.with(activity).load(R.drawable.job_content_down).into(mHeaderJobDetail2Binding.ivJobContentAll)

            isOpen = false

        }
        else
        {
            mHeaderJobDetail2Binding.tvJobContent.maxLines = 99999
            mHeaderJobDetail2Binding.tvJobContentAll.text = "收起"
                Glide.with(activity).load(R.drawable.job_content_up).into(mHeaderJobDetail2Binding.ivJobContentAll)
            isOpen = true
        }
    }

    /**
     * 收缩／展开
     */
    @SuppressLint("SetTextI18n")
    private fun onToggleContentClick3(activity: JobDetailActivity, btn:View)
    {
        // Same toggle again for the style 3 header, also reading and flipping the shared isOpen
        // flag.
        if (isOpen)
        {
            mHeaderJobDetail3Binding.tvJobContent.maxLines = FOLD_LINES
            mHeaderJobDetail3Binding.tvJobContentAll.text = "查看全部"
                Glide.with(activity).load(R.drawable.job_content_down).into(mHeaderJobDetail3Binding.ivJobContentAll)

            isOpen = false

        }
        else
        {
            mHeaderJobDetail3Binding.tvJobContent.maxLines = 99999
            mHeaderJobDetail3Binding.tvJobContentAll.text = "收起"
                Glide.with(activity).load(R.drawable.job_content_up).into(mHeaderJobDetail3Binding.ivJobContentAll)
            isOpen = true
        }
    }


    /****
     * 点击公司
     */
    private fun onCompanyClick(activity: JobDetailActivity, btn:View)
    {
        // Opens the detail of the job's company; needs mJobDetailBean loaded, or the assertion
        // throws.
        CompanyDetailActivity.skipTo(activity,  mJobDetailBean!!.company_id, -1)
    }

    /****
     * 点击公司
     */
    private fun onCompanyClick2(activity: JobDetailActivity, btn:View)
    {
        CompanyDetailActivity.skipTo(activity,  mJobDetailBean!!.company_id, -1)
    }

    /**
     * The id is stored before the check request so it is already set when the result comes back
     * through onResumeCheckChanged.
     */
    internal fun applyJobCheck(id: Int) {
        mApplyJobCheckId = id
        mViewModel?.applyJobRefreshResumeCheck()
    }

    /**
     * After the login and account-type checks, requests this job's contact info; the answer
     * arrives on infoContactLiveData and goes to InfoContactHandler.
     */
    fun call() {
        if (isLogin()) {
            if (isCompanyAccount()) {
                showLogin("提示", "当前为企业账号，请登录个人账号")
                return
            }
            mViewModel?.getInfoContact(mJobDetailBean!!.id)
        } else {
            showLogin("提示", "请先登录后再进行此操作")
        }
    }

    /**
     * mGetResumeTarget is set before the resume request, so it already names chat as the purpose
     * when resumeLiveData delivers.
     */
    fun chat() {
        if (isLogin()) {
            if (isCompanyAccount()) {
                showLogin("提示", "当前为企业账号，请登录个人账号")
                return
            }
            mGetResumeTarget = RESUME_TARGET_CHAT
            mViewModel?.getResume()
        } else {
            showLogin("提示", "请先登录后再进行此操作")
        }
    }

    /**
     * Same guards as chat(); the resume fetch is marked for applying, and nothing happens once
     * hasApply is true.
     */
    fun send() {
        if (isLogin()) {
            if (isCompanyAccount()) {
                showLogin("提示", "当前为企业账号，请登录个人账号")
                return
            }
            // A repeat tap after a successful apply issues no request.
            if (hasApply.not()) {
                mGetResumeTarget = RESUME_TARGET_APPLY_JOB
                mViewModel?.getResume()
            }
        } else {
            showLogin("提示", "请先登录后再进行此操作")
        }
    }

    /**
     * Map teardown runs only when a map view was created; any exception during it is caught and
     * ignored, so onDestroy still completes.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            mMapView?.let {
                removeFromSuperview(it)
                findViewById<ViewGroup>(R.id.container)?.addView(it)
                it.onDestroy()
                removeFromSuperview(it)
                // mAMap is cleared and set to null so no later call reaches the destroyed map.
                mAMap?.clear()
                mAMap = null
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * MapView needs the host's lifecycle calls; this forward does nothing until a style has
     * created the map.
     */
    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
    }

    /**
     * Paired with onResume; it is also a no-op while no map exists.
     */
    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
    }

    /**
     * Lets the map view store its own state in the bundle that later reaches mapView.onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView?.onSaveInstanceState(outState)
    }

    /**
     * Holds the launch helpers and the result routers. The routers are private extensions with a
     * JobDetailActivity receiver, so initCallback calls them like members and each handler is
     * built with this activity.
     */
    companion object {
        private const val TAG = "JobDetailActivity"

        /**
         * Request codes for skipIntentForResult; REQUEST_JOB is the one used when a similar job
         * from the list is opened.
         */
        const val REQUEST_JOB = 1
        const val REQUEST_ACCOUNT = 2
        const val REQUEST_RESUME = 3

        /**
         * Values for mGetResumeTarget, set by chat() and send() just before the resume request.
         */
        const val RESUME_TARGET_CHAT        = 1001  //投递简历目的：聊天
        const val RESUME_TARGET_APPLY_JOB   = 1002  //投递简历目的：投递职位

        /**
         * Extra keys read in initData; an absent key reads as 0.
         */
        const val ID = "id"
        const val PAGE_TYPE = "page_type"
        const val PAGE_TYPE_MAP_JOB = 1

        /**
         * Only the id is put, so PAGE_TYPE reads as 0 and the normal layout with banners is used.
         */
        fun skipTo(fragment: BaseFragment<*, *>, id: Int, requestCode: Int) {
            val bundle = Bundle()
            bundle.putInt(ID, id)
            fragment.skipIntentForResult(JobDetailActivity::class.java, bundle, requestCode)
        }

        /**
         * Same as the fragment overload, started from an activity; onInterestItemClick uses it
         * with REQUEST_JOB.
         */
        fun skipTo(activity: BaseActivity<*, *>, id: Int, requestCode: Int) {
            val bundle = Bundle()
            bundle.putInt(ID, id)
            activity.skipIntentForResult(JobDetailActivity::class.java, bundle, requestCode)
        }

        /**
         * The receiving initData switches to the translucent map-page layout, and loadData skips
         * the banner request.
         */
        fun skipToMapJob(activity: BaseActivity<*, *>, id: Int, requestCode: Int) {
            val bundle = Bundle()
            bundle.putInt(ID, id)
            // Adds PAGE_TYPE_MAP_JOB to the plain skipTo extras.
            bundle.putInt(PAGE_TYPE, PAGE_TYPE_MAP_JOB)
            activity.skipIntentForResult(JobDetailActivity::class.java, bundle, requestCode)
        }

        @JvmStatic
        fun skipTo(context: Context, id: Int) {
            val bundle = Bundle()
            bundle.putInt(ID, id)
            val intent = Intent(context, JobDetailActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start the screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Block body, so any value the handler returns is thrown away and this always returns
         * Unit. onResumeCheckChanged instead returns what the handler gives back.
         */
        private fun JobDetailActivity.onStarJobChanged(resource: Resource<Any>) {
            resource.handler(
                StarJobHandler(this)
            )
        }

        private fun JobDetailActivity.onResumeCheckChanged(resource: Resource<Any>) =
            resource.handler(
                ResumeCheckHandler(this)
            )

        /** 职位轮播图 */
        private fun JobDetailActivity.onBannerChanged(bannerBeanResource: Resource<BannerBean>) =
            bannerBeanResource.handler(BannerHandler(this))

        /** 职位详细介绍 */
        private fun JobDetailActivity.onJobDetailChanged(jobDetailBeanResource: Resource<JobDetailBean>, bundle: Bundle?) =
            jobDetailBeanResource.handler(jobDetailCallback(bundle))

        /**
         * The status request is sent from the show methods only for a logged-in user and an active
         * job.
         */
        private fun JobDetailActivity.onJobStatusChanged(jobStatusBeanResource: Resource<JobDetailMarkBean>) =
            jobStatusBeanResource.handler(JobStatusHandler(this))

        /**
         * 获取 投递简历默认备注
         */
        private fun JobDetailActivity.onResumeRemarkChanged(resumeRemarkBeanResource: Resource<ResumeRemarkBean>) =
            resumeRemarkBeanResource.handler(ResumeRemarkHandler(this))

        /**
         * 投递简历
         */
        private fun JobDetailActivity.onApplyJobChanged(applyJobBeanResource: Resource<ApplyJobBean>) =
            applyJobBeanResource.handler(ApplyJobHandler(this))

        /**
         * Receives the answer to the request made in call().
         */
        private fun JobDetailActivity.onInfoContactChanged(infoContactBeanResource: Resource<InfoContactBean>) =
            infoContactBeanResource.handler(InfoContactHandler(this))

        /** 有联系方式时弹出隐私通话对话框 */
        private fun JobDetailActivity.onCountDownTick(countDownBean: CountDownBean) {
            // Ticks that arrive before any contact info has been stored show nothing. Once it is
            // set, every tick shows the privacy-call dialog with the new countdown values.
            val preInfoContactBean = mPreInfoContactBean ?: return
            DialogUtils.showJobDetailPrivacyCallDialog(this, preInfoContactBean, countDownBean)
        }

        /** 聊天ImUserId */
        private fun JobDetailActivity.onImUserIdChanged(imUserIdResource: Resource<ImUserIdBean>) =
            imUserIdResource.handler(ImUserIdHandler(this))

        /** 简历 */
        private fun JobDetailActivity.onResumeChanged(resumeBeanResource: Resource<ResumeBean>) =
            resumeBeanResource.handler(ResumeHandler(this))

        /** 相似职位 */
        private fun JobDetailActivity.onJobDetailInterestChanged(jobDetailInterestBeanResource: Resource<JobDetailInterestBean>, bundle: Bundle?) =
            jobDetailInterestBeanResource.handler(
                JobDetailInterestHandler(
                    this,
                    bundle
                )
            )

        /**
         * 取消收藏 回调
         */
        private fun JobDetailActivity.onUnStarJobChanged(resumeDeliveryDeleteBeanResource: Resource<ResumeDeliveryDeleteBean>) =
            resumeDeliveryDeleteBeanResource.handler(
                UnStarJobHandler(
                    this@onUnStarJobChanged,
                )
            )
    }
}
