/*
 * Builds the response handler used when JobDetailActivity loads job details. On success it stores
 * the bean and dismisses the loading indicator, then either shows the info layout or asks the view
 * model for interest data. A failure closes the activity, while an error only dismisses loading
 * and leaves the screen open.
 */
package com.zendetor.job.ui

import android.os.Bundle
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.JobDetailBean
import com.zendetor.job.databinding.ActivityJobDetailBinding

fun JobDetailActivity.jobDetailCallback(
    savedInstanceState: Bundle?
): BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<JobDetailBean> {
    // Captures the receiver so that the anonymous object's overrides reach the activity rather
    // than the callback object itself.
    val activity = this
    return object : BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<JobDetailBean>() {
        override fun onSuccess(data: JobDetailBean) {
            // Stored before branching because the category id read below comes from this field,
            // not from data.
            activity.mJobDetailBean = data
            activity.cancelLoading()
            // PAGE_TYPE_MAP_JOB shows the layout at once; other types request interest data when a
            // category id exists, and the layout is not shown here then.
            if (activity.mPageType == JobDetailActivity.PAGE_TYPE_MAP_JOB) {
                activity.showJobInfoLayout(savedInstanceState, null)
            } else {
                val categoryId = activity.mJobDetailBean?.info_category?.id
                if (categoryId != null) {
                    activity.mViewModel?.getJobDetailInterest(categoryId)
                } else {
                    activity.showJobInfoLayout(savedInstanceState, null)
                }
            }
        }

        override fun onFailure(code: String, msg: String) {
            super.onFailure(code, msg)
            activity.cancelLoading()
            activity.finish()
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            activity.cancelLoading()
        }

    }
}
