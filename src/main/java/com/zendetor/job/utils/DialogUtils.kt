package com.zendetor.job.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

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
            setOnClickListener { dialog.dismiss(); onClick.onClick(it) }
        })
        dialog.setContentView(box)
        dialog.show()
        return dialog
    }

    private fun show(context: Context, title: String, msg: String, confirm: String, cancel: String,
                     onConfirm: OnConfirmListener, onCancel: OnCancelListener?, hideCancel: Boolean): ConfirmPopupView {
        val popup = XPopup.Builder(context).dismissOnTouchOutside(false)
            .borderRadius(DensityUtil.dp2px(context, 8f).toFloat())
            .asConfirm(title, msg, cancel, confirm, onConfirm, onCancel, hideCancel)
        popup.show()
        return popup
    }
}
