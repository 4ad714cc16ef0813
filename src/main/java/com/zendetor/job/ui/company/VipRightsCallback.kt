/*
 * Fills the VIP rights screen from a CompanyRightsBean response. The header views get the plan
 * name and the expiry with remaining days, and a label/value list is rebuilt and handed to the
 * adapter. The activity's mCodeValueBeans is shared state that is reset on every success, and one
 * row reads the cached company bean from SystemConst instead of the response. Only onSuccess is
 * overridden, so failures and errors take the base callback's behaviour.
 */
package com.zendetor.job.ui.company

import android.text.TextUtils
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.CodeValueBean
import com.zendetor.job.bean.CompanyRightsBean
import com.zendetor.job.databinding.ActivityVipRightsBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.utils.FormatDateUtils

fun VipRightsActivity.vipRightsCallback(): BaseActivity<MainViewModel, ActivityVipRightsBinding>.OnCallback<CompanyRightsBean> =
    object : BaseActivity<MainViewModel, ActivityVipRightsBinding>.OnCallback<CompanyRightsBean>() {
    override fun onSuccess(data: CompanyRightsBean) {
        binding!!.tvVipRightsName.setText(data.getMeal_name())
        binding!!.tvVipRightsTime.setText(
            "到期时间 " + FormatDateUtils.formatExpireTime(data.getVip_expired_at()) + " · 剩余天数" + data.getRemain_days() + "天"
        )
        // Cleared first so that a repeated response replaces the rows instead of appending a
        // second set.
        mCodeValueBeans.clear()
        mCodeValueBeans.add(CodeValueBean("", ""))
        mCodeValueBeans.add(CodeValueBean("会员到期时间", data.getVip_expired_at()))
        mCodeValueBeans.add(CodeValueBean("套餐每日发布/刷新数", data.create_update_count.toString()))
        mCodeValueBeans.add(CodeValueBean("今日剩余发布/刷新数", data.surplus_create_update_count.toString()))
        mCodeValueBeans.add(CodeValueBean(String.format("剩余%s", SystemConst.getEbTextName()), data.e_money.toString()))
        mCodeValueBeans.add(CodeValueBean("剩余简历夹", data.view_resumes.toString()))
        mCodeValueBeans.add(CodeValueBean("剩余短信", data.sms_count.toString()))
        mCodeValueBeans.add(CodeValueBean("套餐每日下载简历数", data.max_download_num.toString()))
        mCodeValueBeans.add(CodeValueBean("今日剩余下载简历数", data.surplus_download_num.toString()))
        val companyBean = SystemConst.getCompanyBean()
        // Remaining pauses are clamped at zero: has_stop_num 5 and stop_num 2 give 3, while 2 and
        // 5 would give -3 and show 0.
        var stopNum =
            if (companyBean.has_stop_num - companyBean.stop_num > 0) companyBean.has_stop_num - companyBean.stop_num else 0
        mCodeValueBeans.add(CodeValueBean("会员可暂停次数", stopNum.toString()))
        mCodeValueBeans.add(CodeValueBean("最长有效期至", data.vip_max_time))
        mCodeValueBeans.add(CodeValueBean("招聘会券", data.fair_ticket.toString()))
        // A null or empty site_list shows the fixed label 不限 instead of a blank value.
        mCodeValueBeans.add(
            CodeValueBean(
                "职位发布区域",
                if (TextUtils.isEmpty(data.site_list)) "不限" else data.site_list
            )
        )
        mBinderAdapter!!.setList(mCodeValueBeans)
    }

}
