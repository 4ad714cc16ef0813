/*
 * Builds the job-detail screen's reply handlers as OnCallback objects bound to one
 * JobDetailActivity. with(activity) lets each handler read and write that screen's fields, view
 * model and bindings directly. Star and apply replies set hasStar and hasApply and redraw through
 * the shared helpers showStar and showApplied. The resume, check and remark handlers each send a
 * further request toward chatting or applying, so mGetResumeTarget, mJobDetailBean and
 * mApplyJobCheckId must be set on the screen before their replies arrive. The similar-jobs handler
 * is what finally shows the job's layout.
 */
package com.zendetor.job.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.zendetor.job.R
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.ApplyJobBean
import com.zendetor.job.bean.BannerBean
import com.zendetor.job.bean.ImUserIdBean
import com.zendetor.job.bean.InfoContactBean
import com.zendetor.job.bean.JobDetailInterestBean
import com.zendetor.job.bean.JobDetailMarkBean
import com.zendetor.job.bean.ResumeBean
import com.zendetor.job.bean.ResumeDeliveryDeleteBean
import com.zendetor.job.bean.ResumeRemarkBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.utils.DialogUtils

// The job-detail screen's result handlers, beside jobDetailCallback (JobDetailCallback.kt).

/** 收藏 */
fun StarJobHandler(activity: JobDetailActivity) = with(activity) {
    object : BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<Any>() {
        override fun onSuccess(data: Any?) {
            hasStar = true
            showStar()
            ToastUtils.showShort("收藏成功")
        }
    }
}

/** 取消收藏 */
fun UnStarJobHandler(activity: JobDetailActivity) = with(activity) {
    object : BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<ResumeDeliveryDeleteBean>() {
        override fun onSuccess(data: ResumeDeliveryDeleteBean?) {
            hasStar = false
            showStar()
            ToastUtils.showShort("已取消收藏")
        }
    }
}

/** 职位的投递、收藏状态 */
fun JobStatusHandler(activity: JobDetailActivity) = with(activity) {
    object : BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<JobDetailMarkBean>() {
        override fun onSuccess(data: JobDetailMarkBean?) {
            // Only the mark whose id equals the shown job's id counts. Null data, no items or no
            // match return early and leave both flags and the views as they were. For items with
            // ids 7 and 9 and a job id of 9, the second item is used.
            val mark = data?.items?.firstOrNull { it.id == mJobDetailBean?.id } ?: return
            hasStar = mark.isHas_star
            hasApply = mark.isHas_apply
            showStar()
            // Buttons are only ever disabled here; a false apply flag leaves them as they are.
            if (hasApply) showApplied()
        }
    }
}

/** 简历：聊天或投递的下一步 */
fun ResumeHandler(activity: JobDetailActivity) = with(activity) {
    object : BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<ResumeBean>() {
        override fun onSuccess(data: ResumeBean?) {
            // mGetResumeTarget picks the next step, and any other value does nothing.
            // mJobDetailBean must be non-null here, or !! throws.
            when (mGetResumeTarget) {
                JobDetailActivity.RESUME_TARGET_CHAT -> mViewModel?.getImUserId(mJobDetailBean!!.id)
                JobDetailActivity.RESUME_TARGET_APPLY_JOB -> applyJobCheck(mJobDetailBean!!.id)
            }
        }
    }
}

/** 简历检查通过：取投递的默认备注 */
fun ResumeCheckHandler(activity: JobDetailActivity) = with(activity) {
    object : BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<Any>() {
        override fun onSuccess(data: Any?) {
            // The job id comes from mApplyJobCheckId, not from the reply.
            mViewModel?.applyJobIsBan(mApplyJobCheckId)
        }
    }
}

