/*
 * Shows a dialog asking the user to open the system notification settings for this app, and builds
 * the intent that opens them. The dialog's do-not-ask-again checkbox writes to AppPreferences each
 * time it is toggled. The next call to showNotificationsDialog reads that flag and returns early
 * without showing anything. AppPreferences and AppLogger come from Koin by lazy injection, so they
 * are resolved on first use.
 */
package com.draratia.peaceofmind.caregiver_v2.utils

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.CheckBox
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object UIHelper : KoinComponent {
    private val appPreferences: AppPreferences by inject()
    private val appLogger: AppLogger by inject()

    fun showNotificationsDialog(context: Context, message: String) {
        if (appPreferences.getNotificationEnabledDoNotAskAgain()) {
            appLogger.i(LOG_TAG, "Don't showing notifications disabled dialog, don't ask again is checked")
            return
        }
        // Setup custom dialog base for alert dialog to add the checkbox
        val checkBoxView = View.inflate(context, R.layout.check_box_layout, null)
        val checkBox =
            checkBoxView.findViewById<View>(R.id.checkbox_do_not_ask_again) as CheckBox
        // The flag is saved on every toggle, whichever button is pressed afterwards, so a checked
        // box suppresses later dialogs even after Yes.
        checkBox.setOnCheckedChangeListener { _, isChecked -> appPreferences.saveNotificationEnabledDoNotAskAgain(isChecked) }
        // show the dialog
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.notification_dialog_title)
        builder.setMessage(message)
        // Back or an outside tap will not close it; the user must pick Yes or No.
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.app_text_yes) { _, _ ->
            goToNotificationSettings(context)
        }
        builder.setNegativeButton(R.string.app_text_no) { dialog, _ ->
                dialog.dismiss()
            }
        builder.setView(checkBoxView)
        builder.show()
    }

    fun goToNotificationSettings(context: Context) {
        val intent = Intent()
        // On O and later this opens the app notification screen with NEW_TASK. On N_MR1 it opens
        // the app details screen with a package URI. On N it opens the notification screen with
        // package and uid extras. Below N no action is set, and the intent is started as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", context.packageName, null)
            intent.putExtra("app_package", context.packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        }
        context.startActivity(intent)
    }
 }
