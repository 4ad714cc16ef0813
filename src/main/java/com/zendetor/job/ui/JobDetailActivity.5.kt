package com.zendetor.job.ui

import android.content.Intent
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
import com.zendetor.job.databinding.HeaderJobDetail3Binding
import com.zendetor.job.databinding.InfoWindowJobDetailBinding
import com.zendetor.job.utils.CompanyWidthUtils
import com.zendetor.job.utils.DensityUtil
import com.zendetor.job.utils.FormatDateUtils
import com.zendetor.job.utils.MyThemeUtils

class JobDetailActivity : BaseActivity<MainViewModel, ActivityJobDetailBinding>() {
    /** 内容描述折叠行数，超过时折叠 */
    private val FOLD_LINES: Int

    private lateinit var mHeaderJobDetail3Binding: HeaderJobDetail3Binding

    var mJobDetailBean: JobDetailBean? = null

    /** 兴趣职位适配器 */
    private var mInterestAdapter: BinderAdapter? = null
    private var mUiSettings: UiSettings? = null
    private var mAMap: AMap? = null
    private var mMapView: MapView? = null

    /** 样式3：填充职位详情头部、地图和相似职位，并设置底部栏 */
    private fun showStyle3(savedInstanceState: Bundle?,data: JobDetailInterestBean?) {
        // Without a bean nothing is filled in, and the user is asked to reopen the page.
        if (mJobDetailBean == null) {
            ToastUtils.showShort("职位信息加载出错，请尝试重新打开")
            return
        }
        //设置不同类型显示
        with(binding!!) {
            bottomJobDetail.style1.visibility = View.GONE
            bottomJobDetail.stlye2.visibility = View.GONE
            bottomJobDetail.stlye3.visibility = View.VISIBLE

            // An expired job hides share, report, collect, chat and dial, and disables the send
            // button. The non-expired branch restores all of these, so either state can follow the
            // other.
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
                    // Job status is requested only for logged-in users and only for jobs that have
                    // not expired.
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
            mHeaderJobDetail3Binding.tvJobInfo.text = region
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
            var tvLabel: CharSequence? = mJobDetailBean!!.company.labels
            if (!TextUtils.isEmpty(mJobDetailBean!!.company.labels)) {
                tvLabel = SystemConst.getLabel(mJobDetailBean!!.company.labels)
            }
            // Labels that are empty either before or after conversion hide the company label
            // block.
            if (TextUtils.isEmpty(tvLabel)) {
                mHeaderJobDetail3Binding.company.cslCompany.visibility = View.GONE
            } else {
                mHeaderJobDetail3Binding.company.tvLabel.text = tvLabel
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

            mHeaderJobDetail3Binding.tvJobCompanyInfo.text = companyInfo

            //内容描述
            mHeaderJobDetail3Binding.tvJobContent.text = mJobDetailBean!!.content
            // lineCount is only valid once the text has been laid out, so the fold check waits for
            // the first global layout instead of running right after setting the text.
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
                    // The listener removes itself after its first run, so folding is decided once
                    // per call. Later layout passes, including the one caused by setting maxLines,
                    // do not re-check it.
                    mHeaderJobDetail3Binding.tvJobContent.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                }
            })

            //联系方式
            mHeaderJobDetail3Binding.tvJobAddress.text = mJobDetailBean?.addressInfo?.display_address
                ?: mJobDetailBean!!.address

            //地图，含有经纬度数据时显示
            if (!SystemConst.isCheckFlag() && mJobDetailBean!!.addressInfo != null && mJobDetailBean!!.addressInfo.location != null && mJobDetailBean!!.addressInfo.location.size > 1) {
                mHeaderJobDetail3Binding.mapView.visibility = View.VISIBLE
                mMapView = mHeaderJobDetail3Binding.mapView
                // The MapView's onCreate has to receive the activity's saved state before the map
                // is read from it.
                mMapView?.onCreate(savedInstanceState)

                // An AMap from an earlier call is reused rather than fetched again.
                if (mAMap == null) {
                    mAMap = mMapView?.map
                }
                mUiSettings = mAMap?.uiSettings
                mUiSettings?.setLogoBottomMargin(-60)
                mUiSettings?.isZoomControlsEnabled = false
                // With every gesture disabled, the map stays fixed on the job location, and a tap
                // goes only to the click listener below.
                mUiSettings?.setAllGesturesEnabled(false)
                // location 中经度在前，纬度在后；LatLng 为纬度在前，lat:纬度, lng:经度
                val lat = mJobDetailBean!!.addressInfo.location[1].toDouble()
                val lng = mJobDetailBean!!.addressInfo.location[0].toDouble()
                val argLng = LatLng(lat, lng)
                mAMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(argLng, 14f))
                //将地图中心点设置为指定的屏幕坐标
                mAMap?.setPointToCenter(
                    DensityUtil.dp2px(context, (157.5).toFloat()),
                    DensityUtil.dp2px(context, (90).toFloat())
                )
                // The custom info window shows only the marker's snippet, which is set to
                // display_address below. The title is not shown in it.
                mAMap?.setInfoWindowAdapter(object : AMap.InfoWindowAdapter {
                    override fun getInfoWindow(marker: Marker): View {
                        val infoWindowBinding = InfoWindowJobDetailBinding.inflate(layoutInflater)
                        infoWindowBinding.tvInfoAddress.text = marker.snippet
                        return infoWindowBinding.root
                    }

                    override fun getInfoContents(p0: Marker?): View? {
                        TODO("Not yet implemented")
                    }
                })
                val options =
                    MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_loc))
                        .position(argLng)
                        .title(mJobDetailBean!!.company_name)
                        .snippet(mJobDetailBean!!.addressInfo.display_address)
                val marker = mAMap?.addMarker(options)
                // The info window opens straight away, without waiting for a tap on the marker.
                marker?.showInfoWindow()
                //地图可点击
                mAMap?.setOnMapClickListener { v: LatLng? ->
                    val intent = Intent(context, JobMapActivity::class.java)
                    val bundle = Bundle()
                    // The bean is wrapped in a Bundle under "data", and that Bundle is put under
                    // the same key. The receiver has to unwrap both levels.
                    bundle.putSerializable("data", mJobDetailBean)
                    intent.putExtra("data", bundle)
                    startActivity(intent)
                }
            } else {
                mHeaderJobDetail3Binding.mapView.visibility = View.GONE
            }

            //提示
            mHeaderJobDetail3Binding.tvJobAlertTitle.text = (SystemConst.getConfig().name + "提醒：")
            val tvJobAlert = mHeaderJobDetail3Binding.tvJobAlert
            setAlert(tvJobAlert)

            //头部显示
            mHeaderJobDetail3Binding.root.visibility = View.VISIBLE

            binding.footerJobLine.visibility = View.GONE

            //相似职位
            if (data != null) {
                // An empty list hides the title and the divider. A null data leaves the
                // similar-jobs section as it was.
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
}
