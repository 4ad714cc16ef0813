package com.zendetor.job.ui

import android.os.Bundle
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.Resource
import com.zendetor.job.bean.ApplyJobBean
import com.zendetor.job.bean.BannerBean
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
import com.zendetor.job.utils.DialogUtils

class JobDetailActivity : BaseActivity<MainViewModel, ActivityJobDetailBinding>() {

    /**
     * Contact info used by the countdown ticks. Null means there is no number to call yet, so the
     * dialog is not shown.
     */
    private var mPreInfoContactBean: InfoContactBean? = null

    /**
     * These extensions run inside the class scope, so they can read private state such as
     * mPreInfoContactBean. Being private, they can only be called from this class.
     */
    private companion object {

        /**
         * Block body, so any value the handler returns is thrown away and this always returns
         * Unit. onResourceLoaded instead returns what the handler gives back.
         */
        private fun JobDetailActivity.onResourceUpdated(resource: Resource<Any>) {
            resource.handler(
                ResourceUpdatedHandler(this)
            )
        }

        private fun JobDetailActivity.onResourceLoaded(resource: Resource<Any>) =
            resource.handler(
                ResourceLoadedHandler(this)
            )

        /** 职位轮播图 */
        private fun JobDetailActivity.onBannerChanged(bannerBeanResource: Resource<BannerBean>) =
            bannerBeanResource.handler(BannerHandler(this))

        /** 职位详细介绍 */
        private fun JobDetailActivity.onCompanyChanged(jobDetailBeanResource: Resource<JobDetailBean>, bundle: Bundle?) =
            jobDetailBeanResource.handler(JobDetailBeanHandler(this, bundle))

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

        private fun JobDetailActivity.onInfoContactChanged(infoContactBeanResource: Resource<InfoContactBean>) =
            infoContactBeanResource.handler(InfoContactHandler(this))

        /** 有联系方式时弹出隐私通话对话框 */
        private fun JobDetailActivity.onCountDownTick(countDownBean: CountDownBean) {
            // Ticks that arrive before any contact info has been stored show nothing. Once it is
            // set, every tick opens the privacy-call dialog again with the new countdown values.
            val preInfoContactBean = mPreInfoContactBean ?: return
            DialogUtils.showJobDetailPrivacyCallDialog(this, preInfoContactBean, countDownBean)
        }

        /** 聊天ImUserId */
        private fun JobDetailActivity.onImUserIdChanged(imUserIdResource: Resource<ImUserIdBean>) =
            imUserIdResource.handler(ImUserIdHandler(this))

        /** 简历 */
        private fun JobDetailActivity.onResumeChanged(resumeBeanResource: Resource<ResumeBean>) =
            resumeBeanResource.handler(ResumeHandler(this))

        /** 收藏/取消收藏 */
        private fun JobDetailActivity.onJobDetailInterestChanged(jobDetailInterestBeanResource: Resource<JobDetailInterestBean>, bundle: Bundle?) =
            jobDetailInterestBeanResource.handler(
                JobDetailInterestHandler(
                    this,
                    bundle
                )
            )

        /**
         * 删除投递简历 回调
         */
        private fun JobDetailActivity.onResumeDeliveryDeleteChanged(resumeDeliveryDeleteBeanResource: Resource<ResumeDeliveryDeleteBean>) =
            resumeDeliveryDeleteBeanResource.handler(
                ResumeDeliveryDeleteHandler(
                    this@onResumeDeliveryDeleteChanged,
                )
            )

    }

}
