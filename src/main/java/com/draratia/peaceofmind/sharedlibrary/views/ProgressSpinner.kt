/*
 * Shows one non-cancelable progress dialog with a message over an activity and dismisses it later,
 * holding the dialog in a single field whose nullness drives isShowing. Each show call first hides
 * any held dialog, then builds the dialog directly when already on the main looper or hands the
 * work to onUiThread otherwise; hiding goes through onUiThread and clears the field.
 */
package com.draratia.peaceofmind.sharedlibrary.views

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.TextView
import com.draratia.peaceofmind.sharedlibrary.R
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProgressSpinner : KoinComponent {
    private val appLogger: AppLogger by inject()

    private var dialog: AlertDialog? = null
    val isShowing: Boolean
        get() = dialog != null

    fun showProgressSpinner(activity: Activity, stringId: Int) {
        val message = activity.getString(stringId)
        showProgressSpinner(activity, message)
    }

    fun showProgressSpinner(activity: Activity, message: String) {
        appLogger.d(LOG_TAG, "showProgressSpinner")
        if (dialog != null) {
            hideProgressSpinner()
        }
        // Dialog views must be created on the main thread, so calls from other threads are
        // rerouted.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            onUiThread { popUpDialog(activity, message) }
        } else {
            popUpDialog(activity, message)
        }
    }

    private fun popUpDialog(context: Context, message: String) {
        showAlertDialog(context, message)
    }

    fun hideProgressSpinner() {
        appLogger.d(LOG_TAG, "hideProgressSpinner")
        if (isShowing) {
            onUiThread { hideAlertDialog() }
        }
    }

    private fun hideAlertDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
            dialog = null
        }
    }

    private fun showAlertDialog(context: Context, message: String) {
        // When a dialog is still held, no new one is built and only its message changes below.
        if (dialog == null) {
            val builder = AlertDialog.Builder(context)
            builder.setView(R.layout.progress_bar_layout)
            // Back presses and outside taps cannot dismiss it; only hideProgressSpinner can.
            builder.setCancelable(false)
            dialog = builder.create()
            val window = dialog?.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.show()
        }
        // Looked up after show(), since the layout passed to setView is inflated only then.
        dialog?.findViewById<TextView>(R.id.progress_loading_msg)?.text = message
    }

}
