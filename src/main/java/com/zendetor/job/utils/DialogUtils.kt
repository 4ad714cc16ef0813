package com.zendetor.job.utils

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.zendetor.job.bean.CompanyInterviewListBean
import com.zendetor.job.widget.popup.InterviewDetailsPopupView
import com.zendetor.job.widget.popup.JobsMenuPopupViewListener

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

    /** The details of an interview invitation, with its answers. */
    fun showInterviewDetailsPopup(context: Context, bean: CompanyInterviewListBean.InterviewBean, listener: JobsMenuPopupViewListener) {
        XPopup.Builder(context).asCustom(InterviewDetailsPopupView(context, bean, listener)).show()
    }
}
