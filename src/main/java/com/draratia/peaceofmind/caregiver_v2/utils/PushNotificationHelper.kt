/*
 * Keeps this device's Firebase push token in sync with the backend and warns the user when
 * notifications are turned off. The preferences hold two tokens: a pending one that has not yet
 * been confirmed as sent, and the last one the backend accepted. updateFirebaseTokenIfNeeded takes
 * the pending token, or asks FirebaseMessaging for one, and passes it to saveTokenInFirestore.
 * That method keeps the token pending until the user is signed in and paired, and sends it only
 * when it differs from the last sent one. The dialog check does not depend on the token flow.
 */
package com.draratia.peaceofmind.caregiver_v2.utils

import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.PMAnalyticsHelper
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.UIEventType
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

class PushNotificationHelper(
    private val appLogger: AppLogger,
    private val prefs: AppPreferences,
    private val backendHelper: BackendHelper,
    private val repUserInfo: RepUserInfo,
    private val repPairingInfoCaregiver: RepPairingInfoCaregiver,
    private val pmAnalyticsHelper: PMAnalyticsHelper
) {

    /**
     * Runs on the IO dispatcher. A pending token from an earlier failed or deferred save takes
     * priority over fetching the current token again.
     */
    suspend fun updateFirebaseTokenIfNeeded() {
        withContext(Dispatchers.IO) {
            appLogger.d(LOG_TAG, "updateFirebaseTokenIfNeeded called")

            // check if we have a new one saved in a local variable, ready to be sent
            var tokenToSend = prefs.getNewFirebasePushNotificationToken()

            // if we don't have a new one we should check with Google to get a new one
            if (tokenToSend == null)
                // getOrNull turns a failed fetch into null, so saveTokenInFirestore still runs. If
                // the user is signed in and paired, it then stops at its null check and logs a
                // warning.
                tokenToSend = getFirebasePushNotificationTokenFromGoogle().getOrNull()

            // The Boolean result is not needed here. A token that could not be sent stays pending
            // in prefs, and the next call picks it up.
            saveTokenInFirestore(tokenToSend)
        }
    }

    // this function should only be called after we have a valid user id and we have been paired
    suspend fun saveTokenInFirestore(newToken: String?): Boolean {
        // save the new token in pref should the save to firestore fail
        prefs.saveNewFirebasePushNotificationToken(newToken)

        // just return if not logged in or paired, we will have this saved here for later use
        if (!repUserInfo.isSignedIn()) {
            // Returning false leaves the token stored as pending. Signing in alone is not enough,
            // because pairing is checked next.
            appLogger.i(LOG_TAG, "Will save the new push notification token later, user is still not logged in")
            return false
        }

        if (!repPairingInfoCaregiver.isPaired) {
            appLogger.i(LOG_TAG, "Will save the new push notification token later, user is still not paired")
            return false
        }

        // This check comes after the prefs write, so passing null also clears any pending token.
        if (newToken == null) {
            appLogger.w(LOG_TAG, "Could not get a firebase push notification token to save")
            return false
        }

        // save the token to firestore if needed
        val result = saveFirebasePushNotificationToken(newToken)

        // Success covers both outcomes: true means the backend accepted a new token, and false
        // means it matched the last sent one. Either way the caller gets true.
        if (result.isSuccess) {
            if (result.getOrNull() == true)
                appLogger.i(LOG_TAG,"[TOKEN] Successfully sent Firebase push notification token" )
            else
                appLogger.d(LOG_TAG,"[TOKEN] No need to update the token" )
            return true // no need to save it again in pref, this is the one we wanted
        } else {
            Firebase.crashlytics.recordException(
                result.exceptionOrDefault("Could not save firebase push notification token") )
        }

        // Reached only after a failed backend call. The token stays pending in prefs for a retry.
        return false
    }

    /**
     * Returns the backend's result when a send is attempted, otherwise success(false). For
     * example, with "abc" as both the last sent and the current token, nothing is sent and false
     * comes back.
     */
    private suspend fun saveFirebasePushNotificationToken(currentToken: String?): PMResult<Boolean> {
        //Save the token to firestore if we have a non-null token that differs from the last sent one
        if (currentToken != null && currentToken != prefs.getLatestSentFirebasePushNotificationToken()) {
            appLogger.i(LOG_TAG, "[TOKEN] sending latest firebase push notification token to firestore")
            val returned = backendHelper.updateDBWithFirebasePushNotificationToken(currentToken)
            if (returned.isSuccess && returned.getOrNull() == true) {
                    // The token is recorded as sent before the pending slot is cleared. Once it is
                    // cleared, updateFirebaseTokenIfNeeded fetches from FirebaseMessaging instead.
                    prefs.saveLatestSentFirebasePushNotificationToken(currentToken)
                    prefs.saveNewFirebasePushNotificationToken(null)

            }
            else {
                appLogger.w(LOG_TAG, "[Token] Failed to save the new token with ${returned.exceptionOrNull()} exception")
                val exception = returned.exceptionOrNull()
                // Records a descriptive wrapper exception, plus the underlying exception when the
                // result carries one.
                Firebase.crashlytics.recordException(
                    IllegalStateException("[Token] Failed to save the new token with $exception exception"))
                exception?.let {
                    Firebase.crashlytics.recordException(it)
                }
            }

            return returned


        } else {
            appLogger.d(LOG_TAG, "Token has not changed, no need to update it")
        }

        return PMResult.success(false)
    }

    /**
     * Wraps the awaited Task in a PMResult. Any thrown exception, including a failed Task, is
     * logged and returned as a failure rather than propagated.
     */
    private suspend fun getFirebasePushNotificationTokenFromGoogle(): PMResult<String> {
        try {
            // Use the current token instead of forcing a refresh.
            val tokenAwaited = FirebaseMessaging.getInstance().token.await()

            return tokenAwaited?.let {
                PMResult.success(tokenAwaited)
            } ?: run {
                PMResult.failure<String>(IllegalStateException("Null was returned instead of the token"))
            }


        } catch(e: Exception) {
            appLogger.e(e, LOG_TAG, "[TOKEN] firebase getInstanceID failed")
            return PMResult.failure(e)
        }

    }


    /**
     * Each branch shows at most one dialog per call and logs the same analytics event whenever a
     * dialog opens.
     */
    fun showDialogIfNotificationsDisabled(context: Context) {
        // From Android O on, notifications can be enabled overall while individual channels are
        // switched off, so the channels are checked as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (notificationManager.areNotificationsEnabled()) {

                val channels = notificationManager.notificationChannels
                channels?.let{
                    for (channel in channels) {
                        // A channel with importance NONE has been blocked. The break keeps several
                        // blocked channels from stacking dialogs.
                        if (channel.id.isNotEmpty() && channel.importance == NotificationManager.IMPORTANCE_NONE) {
                            val message = context.getString(R.string.notification_channel_disabled)
                            UIHelper.showNotificationsDialog(context, message)
                            pmAnalyticsHelper.logUIEvent(UIEventType.Event, "Opened Notifications disabled dialog")
                            break
                        }
                    }
                }

            }
            else {
                val message = context.getString(R.string.notifications_disabled)
                UIHelper.showNotificationsDialog(context, message)
                pmAnalyticsHelper.logUIEvent(UIEventType.Event, "Opened Notifications disabled dialog")
            }
        }
        else {
            // Before O there are no channels, so only the app-wide switch is checked, through the
            // compat manager.
            val notificationManager = NotificationManagerCompat.from(context)
            val areNotificationsEnabled = notificationManager.areNotificationsEnabled()
            if (!areNotificationsEnabled) {
                val message = context.getString(R.string.notifications_disabled)
                UIHelper.showNotificationsDialog(context, message)
                pmAnalyticsHelper.logUIEvent(UIEventType.Event, "Opened Notifications disabled dialog")
            }
        }
    }
}
