package com.zendetor.job.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.UiSettings
import com.blankj.utilcode.util.ToastUtils
import com.zendetor.job.R
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.adapter.JobDetailInterestBinder
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.InfoContactBean
import com.zendetor.job.bean.JobDetailBean
import com.zendetor.job.bean.JobDetailInterestBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.databinding.FooterJobDetailBinding
import com.zendetor.job.databinding.HeaderJobDetail2Binding
import com.zendetor.job.databinding.HeaderJobDetail3Binding
import com.zendetor.job.databinding.HeaderJobDetailBinding
import com.zendetor.job.utils.DensityUtil

class JobDetailActivity : BaseActivity<MainViewModel, ActivityJobDetailBinding>() {
    private var mUiSettings: UiSettings? = null
    private var mMapView: MapView? = null
    private var mAMap: AMap? = null

    lateinit var mHeaderJobDetailBinding: HeaderJobDetailBinding
    lateinit var mHeaderJobDetail2Binding: HeaderJobDetail2Binding
    lateinit var mHeaderJobDetail3Binding: HeaderJobDetail3Binding
    lateinit var mFooterJobDetailBinding: FooterJobDetailBinding

    private var mId = 0

    var hasApply = false    //职位是否投递
    var hasStar = false     //是否已经收藏
    private var isOpen = false

    //APP布局样式
    var mStyle = 0

    var mPageType = 0
    private lateinit var mInterestAdapter: BinderAdapter

    //详情
    var mJobDetailBean: JobDetailBean? = null

    //申请职位时参数
    var mApplyJobCheckId = 0

    //预选投递简历（获取下一步Target）
    var mGetResumeTarget = 0

    //预选联系方式
    var mPreInfoContactBean: InfoContactBean? = null

    private val FOLD_LINES = 8

    override fun getViewBinding() = ActivityJobDetailBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so without extras mId is 0 and mPageType is
        // 0, which is not PAGE_TYPE_MAP_JOB.
        val bundle = intent.extras
        if (bundle != null) {
            mId = bundle.getInt(ID)
            mPageType = bundle.getInt(PAGE_TYPE)
        }

        // Returns before the lateinit header and footer bindings are assigned, so nothing may read
        // them once this branch finishes the activity.
        if (binding == null) {
            ToastUtils.showShort("页面出错，请重新打开")
            finish()
            return
        }

        mInterestAdapter = BinderAdapter()
        mInterestAdapter.addItemBinder(JobDetailInterestBean.Items::class.java, JobDetailInterestBinder())

        binding?.rl?.layoutManager = LinearLayoutManager(context)
        binding?.rl?.adapter = mInterestAdapter

        // binding was checked non-null above, so these !! calls rely on that check.
        mHeaderJobDetailBinding = binding!!.headerJobDetail
        mHeaderJobDetail2Binding = binding!!.headerJobDetail2
        mHeaderJobDetail3Binding = binding!!.headerJobDetail3
        mFooterJobDetailBinding = binding!!.footerJobDetail

        // All three headers start hidden so that only the one chosen by mStyle below is shown.
        mHeaderJobDetailBinding.root.visibility = View.GONE
        mHeaderJobDetail2Binding.root.visibility = View.GONE
        mHeaderJobDetail3Binding.root.visibility = View.GONE

        // Falls back to style 1 when the config or its field is null. A value other than 1, 2 or 3
        // matches no branch, so every header stays hidden.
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

        // This runs after the style switch, so the map page's root background replaces the one set
        // there. It only adjusts the style-1 header (mHeaderJobDetailBinding), whatever mStyle is.
        if (mPageType == PAGE_TYPE_MAP_JOB){
            // The cast needs llBody's layout params to be MarginLayoutParams; otherwise it throws
            // ClassCastException. The body is pushed down by 212dp converted to pixels.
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

        // Observers are attached before loadData() starts any requests.
        initCallback(savedInstanceState)
        loadData()
    }

    private fun initCallback(savedInstanceState: Bundle?) {
        mViewModel?.jobDetailLiveData?.observe(this) { jobDetailBeanResource -> }
        mViewModel?.jobDetailInterestLiveData?.observe(this) { jobDetailInterestBeanResource -> }
        mViewModel?.jobStatusLiveData?.observe(this) { jobStatusBeanResource -> }
        mViewModel?.starJobLiveData?.observe(this) { resource -> }
        mViewModel?.unStarJobLiveData?.observe(this) { resumeDeliveryDeleteBeanResource -> }
        mViewModel?.applyJobRefreshResumeCheckLiveData?.observe(this) { resource -> }
        mViewModel?.applyJobIsBanLiveData?.observe(this) { resumeRemarkBeanResource -> }
        mViewModel?.applyJobLiveData?.observe(this) { applyJobBeanResource -> }
        mViewModel?.countTimeLiveData?.observe(this) { countDownBean -> }
        mViewModel?.infoContactLiveData?.observe(this) { infoContactBeanResource -> }
        mViewModel?.imUserIdLiveData?.observe(this) { imUserIdResource -> }
        mViewModel?.resumeLiveData?.observe(this) { resumeBeanResource -> }
        mViewModel?.bannerLiveData?.observe(this) { bannerBeanResource -> }
    }

    fun loadData() {}

    override fun onClick(v: View?) {}

    companion object {
        private const val TAG = "JobDetailActivity"

        const val REQUEST_JOB = 1
        const val REQUEST_ACCOUNT = 2
        const val REQUEST_RESUME = 3

        /**
         * Values for mGetResumeTarget: what to do once a resume has been chosen.
         */
        const val RESUME_TARGET_CHAT        = 1001  //投递简历目的：聊天
        const val RESUME_TARGET_APPLY_JOB   = 1002  //投递简历目的：投递职位

        const val ID = "id"
        const val PAGE_TYPE = "page_type"
        /**
         * Value of the PAGE_TYPE extra that selects the translucent map-page layout.
         */
        const val PAGE_TYPE_MAP_JOB = 1
    }
}
