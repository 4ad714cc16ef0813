/*
 * Shows one company, chosen by the int extra "id", with its details on top and its open jobs in a
 * list below. initData wires the list adapter and two LiveData observers before loadData asks the
 * view model for the details and for the jobs of the same id, so both replies land in handlers
 * that are already listening. A failed detail load closes the screen, and a tapped job opens
 * JobDetailActivity for a result. Callers start it through skipTo, either from a BaseActivity for
 * a result or from any Context.
 */
package com.zendetor.job.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.zendetor.job.R
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.adapter.JobDetailInterestBinder
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.CompanyBean
import com.zendetor.job.bean.JobDetailInterestBean
import com.zendetor.job.databinding.ActivityCompanyDetailBinding

/** A company's page: its info and its open jobs. */
class CompanyDetailActivity : BaseActivity<MainViewModel, ActivityCompanyDetailBinding>() {

    /**
     * Company id from the intent; it is 0 when the extra is absent, and loadData sends it as
     * given.
     */
    private var mId = 0
    private val mAdapter = BinderAdapter()

    override fun getViewBinding() = ActivityCompanyDetailBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        mId = intent.getIntExtra(ID, 0)
        binding.title.tvTitle.text = "公司主页"
        mAdapter.addItemBinder(JobDetailInterestBean.Items::class.java, JobDetailInterestBinder())
        binding.rl.layoutManager = LinearLayoutManager(this)
        binding.rl.adapter = mAdapter
        mViewModel.companyDetailLiveData.observe(this) {
            it.handler(object : OnCallback<CompanyBean>() {
                override fun onSuccess(data: CompanyBean) {
                    binding.tvName.text = data.name
                    // Joins only the non-null parts with "·". A scale of "100-499" with no subarea
                    // gives "100-499", both parts give the scale, then "·", then the subarea name,
                    // and neither gives an empty text.
                    binding.tvInfo.text = listOfNotNull(data.scale_value, data.subarea?.name).joinToString("·")
                    binding.tvAddress.text = data.address
                    binding.tvIntro.text = data.intro
                    Glide.with(this@CompanyDetailActivity).load(data.logo?.url)
                        .placeholder(R.drawable.avatat_default_company).into(binding.ivLogo)
                }

                override fun onFailure(code: String, msg: String) {
                    super.onFailure(code, msg)
                    // After the default failure handling the screen closes, since there is no
                    // company to show.
                    finish()
                }
            })
        }
        mViewModel.companyJobsLiveData.observe(this) {
            it.handler(object : OnCallback<JobDetailInterestBean>() {
                override fun onSuccess(data: JobDetailInterestBean) {
                    // The reply replaces the whole list, and no further pages are requested from
                    // this screen.
                    mAdapter.setList(data.items)
                }
            })
        }
        loadData()
    }

    override fun setListener() {
        binding.title.ivLeft.setOnClickListener { finish() }
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position) as JobDetailInterestBean.Items
            JobDetailActivity.skipTo(this, item.id, JobDetailActivity.REQUEST_JOB)
        }
    }

    override fun loadData() {
        mViewModel.getCompanyDetail(mId)
        mViewModel.getCompanyJobs(mId)
    }

    companion object {
        private const val ID = "id"

        fun skipTo(activity: BaseActivity<*, *>, companyId: Int, requestCode: Int) {
            val bundle = Bundle()
            bundle.putInt(ID, companyId)
            activity.skipIntentForResult(CompanyDetailActivity::class.java, bundle, requestCode)
        }

        @JvmStatic
        fun skipTo(context: Context, companyId: Int) {
            val intent = Intent(context, CompanyDetailActivity::class.java).putExtra(ID, companyId)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so
            // the flag is set only in that case.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}
