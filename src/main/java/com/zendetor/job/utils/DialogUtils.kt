package com.zendetor.job.utils

import android.app.Activity
import android.content.Context
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.CodeValueBean
import com.zendetor.job.bean.ReleaseEvent
import com.zendetor.job.bean.TopJobPreBean
import com.zendetor.job.widget.popup.SingleSelectPopup

/** The chosen top: its type ("1" whole site, "2" its category) and days. */
fun interface OnTopSelectListener {
    fun onSelect(type: String, days: String)
}

/** The app's dialogs. */
object DialogUtils {

    /** A message with one confirm button. */
    fun showMessage(context: Context, title: String, msg: String, onConfirm: OnConfirmListener): ConfirmPopupView =
        showMessage(context, title, msg, "确定", onConfirm)

    fun showMessage(context: Context, title: String, msg: String, confirm: String, onConfirm: OnConfirmListener): ConfirmPopupView =
        show(context, title, msg, confirm, "", onConfirm, null, true)

    /** A question with confirm and cancel buttons. */
    fun showMessage(context: Context, title: String, msg: String, confirm: String, cancel: String,
                    onConfirm: OnConfirmListener): ConfirmPopupView =
        show(context, title, msg, confirm, cancel, onConfirm, null, false)

    fun showMessage(context: Context, title: String, msg: String, confirm: String, cancel: String,
                    onConfirm: OnConfirmListener, onCancel: OnCancelListener): ConfirmPopupView =
        show(context, title, msg, confirm, cancel, onConfirm, onCancel, false)

    private fun show(context: Context, title: String, msg: String, confirm: String, cancel: String,
                     onConfirm: OnConfirmListener, onCancel: OnCancelListener?, hideCancel: Boolean): ConfirmPopupView {
        val popup = XPopup.Builder(context).dismissOnTouchOutside(false)
            .borderRadius(DensityUtil.dp2px(context, 8f).toFloat())
            .asConfirm(title, msg, cancel, confirm, onConfirm, onCancel, hideCancel)
        popup.show()
        return popup
    }

    /** A list at the bottom to pick one of the items' values; selected is the current one (-1: none). */
    fun showCustomSingleSelectPopup(activity: Activity, title: String, items: List<CodeValueBean>, selected: Int,
                                    onSelect: SingleSelectPopup.OnSelectListener) {
        XPopup.Builder(activity).asCustom(SingleSelectPopup(activity, title, items.map { it.value }, selected, onSelect)).show()
    }

    /**
     * The tops a job can have, with their prices (8 tenths for a VIP); the chosen one goes to onSelect.
     * Given pre, tells instead what the top cost (pre.isDone, and the job lists reload) or would cost.
     */
    @JvmOverloads
    fun showTopCompanyPopup(activity: Activity, jobId: String, title: String, isVip: Boolean,
                            onSelect: OnTopSelectListener?, pre: TopJobPreBean? = null) {
        val money = SystemConst.getEbTextName()
        if (pre != null) {
            showMessage(activity, "置顶", if (pre.isDone) "「$title」已置顶${pre.days}天，消耗${pre.price}$money，余额${pre.e_money}$money"
                else "职位审核通过后才能置顶。置顶${pre.days}天需${pre.price}$money，当前余额${pre.e_money}$money", OnConfirmListener {})
            if (pre.isDone) LiveEventBus.get(ReleaseEvent::class.java).post(ReleaseEvent())
            return
        }
        val options = ArrayList<CodeValueBean>()
        for (type in 1..2) for (days in intArrayOf(1, 3, 7)) {
            val price = days * (if (type == 1) 20 else 10) * (if (isVip) 8 else 10) / 10
            options.add(CodeValueBean("$type,$days", (if (type == 1) "全站置顶 " else "分类置顶 ") + "${days}天 · $price$money"))
        }
        showCustomSingleSelectPopup(activity, if (isVip) "置顶「$title」（会员8折）" else "置顶「$title」", options, -1) {
            val choice = options[it].code.split(",")
            onSelect?.onSelect(choice[0], choice[1])
        }
    }
}
