package com.zendetor.job.ui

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
import android.widget.TextView
import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.ToastUtils
import com.zendetor.job.R
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.CodeValueBean
import com.zendetor.job.bean.JobDetailBean
import com.zendetor.job.bean.JobDetailInterestBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.databinding.HeaderJobDetail2Binding
import com.zendetor.job.databinding.HeaderJobDetail3Binding
import com.zendetor.job.databinding.HeaderJobDetailBinding
import com.zendetor.job.utils.click.ClickUtils

class JobDetailActivity : BaseActivity<MainViewModel, ActivityJobDetailBinding>() {

    //职位ID
    private var mId = 0

    //样式
    var mStyle = 1

    //跳转类型
    var mPageType = 1

    //职位详情Bean
    var mJobDetailBean: JobDetailBean? = null


    lateinit var mHeaderJobDetailBinding: HeaderJobDetailBinding
    lateinit var mHeaderJobDetail2Binding: HeaderJobDetail2Binding
    lateinit var mHeaderJobDetail3Binding: HeaderJobDetail3Binding
    private var mInterestAdapter: BinderAdapter? = null
    override fun loadData() {
        // An id of 0 means no valid job id was given, so the page toasts and closes instead of
        // requesting details.
        if (mId != 0) {
            showLoading("")
            mViewModel?.getJobDetail("1", mId)

            //页面类型为1时不加载广告
            if (mPageType != 1) {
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
        return data1.value
    }

    /**
     * 样式3中打开职位地址地图
     */
    private fun openJobMap(lng: LatLng?) {
        // mJobDetailBean must already be loaded; each !! throws if it is still null.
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

    fun showJobInfoLayout(savedInstanceState: Bundle?, data: JobDetailInterestBean?) {
        // Any mStyle other than 1 to 3 shows no job layout.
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
        // A single !! here means a missing bean throws at once rather than partway through
        // building the string.
        val mJobDetailBean = mJobDetailBean!!
        var res = SystemConst.getResumeRegionName(mJobDetailBean.region)
        mJobDetailBean.trading_area?.let {
            if (it.name != null) {
                res += "·${it.name}"
            }
        }
        //工作经验
        val workYearsValue = mJobDetailBean.work_years_value
        if (!TextUtils.isEmpty(workYearsValue)) {
            // A bare "不限" would not say what is unrestricted, so it gets a "经验" label. Other
            // values are appended as they are.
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
        // Example: region "A", trading area "B", work years "不限", edu "本科" gives "A·B·经验不限·本科".
        // Empty parts are skipped with their separator.
        return res
    }

    /**
     * 获取拼接的公司规模企业性质
     */
    fun getCompanyInfo(): String {
        // Missing company data becomes "", so the result is "" when both scale and nature are
        // absent.
        val scale: String = mJobDetailBean?.company?.scale_value ?: ""
        val nature = mJobDetailBean?.company?.subarea?.name?:""
        var res = ""
        if (TextUtils.isEmpty(scale)) {
            if (!TextUtils.isEmpty(nature)) {
                res = nature
            }
        } else {
            // "·" is added only when both parts exist. Scale "S" with nature "N" gives "S·N", and
            // scale alone gives "S".
            res = if (!TextUtils.isEmpty(nature)) {
                "$scale·$nature"
            } else {
                scale
            }
        }
        return res
    }

    private fun setAlert(tv: TextView) {
        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append("求职过程中请勿缴纳费用，保持谨慎，防止诈骗。如有不实，请立即举报！")
        //操作
        val clickableSpan_delete: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Reporting requires a login; guests get the login prompt instead of the report
                // page.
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

            override fun updateDrawState(p: TextPaint) {
                p.isUnderlineText = false
                p.color = resources.getColor(R.color.color_F39B13)
            }
        }
        // Offsets 27 to 33 cover the last six characters of the alert text (the report prompt and
        // the final "！"); 33 is the full string length. Editing the text means updating both
        // offsets, and an end past the length makes setSpan throw.
        stringBuilder.setSpan(clickableSpan_delete, 27, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan, so the
        // report prompt would not respond.
        tv.movementMethod = LinkMovementMethod.getInstance()
        // A fully transparent highlight stops the tapped span from flashing a background colour.
        tv.highlightColor = Color.parseColor("#00FFFFFF")
        tv.text = stringBuilder
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun setListener() {
        binding!!.titleJobDetail.ivLeft.setOnClickListener { finish() }
        // All three header bindings are used whatever mStyle is, so each must be initialised
        // before setListener runs.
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
        // If the adapter is still null here, interest items never get a click listener.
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

}
