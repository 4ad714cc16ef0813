package com.zendetor.job.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.zendetor.job.R
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.BaseFragment
import com.zendetor.job.bean.JobDetailBean
import com.zendetor.job.bean.JobDetailInterestBean
import com.zendetor.job.databinding.ActivityJobDetailBinding

// This file shows part of the JobDetailActivity class: its click and list listeners,
// the call, chat and send actions, the map lifecycle handling, and the companion helpers
// that open this screen. Members used here but declared elsewhere in the class:
//   var mViewModel: MainViewModel?
//   fun isLogin(): Boolean
//   fun isCompanyAccount(): Boolean
//   fun showLogin(title: String, message: String)
//   fun removeFromSuperview(view: View)
//   fun skipIntentForResult(target: Class<*>, bundle: Bundle, requestCode: Int)
class JobDetailActivity : BaseActivity<MainViewModel, ActivityJobDetailBinding>() {
    private var mInterestAdapter: BinderAdapter? = null
    internal var mApplyJobCheckId = 0
    internal var mJobDetailBean: JobDetailBean? = null
    internal var mGetResumeTarget = 0
    internal var hasApply = false

    override fun setListener() {
        mInterestAdapter?.setOnItemClickListener { _, _, position ->
            val item = mInterestAdapter?.getItem(position) as? JobDetailInterestBean.Items
            // Resolves to the BaseActivity overload, opening another detail screen with request
            // code 1. A click on an item that is not an Items opens id 0.
            skipTo(this, item?.id ?: 0, 1)
        }
    }

    internal fun applyJobCheck(id: Int) {
        // The id is stored before the check is requested, so the result can refer back to it.
        mApplyJobCheckId = id
        mViewModel?.applyJobRefreshResumeCheck()
    }

    fun call() {
        if (isLogin()) {
            if (isCompanyAccount()) {
                showLogin("提示", "当前为企业账号，请登录个人账号")
                return
            }
            // Requires mJobDetailBean to be loaded, or the !! throws.
            mViewModel?.getInfoContact(mJobDetailBean!!.id)
        } else {
            showLogin("提示", "请先登录后再进行此操作")
        }
    }

    fun chat() {
        if (isLogin()) {
            if (isCompanyAccount()) {
                showLogin("提示", "当前为企业账号，请登录个人账号")
                return
            }
            // Records which action asked for the resume, so the result can be routed: chat sets
            // 1001 and send sets 1002.
            mGetResumeTarget = 1001
            mViewModel?.getResume()
        } else {
            showLogin("提示", "请先登录后再进行此操作")
        }
    }

    fun send() {
        if (isLogin()) {
            if (isCompanyAccount()) {
                showLogin("提示", "当前为企业账号，请登录个人账号")
                return
            }
            // Once applied, send does nothing and shows no message.
            if (hasApply.not()) {
                mGetResumeTarget = 1002
                mViewModel?.getResume()
            }
        } else {
            showLogin("提示", "请先登录后再进行此操作")
        }
    }

    private var mMapView: MapView? = null
    private var mAMap: AMap? = null

    override fun onDestroy() {
        super.onDestroy()
        try {
            mMapView?.let {
                // Puts the map back into R.id.container before its own onDestroy, then detaches it
                // again. Any exception during teardown is ignored so destruction still finishes.
                removeFromSuperview(it)
                findViewById<ViewGroup>(R.id.container).addView(it)
                it.onDestroy()
                removeFromSuperview(it)
                mAMap?.clear()
                mAMap = null
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // MapView must receive the host's resume, pause and save calls.
        mMapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView?.onSaveInstanceState(outState)
    }

    companion object {
        fun skipTo(fragment: BaseFragment<*, *>, id: Int, requestCode: Int) {
            val bundle = Bundle()
            bundle.putInt("id", id)
            fragment.skipIntentForResult(JobDetailActivity::class.java, bundle, requestCode)
        }

        fun skipTo(activity: BaseActivity<*, *>, id: Int, requestCode: Int) {
            val bundle = Bundle()
            bundle.putInt("id", id)
            activity.skipIntentForResult(JobDetailActivity::class.java, bundle, requestCode)
        }

        fun skipToMapJob(activity: BaseActivity<*, *>, id: Int, requestCode: Int) {
            val bundle = Bundle()
            bundle.putInt("id", id)
            // Adds page_type 1 to the plain skipTo extras.
            bundle.putInt("page_type", 1)
            activity.skipIntentForResult(JobDetailActivity::class.java, bundle, requestCode)
        }

        @JvmStatic
        fun skipTo(context: Context, id: Int) {
            val bundle = Bundle()
            bundle.putInt("id", id)
            val intent = Intent(context, JobDetailActivity::class.java)
            // Needed when the context is not an Activity. No result comes back on this path.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
