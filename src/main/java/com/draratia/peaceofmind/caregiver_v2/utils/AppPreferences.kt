/*
 * Wraps the injected SharedPreferences in typed getters and setters for the caregiver app's saved
 * state: push tokens, EULA acceptance, the patient phone number, banner and fall dismissals,
 * notification choices and chat identity. Every write goes through edit() and apply(), which
 * updates the in-memory values at once and saves to disk in the background. Keys live in the
 * companion object, and each getter supplies its own default for a missing key. Push tokens are
 * held in two separate slots, the newly issued one and the one last sent, so callers can compare
 * them.
 */
package com.draratia.peaceofmind.caregiver_v2.utils

import android.content.Context
import android.content.SharedPreferences

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.PMAnalyticsHelper
import com.draratia.peaceofmind.sharedlibrary.utils.UIEventType
import com.draratia.peaceofmind.sharedlibrary.utils.toEpochMillisDefaultZone

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class AppPreferences(val context: Context): KoinComponent {
    /**
     * These strings are the names stored on disk, and some contain spaces; renaming any of them
     * leaves values saved under the old name unreachable.
     */
    companion object {
        private const val KEY_NAME_FIREBASE_PUSH_TOKEN_LAST_SENT = "firebase_push_token_last_saved"
        private const val KEY_NAME_FIREBASE_PUSH_TOKEN_NEW = "firebase_push_token_new"
        private const val KEY_NAME_EULA_ACCEPTED = "eula_accepted"
        private const val KEY_NAME_PATIENT_PHONE_NUMBER = "patient phone number"
        private const val KEY_NAME_SYNC_DATE = "SyncDate"
        private const val KEY_NAME_BANNER_DISMISSED_BLUETOOTH = "banner_dismissed_bluetooth"
        private const val KEY_NAME_BANNER_DISMISSED_BATTERY_OPT = "banner_dismissed_battery_opt"
        private const val KEY_NAME_FALL_DISMISSED = "fall dismissed"
        private const val KEY_NOTIFICATION_ENABLED_DO_NOT_ASK = "notifications_enabled_do_not_ask_again"
        private const val KEY_SETTINGS_SWITCH_PREFERENCES = "switch_preferences"
        private const val KEY_SEND_BIRD_USER_ID = "send_bird_user_ID"
        private const val KEY_SEND_BIRD_USER_NICKNAME = "send_bird_user_nickname"

    }

    /**
     * Resolved lazily from Koin on first use rather than built from the context.
     */
    private val mSharedPreferences: SharedPreferences by inject()
    private val appLogger: AppLogger by inject()
    private val DEFAULT_FALL_SENSITIVITY = 2
    private val pmAnalyticsHelper: PMAnalyticsHelper by inject()

    /**
     * Removes every key, including EULA acceptance and both push tokens, so every getter returns
     * its default afterward.
     */
    fun resetPreferences() {
        // wipe out current preferences settings in shared preferences
        mSharedPreferences.edit().clear().apply()
    }

    fun getLatestSentFirebasePushNotificationToken():String?
    {
        val token = mSharedPreferences.getString(KEY_NAME_FIREBASE_PUSH_TOKEN_LAST_SENT,null)
        appLogger.i(LOG_TAG, "[TOKEN] Loaded token from shared preferences.")
        return token
    }

    /**
     * A non-null token overwrites the slot; null removes the key, so the matching getter then
     * returns null.
     */
    fun saveLatestSentFirebasePushNotificationToken(token:String?)
    {
        appLogger.d(LOG_TAG, "[TOKEN] Saved last sent token to shared preferences.")

        if (token !== null)
            mSharedPreferences.edit().putString(KEY_NAME_FIREBASE_PUSH_TOKEN_LAST_SENT,token).apply()
        else
            mSharedPreferences.edit().remove(KEY_NAME_FIREBASE_PUSH_TOKEN_LAST_SENT).apply()
    }

    fun getNewFirebasePushNotificationToken():String?
    {
        val token = mSharedPreferences.getString(KEY_NAME_FIREBASE_PUSH_TOKEN_NEW,null)
        appLogger.i(LOG_TAG, "[TOKEN] Loaded token from shared preferences.")
        return token
    }

    /**
     * Follows the same rule as the last-sent slot, where null removes the key, but on its own key.
     */
    fun saveNewFirebasePushNotificationToken(token:String?)
    {
        appLogger.i(LOG_TAG, "[TOKEN] new token to shared preferences.")

        if (token !== null)
            mSharedPreferences.edit().putString(KEY_NAME_FIREBASE_PUSH_TOKEN_NEW,token).apply()
        else
            mSharedPreferences.edit().remove(KEY_NAME_FIREBASE_PUSH_TOKEN_NEW).apply()
    }

    fun saveLastFallDismissed(time:LocalDateTime) {
        // Stored as a Long of epoch milliseconds from toEpochMillisDefaultZone;
        // getLastFallDismissed converts back through the system default zone.
        mSharedPreferences.edit().putLong(KEY_NAME_FALL_DISMISSED,time.toEpochMillisDefaultZone()).apply()
    }

    fun getLastFallDismissed():LocalDateTime {
        // When nothing was saved, the default 0L becomes the epoch instant, so callers get a 1970
        // date-time, such as 1970-01-01T02:00 in a UTC+2 zone, which is older than any real
        // dismissal.
        return  LocalDateTime.ofInstant(Instant.ofEpochMilli(mSharedPreferences.getLong(KEY_NAME_FALL_DISMISSED,0L)),ZoneId.systemDefault())
    }

    // the stored debug setting is read but debug mode always stays off
    fun isDebug():Boolean
    {
        mSharedPreferences.getBoolean(context.getString(R.string.preference_key_debug),false)
        return false
    }


    fun isEulaAccepted():Boolean
    {
        return mSharedPreferences.getBoolean(KEY_NAME_EULA_ACCEPTED,false)
    }

    fun setEulaAccepted(isAccepted:Boolean)
    {
        mSharedPreferences.edit().putBoolean(KEY_NAME_EULA_ACCEPTED,isAccepted).apply()
    }

    /**
     * Per SharedPreferences.Editor, passing null is the same as removing the key, so
     * getPatientPhoneNumber then returns null.
     */
    fun savePatientPhoneNumber(patientPhoneNumber:String?)
    {
        val editor = mSharedPreferences.edit()
        editor?.putString(KEY_NAME_PATIENT_PHONE_NUMBER,patientPhoneNumber)
        editor?.apply()
    }

    fun getPatientPhoneNumber():String?
    {
        return mSharedPreferences.getString(KEY_NAME_PATIENT_PHONE_NUMBER,null)
    }

    /**
     * The argument is written as it is under the dismissed key; the getter returns false when the
     * key is unset.
     */
    fun setBannerDismissedBluetooth(shown: Boolean)
    {
        mSharedPreferences.edit().putBoolean(KEY_NAME_BANNER_DISMISSED_BLUETOOTH,shown).apply()
    }
    fun getBannerDismissedBluetooth():Boolean
    {
        return mSharedPreferences.getBoolean(KEY_NAME_BANNER_DISMISSED_BLUETOOTH,false)
    }

    fun setBannerDismissedBatteryOpt(dismissed: Boolean)
    {
        appLogger.v(LOG_TAG, "OPT: setBannerDismissedBatteryOpt with $dismissed")
        mSharedPreferences.edit().putBoolean(KEY_NAME_BANNER_DISMISSED_BATTERY_OPT,dismissed).apply()
    }
    fun getBannerDismissedBatteryOpt():Boolean
    {
        val value = mSharedPreferences.getBoolean(KEY_NAME_BANNER_DISMISSED_BATTERY_OPT,false)
        appLogger.v(LOG_TAG, "OPT: getBannerDismissedBatteryOpt returned $value")
        return value
    }

    fun saveSwitchNotificationPreferences(name:String, value:Boolean)
    {
        // The key is the prefix with name appended and no separator; for example, name "falls"
        // gives "switch_preferencesfalls". The analytics event is logged after the write is
        // queued, whatever the value.
        mSharedPreferences.edit().putBoolean(KEY_SETTINGS_SWITCH_PREFERENCES+name,value).apply()
        pmAnalyticsHelper.logUIEvent(UIEventType.Event, "NotificationStateChanged $name: $value")
    }

    fun saveNotificationEnabledDoNotAskAgain(checked: Boolean) {

            // The getter returns false when this key is unset, so the "do not ask again" state
            // holds only after this is called with true.
            mSharedPreferences.edit().putBoolean(KEY_NOTIFICATION_ENABLED_DO_NOT_ASK, checked).apply()
    }

    fun getNotificationEnabledDoNotAskAgain() : Boolean {

        return mSharedPreferences.getBoolean (KEY_NOTIFICATION_ENABLED_DO_NOT_ASK,false)
    }


    // Send Bird user ID: the 8 digit user ID
    fun getSendBirdUserId(): String {
        // Because the default is non-null, a missing key returns the fixed default ID, which keeps
        // the !! from throwing.
        return mSharedPreferences.getString(KEY_SEND_BIRD_USER_ID,"11111111")!!
    }

    // Send Bird user nickname
    fun getSendBirdNickname(): String {
        // Uses the same pattern, falling back to the nickname "Caregiver" when none is stored.
        return mSharedPreferences.getString(KEY_SEND_BIRD_USER_NICKNAME,"Caregiver")!!
    }

}
