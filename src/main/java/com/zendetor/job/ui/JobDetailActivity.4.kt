package com.zendetor.job.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.zendetor.job.R
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.CodeValueBean
import com.zendetor.job.bean.JobDetailBean
import com.zendetor.job.bean.JobDetailInterestBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.databinding.HeaderJobDetail2Binding
import com.zendetor.job.utils.CompanyWidthUtils
import com.zendetor.job.utils.FormatDateUtils
import com.zendetor.job.utils.MyThemeUtils

class JobDetailActivity: BaseActivity<MainViewModel,ActivityJobDetailBinding>() {
    lateinit var mHeaderJobDetail2Binding: HeaderJobDetail2Binding

    private var mInterestAdapter: BinderAdapter? = null
    var mJobDetailBean: JobDetailBean? = null

    //职位描述折叠时显示的行数
    private val FOLD_LINES: Int

    /**
     * Fills the style-2 header and bottom bar from mJobDetailBean. With no bean it only shows a
     * toast and returns. A null data leaves the interest list and its title untouched.
     */
    private fun showStyle2(savedInstanceState: Bundle?, data: JobDetailInterestBean?) {
        if (mJobDetailBean == null) {
            ToastUtils.showShort("职位信息加载出错，请尝试重新打开")
            return
        }

        binding.bottomJobDetail.style1.visibility = View.GONE
        binding.bottomJobDetail.stlye2.visibility = View.VISIBLE
        binding.bottomJobDetail.stlye3.visibility = View.GONE
        // An expired job hides share, report, collect, chat and dial, and turns the send button
        // into a disabled "expired" button. Otherwise all of these are restored, so the same views
        // work for either state.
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
                // Job status is requested only for a logged-in user and only for jobs that have
                // not expired.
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
        mHeaderJobDetail2Binding.tvJobInfo.text = getRegion()
        var logo = ""
        // Any null in the company, logo or url chain leaves logo empty, and Glide then shows the
        // company placeholder.
        if (mJobDetailBean != null && mJobDetailBean!!.company != null && mJobDetailBean!!.company.logo != null
            && mJobDetailBean!!.company.logo.url != null
        ) {
            logo = mJobDetailBean!!.company.logo.url
        }
        Glide.with(getContext()).load(logo).placeholder(R.drawable.avatat_default_company)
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
        // Labels go through SystemConst.getLabel only when non-empty. An empty value stays empty
        // and hides the label badge.
        labels = if (TextUtils.isEmpty(labels)) labels else SystemConst.getLabel(labels)
        if (TextUtils.isEmpty(labels)) {
            mHeaderJobDetail2Binding.company.cslCompany.visibility = View.GONE
        } else {
            mHeaderJobDetail2Binding.company.tvLabel.text = labels
            mHeaderJobDetail2Binding.company.cslCompany.visibility = View.VISIBLE
        }
        // This reads the three badge visibilities set above, so it must run after them.
        mHeaderJobDetail2Binding.tvJobCompanyName.maxWidth = CompanyWidthUtils.getJobMaxWidth(
            getContext(),
            134,
            mHeaderJobDetail2Binding.service.cslService.visibility == View.VISIBLE,
            mHeaderJobDetail2Binding.auth.cslAuth.visibility == View.VISIBLE,
            mHeaderJobDetail2Binding.company.cslCompany.visibility == View.VISIBLE,
            mHeaderJobDetail2Binding.company.root.width
        )
        mHeaderJobDetail2Binding.tvJobCompanyInfo.text = getCompanyInfo()
        // A null welfare_value leaves lvWelfare's visibility as it already was.
        if (mJobDetailBean!!.welfare_value != null) {
            mHeaderJobDetail2Binding.lvWelfare.visibility = View.VISIBLE
            mHeaderJobDetail2Binding.lvWelfare.setLabels<CodeValueBean>(
                SystemConst.getWelfare(
                    mJobDetailBean!!.welfare_value
                )
            ) { view, i, data1 -> data1.value }
        }
        mHeaderJobDetail2Binding.tvJobContent.text = mJobDetailBean!!.content
        // lineCount is only known after layout, so folding waits for the first global layout pass.
        mHeaderJobDetail2Binding.tvJobContent.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Text longer than FOLD_LINES is clamped, and the "show all" text and icon are
                    // shown in theme colour.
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
                    // The listener is removed after its first call, so the fold check runs once
                    // per showStyle2 call.
                    mHeaderJobDetail2Binding.tvJobContent.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                }
            })

        //精确地址
        mHeaderJobDetail2Binding.tvJobAddress.text =
            if (mJobDetailBean?.addressInfo?.display_address != null) mJobDetailBean?.addressInfo?.display_address else mJobDetailBean!!.address

        mHeaderJobDetail2Binding.tvJobAlertTitle.text =
            SystemConst.getConfig().name + "提醒："
        setAlert(mHeaderJobDetail2Binding.tvJobAlert)
        // The header is shown only after every field has been filled.
        mHeaderJobDetail2Binding.root.visibility = View.VISIBLE
        if (data != null) {
            if (data.items.size == 0) {
                mHeaderJobDetail2Binding.tvJobInterestTitle.visibility = View.GONE
                // jobLine6 keeps its space with INVISIBLE, while jobLine7 collapses with GONE.
                mHeaderJobDetail2Binding.jobLine6.visibility = View.INVISIBLE
                mHeaderJobDetail2Binding.jobLine7.visibility = View.GONE
            } else {
                // If mInterestAdapter is null, the items are not shown but the title still becomes
                // visible.
                mInterestAdapter?.setList(data.items)
                mHeaderJobDetail2Binding.tvJobInterestTitle.visibility = View.VISIBLE
            }
        }
    }
}
