/*
 * A base FrameLayout for detail panels that gives subclasses shared analytics logging, a holder
 * for a historic message and importance level, and helpers to dial or text the patient. Calling
 * and texting both read the patient number from AppPreferences, and when it is null or blank a
 * dialog asks for it, saves it, then resumes the same action through the isSMS flag. The analytics
 * methods are open, so subclasses can change what each action logs.
 */
package com.draratia.peaceofmind.caregiver_v2.viewDetail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageBase
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.PMAnalyticsHelper
import com.draratia.peaceofmind.sharedlibrary.utils.UIEventType
import com.draratia.peaceofmind.sharedlibrary.utils.makeToast

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class BaseDetailsView(
    contextParam: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(contextParam, attrs, defStyleAttr), KoinComponent {

    /**
     * Stays null until setLifecycleOwner is called by the host.
     */
    protected var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Resolved lazily by Koin on first access, not at construction.
     */
    private val appLogger: AppLogger by inject()
    private val pmAnalyticsHelper: PMAnalyticsHelper by inject()
    /**
     * Defaults to Normal; subclasses may assign it, and getMessageImportance is open to override.
     */
    protected var mMessageImportance: Importance = Importance.Normal

    open fun getMessageImportance (): Importance {
        return mMessageImportance
    }

    /**
     * Public and nullable; it can be assigned directly or through setHistoricMessage, and null
     * means no message is held.
     */
    var mHistoricMessage: CaregiverDataMessageBase? = null

    open fun panelAnalyticReport(panelName: String) {
            pmAnalyticsHelper.logUIEvent(UIEventType.Event, "$panelName opened")
    }

    open fun setHistoricMessage(message: CaregiverDataMessageBase?) {
            mHistoricMessage = message
    }

    open fun callAnalyticReport() {
            pmAnalyticsHelper.logUIEvent(UIEventType.Click, "Call to patient")
    }

    open fun sendMessageAnalyticReport() {
            pmAnalyticsHelper.logUIEvent(UIEventType.Click, "Message to patient")
    }

    fun setLifecycleOwner(viewLifecycleOwner: LifecycleOwner) {
            mLifecycleOwner = viewLifecycleOwner
    }



    // Used by child view to share common phone logic
    protected fun callThePatient() {
        val prefs = AppPreferences(context)

        // isNullOrBlank sends null, empty and whitespace-only numbers to the prompt.
        if (!prefs.getPatientPhoneNumber().isNullOrBlank()) {
            startPhoneApp(prefs)
        } else {
            showDialogForPhoneNumber(prefs, false)
        }

        // Logged on both branches, so a click that only opens the number dialog still counts as a
        // call.
        callAnalyticReport()

    }

    private fun startPhoneApp(prefs: AppPreferences) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${prefs.getPatientPhoneNumber()}"))
        context.startActivity(callIntent)
    }

    private fun showDialogForPhoneNumber(prefs: AppPreferences, isSMS : Boolean ) {
        val userInput = EditText(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }

        AlertDialog.Builder(context)
            .setTitle(R.string.patient_phonenumber_dialog_title)
            .setPositiveButton(context.getString(R.string.number_dialog_save)) { _, _ ->
                prefs.savePatientPhoneNumber(userInput.text.toString())
                // The saved text is not checked; with isSMS true, a blank entry makes
                // sendSMSToPatient find no number and show this dialog again.
                if (!isSMS) {
                    startPhoneApp(prefs)
                } else {
                    // sendSMSToPatient logs sendMessageAnalyticReport itself, so a text that
                    // needed the prompt is logged twice: once when the dialog opened and once
                    // after saving.
                    sendSMSToPatient()
                }
            }
            .setNegativeButton(context.getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setView(userInput)
            .setCancelable(false)
            .show()
    }

    protected fun sendSMSToPatient() {
        val prefs = AppPreferences(context)
        val phoneNumber = prefs.getPatientPhoneNumber()
        if (!phoneNumber.isNullOrBlank()) {
            try {
                val smsIntent = Intent().apply {
                    action = Intent.ACTION_SENDTO
                    // Uri.encode escapes characters such as spaces or a leading plus before they
                    // go into the smsto URI.
                    data = Uri.parse("smsto:${Uri.encode(phoneNumber)}")
                    // Fills the message field with this fixed English text.
                    putExtra("sms_body", "Type your message here")
                }

                // Check if there's an app that can handle this intent
                if (smsIntent.resolveActivity(context.packageManager) != null) {
                    // Reached only when resolveActivity finds an app that can handle
                    // ACTION_SENDTO.
                    context.startActivity(smsIntent)
                } else {
                    // Fallback if no SMS app is available
                    makeToast(
                        context,
                        context.getString(R.string.sms_not_available),
                        Toast.LENGTH_LONG)

                    appLogger.w(LOG_TAG, "No SMS application available")
                }
            } catch (e: Exception) {
                // Handle any exceptions
                makeToast(
                    context,
                    context.getString(R.string.sms_error),
                    Toast.LENGTH_LONG)

                // Any exception from building or launching the intent ends here, with a toast and
                // an error log, not a crash.
                appLogger.e(
                    e,
                    LOG_TAG,
                    "Failed to send SMS"
                )
            }
        } else {
            // Passing true makes the dialog's Save button call this method again after storing the
            // number.
            showDialogForPhoneNumber(prefs, true)
        }

        // Runs on every path, including the error toast and the number dialog.
        sendMessageAnalyticReport()
    }



}