/** 默认备注：确认后投递 */
fun ResumeRemarkHandler(activity: JobDetailActivity) = with(activity) {
    object : BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<ResumeRemarkBean>() {
        override fun onSuccess(data: ResumeRemarkBean?) {
            // A missing remark becomes an empty string, both in the dialog and in the request.
            val remark = data?.remark ?: ""
            // applyJob is sent only when the user confirms, with the same remark the dialog
            // showed.
            setConfirmPopupView(DialogUtils.showMessage(activity, "投递简历", remark, "投递", "取消",
                OnConfirmListener { mViewModel?.applyJob(mApplyJobCheckId, remark) }))
        }
    }
}

/** 投递成功 */
fun ApplyJobHandler(activity: JobDetailActivity) = with(activity) {
    object : BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<ApplyJobBean>() {
        override fun onSuccess(data: ApplyJobBean?) {
            hasApply = true
            showApplied()
            ToastUtils.showShort("投递成功")
        }
    }
}

/** 隐私号：开始倒计时 */
fun InfoContactHandler(activity: JobDetailActivity) = with(activity) {
    object : BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<InfoContactBean>() {
        override fun onSuccess(data: InfoContactBean) {
            // The contact is kept on the screen before the countdown starts from its expire value.
            mPreInfoContactBean = data
            mViewModel?.countTime(data.expire)
        }
    }
}

/** 聊天对象的ImUserId */
fun ImUserIdHandler(activity: JobDetailActivity) = with(activity) {
    object : BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<ImUserIdBean>() {
        override fun onSuccess(data: ImUserIdBean) {
            // A null contact name shows as empty, and the confirm listener does nothing.
            setConfirmPopupView(DialogUtils.showMessage(activity, "聊一聊",
                "已为您接通${mJobDetailBean?.contact_name ?: ""}（聊天号 ${data.im_user_id}）", OnConfirmListener { }))
        }
    }
}

/** 职位轮播图：广告位36、37 */
fun BannerHandler(activity: JobDetailActivity) = with(activity) {
    object : BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<BannerBean>() {
        override fun onSuccess(data: BannerBean?) {
            // Each ad slot is filled on its own, so a missing list for one slot still lets the
            // other show.
            showAd(mFooterJobDetailBinding.ivAd36, data?.ads?.ad36)
            showAd(mFooterJobDetailBinding.ivAd37, data?.ads?.ad37)
        }
    }
}

/** 相似职位，然后显示职位 */
fun JobDetailInterestHandler(activity: JobDetailActivity, bundle: Bundle?) = with(activity) {
    object : BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<JobDetailInterestBean>() {
        override fun onSuccess(data: JobDetailInterestBean?) {
            showJobInfoLayout(bundle, data)
        }

        override fun onFailure(code: String, msg: String) {
            super.onFailure(code, msg)
            // On failure the default handling runs first, and the job is still shown, without
            // similar jobs.
            showJobInfoLayout(bundle, null)
        }
    }
}

private fun JobDetailActivity.showStar() {
    Glide.with(this).load(if (hasStar) R.drawable.collected else R.drawable.collect).into(binding.titleJobDetail.ivRight3)
}

private fun JobDetailActivity.showApplied() {
    // All three bottom buttons get the expired background and the applied text and are disabled,
    // so the job can't be applied to twice from this screen.
    for (button in listOf(binding.bottomJobDetail.btJobBottom, binding.bottomJobDetail.btJobBottomSend2, binding.bottomJobDetail.btJobBottomSend3)) {
        button.setBackgroundResource(R.drawable.shape_button_job_expired_bg)
        button.text = "已投递"
        button.isEnabled = false
    }
}

private fun JobDetailActivity.showAd(view: ImageView, ads: List<BannerBean.Ads.Ad>?) {
    // Only the first ad is used. With none, the view keeps its visibility and no click listener is
    // set.
    val ad = ads?.firstOrNull() ?: return
    view.visibility = View.VISIBLE
    Glide.with(this).load(ad.image).into(view)
    view.setOnClickListener { WebViewActivity.skipTo(this, ad.url, ad.title, true) }
}
