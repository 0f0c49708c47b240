package com.draratia.peaceofmind.sharedlibrary.utils

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog

import com.draratia.peaceofmind.sharedlibrary.R
import com.draratia.peaceofmind.sharedlibrary.login.FirebaseUIManager
import com.firebase.ui.auth.IdpResponse

object LoginHelper {

    /**
     * Show an alert about incomplete login.
     *
     * @param appLogger the app logger
     * @param activity pass in the main fragments activity so we can show alerts
     * @param firebaseUIManager to be used to rety calling login
     * @param idpResponse see if we can get a reponse about what went wrong in the login
     */
    fun showRetryAlert(appLogger: AppLogger, activity: Activity, firebaseUIManager: FirebaseUIManager,
                       idpResponse: IdpResponse?,
                       callback: ActivityResultLauncher<Intent>) {
        appLogger.d(LOG_TAG, "Show login retry dialog, activity %s", this)
        // Showing a dialog on a finishing or destroyed activity can fail, so bail out first.
        if (activity.isFinishingOrDestroyed()) {
            appLogger.w(LOG_TAG, "Trying to show alert when activity is going away")
            return
        }

        // If no response provide a default message
        val mainMessage: String
        // A null response means no result came back, so use the generic message.
        if (idpResponse==null) {
            appLogger.i(LOG_TAG, "Sign in failed, no response from the Server")
            mainMessage = activity.applicationContext.getString(R.string.login_failed_with_no_response)
        }
        else{
            appLogger.i(LOG_TAG, "Sign in failed, with error: ${idpResponse.error}")
            mainMessage = activity.applicationContext.getString(R.string.login_failed_with_response)
        }

        // The dialog is not cancelable, so back presses and outside taps do nothing. Only the
        // negative button reaches the cancel listener.
        val builder = AlertDialog.Builder(activity)
            .setTitle(R.string.login_error_title)
            .setMessage(mainMessage + "\n\n" + activity.applicationContext.getString(R.string.login_have_to_log_in))
            .setPositiveButton(R.string.login_have_to_log_positive,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        appLogger.v(LOG_TAG, "Positive button clicked, activity:%1\$s", this)
                        // dismiss() fires only the dismiss listener and not the cancel listener,
                        // so the activity stays open while login is relaunched.
                        dialog.dismiss()
                        // Let them try logging again
                        firebaseUIManager.login(callback)
                    }
                })
            .setNegativeButton(R.string.login_have_to_log_negative) { dialog, _ ->
                appLogger.v(LOG_TAG, "Negative button clicked")
                // cancel() triggers the cancel listener, which finishes the activity.
                dialog.cancel()
            }
            .setOnCancelListener {
                appLogger.v(LOG_TAG, "Dialog canceled, finish main activity")
                // Canceling finishes the activity
                activity.finish()
            }
            .setOnDismissListener {
                appLogger.v(LOG_TAG, "Dialog dismissed")
            }
            .setCancelable(false)
            .setIcon(android.R.drawable.ic_dialog_alert)
        builder.show()
    }

}
