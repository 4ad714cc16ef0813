/*
 * Collects the app's dialogs. The showMessage overloads all go through the private show, which
 * builds an XPopup confirm that a touch outside cannot dismiss. showPicDialog builds a plain
 * Dialog in code. The top popup either offers priced top options through the single-select list or
 * reports a top that is done or waiting. The share waits for the site host, and the privacy-call
 * dialog is kept in one field so each countdown tick updates the same popup until it ends.
 */
package com.zendetor.job.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.zendetor.job.bean.CompanyInterviewListBean
import com.zendetor.job.widget.popup.InterviewDetailsPopupView
import com.zendetor.job.widget.popup.JobsMenuPopupViewListener
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.CodeValueBean
import com.zendetor.job.bean.CountDownBean
import com.zendetor.job.bean.InfoContactBean
import com.zendetor.job.bean.ReleaseEvent
import com.zendetor.job.bean.TopJobPreBean
import com.zendetor.job.utils.http.HttpUtils
import com.zendetor.job.widget.popup.SingleSelectPopup

/** The chosen top: its type ("1" whole site, "2" its category) and days. */
fun interface OnTopSelectListener {
    /**
     * Both type and days arrive as strings split from the chosen option's code, for example "1"
     * and "7".
     */
    fun onSelect(type: String, days: String)
}

/** The app's dialogs. */
object DialogUtils {

    /** A question with 确定 and 取消, which only closes it. */
    fun showMessage(context: Context, title: String, msg: String, onConfirm: OnConfirmListener): ConfirmPopupView =
        showMessage(context, title, msg, "确定", "取消", onConfirm)

    /**
     * This is a one-button dialog: the cancel text is empty and the cancel button is hidden, so
     * confirm is the only way out.
     */
    fun showMessage(context: Context, title: String, msg: String, confirm: String, onConfirm: OnConfirmListener): ConfirmPopupView =
        show(context, title, msg, confirm, "", onConfirm, null, true)

    /** A question with confirm and cancel buttons. */
    fun showMessage(context: Context, title: String, msg: String, confirm: String, cancel: String,
                    onConfirm: OnConfirmListener): ConfirmPopupView =
        show(context, title, msg, confirm, cancel, onConfirm, null, false)

    fun showMessage(context: Context, title: String, msg: String, confirm: String, cancel: String,
                    onConfirm: OnConfirmListener, onCancel: OnCancelListener?): ConfirmPopupView =
        show(context, title, msg, confirm, cancel, onConfirm, onCancel, false)

    /** A picture, a title, a text and one button, which closes the dialog and then acts. */
    fun showPicDialog(context: Context, @DrawableRes pic: Int, title: String, content: String, button: String,
                      onClick: View.OnClickListener): Dialog {
        val dialog = Dialog(context)
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER
        box.setPadding(DensityUtil.dp2px(context, 20f), DensityUtil.dp2px(context, 20f), DensityUtil.dp2px(context, 20f), DensityUtil.dp2px(context, 20f))
        box.setBackgroundColor(Color.WHITE)
        box.addView(ImageView(context).apply { setImageResource(pic) })
        box.addView(TextView(context).apply { text = title; textSize = 16f; setTextColor(0xFF222222.toInt()) })
        if (content.isNotEmpty()) box.addView(TextView(context).apply { text = content })
        box.addView(Button(context).apply {
            text = button
            // The dialog is dismissed before onClick runs, whatever onClick then does.
            setOnClickListener { dialog.dismiss(); onClick.onClick(it) }
        })
        dialog.setContentView(box)
        dialog.show()
        return dialog
    }

