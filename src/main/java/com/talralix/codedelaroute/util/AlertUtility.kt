/*
 * Builds dialogs from custom layouts inflated with the calling activity and shown in
 * CustomDialogStyle. Each method returns early for a null or finishing activity, fills the
 * inflated view, creates the AlertDialog from a builder, wires the button clicks to that dialog,
 * and then shows it. The two-button form and the callback form of showNeutralAlert pass the
 * created dialog to a NoticeDialogListener, so the caller decides when to dismiss it. The plain
 * neutral form dismisses itself.
 */
package com.talralix.codedelaroute.util

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.talralix.codedelaroute.R

object AlertUtility {
    fun showPositiveAndNegativeAlert(
        activity: Activity?,
        title: String?,
        positiveCallback: NoticeDialogListener,
        negativeCallback: NoticeDialogListener
    ) {
        // A finishing activity's window is going away, so no dialog is attached to it.
        if (activity == null || activity.isFinishing) return
        val customAlertDialogView =
            activity.layoutInflater.inflate(R.layout.custom_dialog_layout, null)
        val txtTitle = customAlertDialogView.findViewById<TextView>(R.id.txt_dialog_body)
        txtTitle.text = title
        val btnConfirm = customAlertDialogView.findViewById<Button>(R.id.btn_dialog_confirm)
        val btnCancel = customAlertDialogView.findViewById<Button>(R.id.btn_dialog_cancel)

        val builder =
            AlertDialog.Builder(activity, R.style.CustomDialogStyle).setCancelable(false)
                .setView(customAlertDialogView)
        val dialog = builder.create()
        // The listeners are set after create() because they capture the dialog. Neither listener
        // dismisses it, so each callback must do that itself. Because of setCancelable(false), the
        // back key can't close it either.
        btnConfirm.setOnClickListener { positiveCallback.onButtonClick(dialog) }
        btnCancel.setOnClickListener { negativeCallback.onButtonClick(dialog) }
        dialog.show()
    }
    /**
     * Single-button alert: the negative button is hidden, and the positive one shows textButton
     * centered and dismisses the dialog when clicked. Because of setCancelable(false), only that
     * button can close it.
     */
    fun showNeutralAlert(activity: Activity?,
                         title: String?,
                         message: String,
                         textButton: String
    ) {
        if (activity == null || activity.isFinishing) return
        val customAlertDialogView =
            activity.layoutInflater.inflate(R.layout.custom_alert_dialog, null)

        customAlertDialogView.findViewById<TextView>(R.id.positive_btn_custom_alert).visibility = View.VISIBLE
        customAlertDialogView.findViewById<TextView>(R.id.negative_btn_custom_alert).visibility = View.GONE
        customAlertDialogView.findViewById<TextView>(R.id.message_custom_alert).text = message
        customAlertDialogView.findViewById<TextView>(R.id.positive_btn_custom_alert).text = textButton
        customAlertDialogView.findViewById<TextView>(R.id.positive_btn_custom_alert).textAlignment = View.TEXT_ALIGNMENT_CENTER

        // A null or empty title sets the title view to GONE, so it takes no space in the layout.
        if (title!= null && title.isNotEmpty()){
            customAlertDialogView.findViewById<TextView>(R.id.title_custom_alert).visibility = View.VISIBLE
            customAlertDialogView.findViewById<TextView>(R.id.title_custom_alert).text = title
        }
        else{
            customAlertDialogView.findViewById<TextView>(R.id.title_custom_alert).visibility = View.GONE
        }
        val builder =
            AlertDialog.Builder(activity, R.style.CustomDialogStyle).setCancelable(false)
                .setView(customAlertDialogView)
        val dialog = builder.create()

        customAlertDialogView.findViewById<TextView>(R.id.positive_btn_custom_alert).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Uses the same layout as the other showNeutralAlert, but the button hands the dialog to
     * buttonCallBack instead of dismissing it. The back key can cancel this dialog because of
     * setCancelable(true).
     */
    fun showNeutralAlert(activity: Activity?, title: String?, message: String, textButton: String, buttonCallBack: NoticeDialogListener, isBlocking: Boolean) {
        if (activity == null || activity.isFinishing) return
        val customAlertDialogView =
            activity.layoutInflater.inflate(R.layout.custom_alert_dialog, null)

        customAlertDialogView.findViewById<TextView>(R.id.positive_btn_custom_alert).visibility = View.VISIBLE
        customAlertDialogView.findViewById<TextView>(R.id.negative_btn_custom_alert).visibility = View.GONE
        customAlertDialogView.findViewById<TextView>(R.id.message_custom_alert).text = message
        customAlertDialogView.findViewById<TextView>(R.id.positive_btn_custom_alert).text = textButton
        customAlertDialogView.findViewById<TextView>(R.id.positive_btn_custom_alert).textAlignment = View.TEXT_ALIGNMENT_CENTER

        if (title != null && title.isNotEmpty()){
            customAlertDialogView.findViewById<TextView>(R.id.title_custom_alert).visibility = View.VISIBLE
            customAlertDialogView.findViewById<TextView>(R.id.title_custom_alert).text = title
        }
        else
        {
            customAlertDialogView.findViewById<TextView>(R.id.title_custom_alert).visibility = View.GONE

        }
        val builder =
            AlertDialog.Builder(activity, R.style.CustomDialogStyle).setCancelable(true).setView(customAlertDialogView)
        val dialog = builder.create()

        customAlertDialogView.findViewById<TextView>(R.id.positive_btn_custom_alert).setOnClickListener { buttonCallBack.onButtonClick(dialog) }
        // isBlocking is passed straight through: true lets a touch outside the dialog close it,
        // and false keeps it open.
        dialog.setCanceledOnTouchOutside(isBlocking)
        dialog.show()
    }
}
