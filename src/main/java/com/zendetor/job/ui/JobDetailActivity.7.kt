package com.zendetor.job.ui

import android.annotation.SuppressLint
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.zendetor.job.R
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.JobDetailBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.databinding.HeaderJobDetail2Binding
import com.zendetor.job.databinding.HeaderJobDetail3Binding
import com.zendetor.job.databinding.HeaderJobDetailBinding
import com.zendetor.job.utils.DialogUtils

class JobDetailActivity : BaseActivity<MainViewModel, ActivityJobDetailBinding>()
{
    var mJobDetailBean : JobDetailBean?=null

    lateinit var mHeaderJobDetailBinding : HeaderJobDetailBinding
    lateinit var mHeaderJobDetail2Binding : HeaderJobDetail2Binding
    lateinit var mHeaderJobDetail3Binding : HeaderJobDetail3Binding
    /**
     * Decides whether onStarClick calls unStarJob or starJob.
     */
    var hasStar:Boolean = false
    // line count of the folded job description, assigned on construction
    private val FOLD_LINES: Int
    /**
     * Starts true, so the first tap on any toggle folds the text to FOLD_LINES. All three header
     * toggles share this one flag, so a toggle in one header flips the state seen by the others.
     */
    private var isOpen = true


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
        // Sharing before the job details load only shows a toast asking the user to wait.
        if (mJobDetailBean!=null)
        {
            // Title example: company "A", site name "B", job "C" gives "A正在B招聘【C】".
            val title = mJobDetailBean!!.company_name + "正在"+ SystemConst.config.name +"招聘【${mJobDetailBean!!.title}】"
            val desc = """
                岗位职责：
                ${mJobDetailBean!!.content}
                """.trimIndent()

            // A company without a logo gets an empty image url, so the popup still opens.
            val url = if (mJobDetailBean!!.company.logo==null){""}else{mJobDetailBean!!.company.logo.url}
            DialogUtils.showShareDetailPopup(activity, "", "${mJobDetailBean!!.id}", title,desc,url,false)
        }else{
            ToastUtils.showShort("请等待职位详情加载完毕")
        }
    }

    private fun onReportClick(activity: JobDetailActivity, btn:View)
    {

        // Like onReportClick2, this assumes mJobDetailBean has loaded, because the !! throws on
        // null.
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


    private fun onStarClick(activity: JobDetailActivity, btn:View)
    {
        if (isLogin())
        {
            // A logged-in company account may not save jobs. It gets the login prompt and returns
            // before any view-model call.
            if (isCompanyAccount())
            {
                showLogin("提示", "当前为企业账号，请登录个人账号")
                return
            }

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
        // When the text is shown in full, fold it and show the "view all" label with the down
        // arrow. Otherwise expand it and show "collapse" with the up arrow.
        if (isOpen)
        {
            mHeaderJobDetailBinding.tvJobContent.maxLines = FOLD_LINES
            mHeaderJobDetailBinding.tvJobContentAll.text = "查看全部"
                Glide.with(activity).load(R.drawable.job_content_down).into(mHeaderJobDetailBinding.ivJobContentAll)

            isOpen = false

        }
        else
        {
            // 99999 lines works as no limit for any realistic description.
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
        CompanyDetailActivity.skipTo(activity,  mJobDetailBean!!.company_id, -1)
    }

    /****
     * 点击公司
     */
    private fun onCompanyClick2(activity: JobDetailActivity, btn:View)
    {
        CompanyDetailActivity.skipTo(activity,  mJobDetailBean!!.company_id, -1)
    }

}