    /**
     * XPopup's asConfirm takes the cancel text before the confirm text, hence the order of
     * arguments here. hideCancel hides the cancel button.
     */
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
        // The popup gets only the values, so the index it reports must be mapped back to items by
        // the caller, as showTopCompanyPopup does.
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
        // When pre is set, the picker is skipped. A finished top shows its days, cost and balance,
        // and posts a ReleaseEvent so listeners reload. Otherwise the message explains that
        // topping waits for review and quotes the price.
        if (pre != null) {
            showMessage(activity, "置顶", if (pre.isDone) "已置顶${pre.days}天，消耗${pre.price}$money，余额${pre.e_money}$money"
                else "职位审核通过后才能置顶。置顶${pre.days}天需${pre.price}$money，当前余额${pre.e_money}$money", "确定", OnConfirmListener {})
            if (pre.isDone) LiveEventBus.get(ReleaseEvent::class.java).post(ReleaseEvent())
            return
        }
        val options = ArrayList<CodeValueBean>()
        // This builds six options in order: whole site for 1, 3 and 7 days, then category for 1, 3
        // and 7 days. Each code is "type,days" so it can be split again after the pick.
        for (type in 1..2) for (days in intArrayOf(1, 3, 7)) {
            // The day rate is 20 for the whole site and 10 for a category, times days, then times
            // 8 over 10 for a VIP, in integer math. A VIP's 7-day whole-site top is 7*20*8/10 =
            // 112, and a 3-day category top is 3*10*8/10 = 24.
            val price = days * (if (type == 1) 20 else 10) * (if (isVip) 8 else 10) / 10
            options.add(CodeValueBean("$type,$days", (if (type == 1) "全站置顶 " else "分类置顶 ") + "${days}天 · $price$money"))
        }
        showCustomSingleSelectPopup(activity, if (isVip) "置顶「$title」（会员8折）" else "置顶「$title」", options, -1) {
            // it is the picked index into options, so the code splits back into type and days; for
            // example, "2,7" gives "2" and "7".
            val choice = options[it].code.split(",")
            onSelect?.onSelect(choice[0], choice[1])
        }
    }

    /** The details of an interview invitation, with its answers. */
    fun showInterviewDetailsPopup(context: Context, bean: CompanyInterviewListBean.InterviewBean, listener: JobsMenuPopupViewListener) {
        XPopup.Builder(context).asCustom(InterviewDetailsPopupView(context, bean, listener)).show()
    }

    /** Shares a job (its title, content and link on the site) through the phone's share sheet. */
    fun showShareDetailPopup(activity: BaseActivity<*, *>, companyId: String?, id: String, title: String, content: String?,
                             cover: String?, flag: Boolean) {
        // The share waits for the site host from HttpUtils; a null host ends it with a toast
        // instead.
        HttpUtils.getSiteHost { _, host ->
            if (host == null) {
                ToastUtils.showShort("分享失败，请稍后重试")
                return@getSiteHost
            }
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, "$title\n${content ?: ""}\nhttps://$host/job/$id")
            activity.startActivity(Intent.createChooser(send, "分享到"))
        }
    }

    /**
     * Holds the one privacy-call popup on screen, or null when none is shown. The field lives in
     * the object, so it persists from one tick's call to the next.
     */
    private var privacyCallPopup: PrivacyCallPopup? = null

    /** The privacy number of a job and the time left to call it; one dialog, updated on each tick. */
    fun showJobDetailPrivacyCallDialog(activity: Activity, info: InfoContactBean, countDown: CountDownBean) {
        var popup = privacyCallPopup
        // A new popup is made only when none exists or the contact object differs, compared by
        // reference. Any old popup is dismissed first.
        if (popup == null || popup.info !== info) {
            popup?.dismiss()
            // A countdown that is already over never opens a new popup.
            if (countDown.isCompleted) return
            popup = PrivacyCallPopup(activity, info)
            privacyCallPopup = popup
            XPopup.Builder(activity).asCustom(popup).show()
        }
        // While counting, the text asks for a call within the time left. At the end it shows the
        // countdown's own message, then the popup is dismissed and the field cleared, so the next
        // call starts fresh.
        popup.tvCount.text = if (countDown.isCompleted) countDown.msg else "请在${countDown.msg}内拨打"
        if (countDown.isCompleted) {
            popup.dismiss()
            privacyCallPopup = null
        }
    }
}

/** Shows a privacy number with its countdown and dials it on a tap. */
class PrivacyCallPopup(context: Context, val info: InfoContactBean) : CenterPopupView(context) {
    /**
     * Created along with the popup, so showJobDetailPrivacyCallDialog can set its text on every
     * tick, including right after show.
     */
    val tvCount = TextView(context)

    /**
     * Builds the content in code: the number, the countdown text and a dial button that opens the
     * dialer with the number. The padding values here are raw pixels, not dp.
     */
    override fun onCreate() {
        setBackgroundColor(Color.WHITE)
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER
        box.setPadding(60, 48, 60, 36)
        val number = TextView(context)
        number.text = "隐私号：${info.mobile}"
        number.textSize = 18f
        number.setTextColor(Color.BLACK)
        box.addView(number)
        box.addView(tvCount)
        val call = TextView(context)
        call.text = "拨打"
        call.textSize = 16f
        call.setPadding(40, 30, 40, 10)
        call.setTextColor(XPopup.getPrimaryColor())
        call.setOnClickListener { CallPhoneUtils.callDict(context, info.mobile) }
        box.addView(call)
        addView(box)
    }
}
