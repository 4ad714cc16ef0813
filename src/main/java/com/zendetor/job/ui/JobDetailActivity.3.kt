package com.zendetor.job.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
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
import com.zendetor.job.R
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.JobDetailBean
import com.zendetor.job.bean.JobDetailInterestBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.databinding.HeaderJobDetailBinding
import com.zendetor.job.databinding.InfoWindowJobDetailBinding
import com.zendetor.job.utils.CompanyWidthUtils
import com.zendetor.job.utils.DensityUtil
import com.zendetor.job.utils.FormatDateUtils
import com.zendetor.job.utils.ImgUtils
import com.zendetor.job.utils.MyThemeUtils

class JobDetailActivity : BaseActivity<MainViewModel, ActivityJobDetailBinding>() {
    private val FOLD_LINES: Int
    private var mInterestAdapter: BinderAdapter? = null
    lateinit var mHeaderJobDetailBinding: HeaderJobDetailBinding
    private var mMapView: MapView? = null
    private var mAMap: AMap? = null
    private var mUiSettings: UiSettings? = null
    var mJobDetailBean: JobDetailBean? = null
    var mPageType:Int = 0

    private fun showStyle1(savedInstanceState: Bundle?,it: JobDetailInterestBean? ) {
        // With no job bean, the method shows a toast and returns without touching any view.
        if (mJobDetailBean == null){
            ToastUtils.showShort("职位信息加载出错，请尝试重新打开")
            return
        }
        binding.bottomJobDetail.style1.visibility = View.VISIBLE
        binding.bottomJobDetail.stlye2.visibility = View.GONE
        binding.bottomJobDetail.stlye3.visibility = View.GONE
        // An expired job hides the title actions and the call and chat entries and disables the
        // apply button. When mPageType is 1, the bottom chat entry is left as it is in both
        // branches.
        if (FormatDateUtils.isExpire(mJobDetailBean?.expired_at)) {
            binding.titleJobDetail.ivRight1.visibility = View.GONE
            binding.titleJobDetail.ivRight2.visibility = View.GONE
            binding.titleJobDetail.ivRight3.visibility = View.GONE
            mHeaderJobDetailBinding.ivJobRecruiterCall.visibility = View.INVISIBLE
            mHeaderJobDetailBinding.ivJobRecruiterChat.visibility = View.INVISIBLE
            binding.bottomJobDetail.cslDial.visibility = View.GONE
            if (mPageType != 1) binding.bottomJobDetail.cslChat.visibility = View.GONE
            binding.bottomJobDetail.btJobBottom.setBackground(resources.getDrawable(R.drawable.shape_button_job_expired_bg))
            binding.bottomJobDetail.btJobBottom.setText("职位已过期")
            binding.bottomJobDetail.btJobBottom.isEnabled = false
        } else {
            // The application status is requested only for a logged-in user viewing a job that has
            // not expired.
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
            if (mPageType != 1) binding.bottomJobDetail.cslChat.visibility = View.VISIBLE
            binding.bottomJobDetail.btJobBottom.setBackground(resources.getDrawable(R.drawable.shape_button_job_bg))
            binding.bottomJobDetail.btJobBottom.setText("申请职位")
            binding.bottomJobDetail.btJobBottom.isEnabled = true
        }
        mHeaderJobDetailBinding.tvJobName.text = mJobDetailBean!!.title
        mHeaderJobDetailBinding.tvJobSalary.text = mJobDetailBean!!.salary_display
        // The trading area name is appended after a "·" only when both the area and its name are
        // present.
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
            // The value "不限" gets a prefix so it reads as an experience requirement, for example
            // "经验不限". Any other value is shown as is.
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
        // The same logoUrl is used again below for the company logo.
        var logoUrl = if (mJobDetailBean!!.company.logo != null) mJobDetailBean!!.company.logo.url else ""
        ImgUtils.loadCircle(context, logoUrl, mHeaderJobDetailBinding.ivJobRecruiterAvatar)
        mHeaderJobDetailBinding.tvJobRecruiterName.text = mJobDetailBean!!.contact_name
        var short_name = mJobDetailBean!!.company.short_name
        if (TextUtils.isEmpty(short_name)) {
            short_name = mJobDetailBean!!.company_name
        }
        mHeaderJobDetailBinding.tvJobRecruiterCompany.text = short_name
        // These views are only made visible here. When welfare_value is null they keep their
        // existing visibility.
        if (mJobDetailBean!!.welfare_value != null) {
            mHeaderJobDetailBinding.jobLine2.visibility = View.VISIBLE
            mHeaderJobDetailBinding.tvJobWelfareTitle.visibility = View.VISIBLE
            mHeaderJobDetailBinding.lvWelfare.visibility = View.VISIBLE
            mHeaderJobDetailBinding.lvWelfare.setLabels(SystemConst.getWelfare(mJobDetailBean!!.welfare_value)) { _, _, data -> data.value }
        }
        mHeaderJobDetailBinding.tvJobContent.text = mJobDetailBean!!.content
        mHeaderJobDetailBinding.tvJobContent.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // lineCount is only valid after layout, which is why this runs in a global layout
                // callback. Text longer than FOLD_LINES is cut to FOLD_LINES and the expand views
                // are shown; shorter text hides them.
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
                // The listener removes itself after the first layout pass, so setting maxLines and
                // showing the expand views does not make it run again on every later layout.
                mHeaderJobDetailBinding.tvJobContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // The map replaces the text address only when the check flag is off and the location holds
        // at least two entries; location[0] is passed as longitude and location[1] as latitude,
        // since LatLng takes latitude first.
        if (!SystemConst.isCheckFlag() && mJobDetailBean!!.addressInfo != null && mJobDetailBean!!.addressInfo.location != null && mJobDetailBean!!.addressInfo.location.size > 1) {
            mHeaderJobDetailBinding.tvJobAddressTitle.visibility = View.GONE
            mHeaderJobDetailBinding.ivJobLoc.visibility = View.GONE
            mHeaderJobDetailBinding.tvJobAddress.visibility = View.GONE
            mHeaderJobDetailBinding.mapView.visibility = View.VISIBLE
            mMapView = mHeaderJobDetailBinding.mapView
            // The MapView must receive onCreate with the saved state before its map is read.
            mMapView?.onCreate(savedInstanceState)
            // An AMap obtained on an earlier call is reused rather than fetched again.
            if (mAMap == null) {
                mAMap = mMapView?.map
            }
            mUiSettings = mAMap?.uiSettings
            mUiSettings?.setLogoBottomMargin(-60)
            mUiSettings?.isZoomControlsEnabled = false // 去除右下角缩放控件
            mUiSettings?.setAllGesturesEnabled(false) //禁用手势
            val ll =
                LatLng(mJobDetailBean!!.addressInfo.location[1], mJobDetailBean!!.addressInfo.location[0])
            mAMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    ll,
                    14f
                )
            )
            // The screen point is given in pixels, so dp values are converted to keep the marker's
            // position the same across screen densities.
            mAMap?.setPointToCenter(
                DensityUtil.dp2px(context,167.5f),
                DensityUtil.dp2px(context,90f)
            )
            mAMap?.setInfoWindowAdapter(object : AMap.InfoWindowAdapter {
                override fun getInfoWindow(marker: Marker): View {
                    val inflate = InfoWindowJobDetailBinding.inflate(layoutInflater)
                    inflate.tvInfoAddress.text = marker.snippet
                    return inflate.root
                }

                override fun getInfoContents(marker: Marker): View? {
                    TODO("Not yet implemented")
                }
            })
            mAMap?.addMarker(
                MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_loc))
                    .position(ll).title(mJobDetailBean!!.company_name)
                    .snippet(mJobDetailBean!!.addressInfo.display_address)
            )?.showInfoWindow()
            // All gestures are disabled, so a tap is the only map interaction. It opens
            // MapActivity with latitude before longitude, the same index order as the camera
            // position.
            mAMap?.setOnMapClickListener { latLng ->
                MapActivity.skipTo(
                    this@JobDetailActivity,
                    mJobDetailBean!!.getId(),
                    mJobDetailBean!!.getCompany_id().toInt(),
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
            // When there is no addressInfo or display_address, the plain address field is used
            // instead.
            mHeaderJobDetailBinding.tvJobAddress.text =
                mJobDetailBean?.addressInfo?.display_address ?: mJobDetailBean?.address
        }
        Glide.with(context).load(logoUrl)
            .placeholder(R.drawable.avatat_default_company).into(mHeaderJobDetailBinding.ivJobCompanyLogo)
        mHeaderJobDetailBinding.tvJobCompanyName.text = mJobDetailBean!!.company_name
        mHeaderJobDetailBinding.service.cslService.visibility =
            if (mJobDetailBean!!.company.is_service==1) View.VISIBLE else View.GONE
        // Only non-service companies can show the auth badge, so it and the service badge never
        // both appear.
        mHeaderJobDetailBinding.auth.cslAuth.visibility =
            if (mJobDetailBean!!.company.is_service == 0 && mJobDetailBean!!.company.isIs_vip()) View.VISIBLE else View.GONE
        var labels = mJobDetailBean!!.company.labels
        if (!TextUtils.isEmpty(labels)) {
            // After converting the labels, the code checks them again because the converted result
            // may itself be empty.
            labels = SystemConst.getLabel(labels)
        }
        if (TextUtils.isEmpty(labels)) {
            mHeaderJobDetailBinding.company.cslCompany.visibility = View.GONE
        }else{
            mHeaderJobDetailBinding.company.tvLabel.text = labels
            mHeaderJobDetailBinding.company.cslCompany.visibility = View.VISIBLE
        }
        // This has to run after the service, auth and label rows get their visibility, because the
        // width limit depends on which of them are visible.
        mHeaderJobDetailBinding.tvJobCompanyName.maxWidth = CompanyWidthUtils.getJobMaxWidth(
            context,
            118,
            mHeaderJobDetailBinding.service.cslService.visibility == View.VISIBLE,
            mHeaderJobDetailBinding.auth.cslAuth.visibility == View.VISIBLE,
            mHeaderJobDetailBinding.company.cslCompany.visibility == View.VISIBLE,
            mHeaderJobDetailBinding.company.root.width)
        val scale_value = mJobDetailBean!!.company.scale_value
        // For example, scale "A" and subarea "B" give "A·B". Either one alone is shown by itself,
        // and when both are empty the text is "".
        val name = mJobDetailBean!!.company?.subarea?.name ?:""
        var str = ""
        if (TextUtils.isEmpty(scale_value)) {
            if (!TextUtils.isEmpty(name)) {
                str = name
            }
        } else {
            str = if (!TextUtils.isEmpty(name)) {
                "$scale_value·$name"
            } else {
                scale_value!!
            }
        }
        mHeaderJobDetailBinding.tvJobCompanyInfo.text = str
        // The header becomes visible only after all its fields are filled in.
        mHeaderJobDetailBinding.root.visibility = View.VISIBLE
        // A null interest result leaves the section unchanged. An empty list hides the title and
        // makes the divider INVISIBLE, which keeps its space.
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

}
