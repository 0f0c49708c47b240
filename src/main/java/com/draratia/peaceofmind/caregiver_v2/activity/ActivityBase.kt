/*
 * Base activity for caregiver screens: it times each activity's life, copies a "messageType"
 * launch extra, signs the user out and reacts to pairing record updates. pairingRecordChanged is
 * the central entry point. It compares each incoming record with prevPairingRecord, which its
 * finally block always updates, so a change from unpaired to paired runs setupPairedState and a
 * change from paired to unpaired runs justUnpaired. A manually disabled record instead shows a
 * non-cancelable dialog whose sign-out button calls signOut. signOut stops backend listeners and
 * SendBird push, signs out through FirebaseUIManager and then routes to LoginActivity.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.draratia.peaceofmind.caregiver_v2.CaregiverApplication
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.repository.RepPairingInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.RepositoryManager
import com.draratia.peaceofmind.caregiver_v2.repository.SendBirdChatRepository
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.caregiver_v2.utils.PushNotificationHelper
import com.draratia.peaceofmind.sharedlibrary.communication.PairingBase.PairingRecord
import com.draratia.peaceofmind.sharedlibrary.login.FirebaseUIManager
import com.draratia.peaceofmind.sharedlibrary.repository.RepPairingRequestInfo
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.LoginContentType
import com.draratia.peaceofmind.sharedlibrary.utils.LoginMethod
import com.draratia.peaceofmind.sharedlibrary.utils.LoginOperation
import com.draratia.peaceofmind.sharedlibrary.utils.PMAnalyticsHelper
import com.draratia.peaceofmind.sharedlibrary.utils.makeToast
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

open class ActivityBase : AppCompatActivity() {

    /**
     * Every dependency is a Koin `by inject()` delegate, resolved lazily from the container on
     * first access, not at construction.
     */
    private val firebaseUIManage: FirebaseUIManager by inject()
    private val pushNotificationHelper: PushNotificationHelper by inject()
    private val pmAnalyticsHelper: PMAnalyticsHelper by inject()
    private val prefs: AppPreferences by inject()
    private val sendBirdChatRepository: SendBirdChatRepository by inject()

    internal val appLogger: AppLogger by inject()
    protected val repPairingInfoCaregiver: RepPairingInfoCaregiver by inject()
    internal val repSubscriptionInfo: RepSubscriptionInfoCaregiver by inject()
    protected val mUserRepository: RepUserInfo by inject()
    internal val backendHelper: BackendHelper by inject()
    protected val localDataCache: LocalDataCache by inject()
    protected val repositoryManager: RepositoryManager by inject()

    /**
     * This resolves the same SendBirdChatRepository type as sendBirdChatRepository; signOut uses
     * this one and justUnpaired uses the other.
     */
    private val sendBirdHelper: SendBirdChatRepository by inject()
    private val repPairingRequestInfo: RepPairingRequestInfo by inject()

    /**
     * Assigned as the last step of onCreate and read in onDestroy to measure how long the activity
     * lived.
     */
    private lateinit var createTime: ZonedDateTime
    /**
     * Non-null only while the disabled dialog exists; its dismiss listener sets it back to null,
     * which lets showDisabledAlertAndLogOff build a new dialog later.
     */
    private var disabledAlert: AlertDialog? = null

    /**
     * Last record passed to pairingRecordChanged, used to detect paired/unpaired transitions
     * between successive updates.
     */
    private var prevPairingRecord: PairingRecord? = null

    /**
     * Receives the "messageType" extra copied in onCreate.
     */
    private val messageTypeBundle: Bundle = Bundle()

    override fun onDestroy() {
        super.onDestroy()
        val now = ZonedDateTime.now()
        // Example: created at 12:00:00.000 and destroyed at 12:00:02.500 gives 2500 ms.
        val diffMilliseconds = Duration.between(createTime, now).toMillis()
        appLogger.i(
            LOG_TAG, "PPRECORD: Activity $this " +
                    "was destroyed after ${diffMilliseconds}ms"
        )
        // Dismissing here keeps the dialog from outliving the activity's window.
        disabledAlert?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appLogger.d(LOG_TAG, "PPRECORD: Activity: $this created")

        val extras: Bundle? = intent.extras
        extras?.let { intentExtras ->
            for (key in intentExtras.keySet()) {
                if (key == "messageType") {
                    val msgType = intentExtras[key] as String
                    appLogger.d(LOG_TAG, "$key BTest $msgType")
                    messageTypeBundle.putString("messageType", msgType)
                }
            }
        }
        createTime = ZonedDateTime.now()
    }

    fun signOut() {
        appLogger.i(LOG_TAG, "Performing sign out")
        // Runs in lifecycleScope, so the whole sign-out sequence is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            backendHelper.unregisterSnapshotListenersBeforeSignOut()

            // Unregister SendBird push handling
            val pushSuccess = sendBirdHelper.unregisterPushHandler()
            // The stored channel URL is cleared only when push unregistration reports success; on
            // failure it is kept.
            if (pushSuccess) {
                sendBirdHelper.setChannelUrl(null)
            }

            val result = firebaseUIManage.signOut(this@ActivityBase)
            // Execute UI-related code on the Main thread
            withContext(Dispatchers.Main) {
                // On success the logged-in user is cleared before navigating, so the login screen
                // starts with no user set.
                if (result.isSuccess) {
                    mUserRepository.setLoggedInUser(null)
                    proceedToLoginActivity()
                    pmAnalyticsHelper.logLogin(
                        LoginOperation.LoggedOut,
                        LoginMethod.Google,
                        LoginContentType.Success
                    )
                } else {
                    appLogger.w(LOG_TAG, "Unpair failed")
                    makeToast(
                        this@ActivityBase,
                        this@ActivityBase.getString(R.string.sign_out_failed),
                        Toast.LENGTH_LONG
                    )
                    // When the Result carries no exception, an IllegalArgumentException stands in,
                    // so Crashlytics always receives a non-null throwable.
                    Firebase.crashlytics.recordException(
                        result.exceptionOrNull()
                            ?: IllegalArgumentException("Sign out failed")
                    )

                    pmAnalyticsHelper.logLogin(
                        LoginOperation.LoggedOut,
                        LoginMethod.Google,
                        LoginContentType.Failed
                    )
                }
            }
        }
    }

    protected fun proceedToLoginActivity() {
        onUiThread(lifecycleScope) {
            // finish() comes before startActivity, so this activity is removed from the back stack
            // and does not sit behind LoginActivity.
            finish()
            appLogger.i(LOG_TAG, "Proceed: LoginActivity")
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
        }
    }

    private fun showDisabledAlertAndLogOff() {
        // This guard keeps repeated disabled updates from stacking several dialogs.
        if (disabledAlert == null) {
            val builder = AlertDialog.Builder(this)
            builder.apply {
                setTitle(R.string.main_pairing_record_disabled_title)
                setMessage(R.string.main_pairing_record_disabled_message)
                // Not cancelable, so back or outside taps cannot close it; the sign-out button is
                // its only action.
                setCancelable(false)
                setPositiveButton(R.string.sign_out) { _, _ ->
                    signOut()
                }
                disabledAlert = show()
                disabledAlert?.setOnDismissListener { disabledAlert = null }
            }
        }
    }

    fun pairingRecordChanged(record: PairingRecord?) {
        appLogger.d(LOG_TAG, "Flag: pairingRecordChanged Pairing records changed: $record")
        try {
            // `== true` treats a null record or a null flag as not disabled. The early return
            // still runs the finally block, so the disabled record becomes prevPairingRecord.
            if (record?.manually_disabled == true) {
                showDisabledAlertAndLogOff()
                return
            }
            // User's status not disabled
            disabledAlert?.dismiss()
            if (record == null || !record.isPaired()) {
                // hasLoadedData separates a real "no pairing" answer from the repository not
                // having loaded anything yet.
                if (repPairingInfoCaregiver.hasLoadedData) {
                    // No pairing records at all for this user
                    appLogger.d(LOG_TAG, "DREGS: Pairing record changed to empty")
                    repSubscriptionInfo.stopWatchingToBackendChanges()
                    backendHelper.stopListeningToMessages()
                    // justUnpaired runs only on a transition, i.e. when an earlier call stored a
                    // paired record; a first empty update does not redirect.
                    if (prevPairingRecord?.isPaired() == true) {
                        justUnpaired()
                    }
                } else {
                    appLogger.v(LOG_TAG, "DREGS: Pairing record was not updated yet")
                    // Before any data has loaded, no earlier call can have stored a record, so a
                    // non-null previous record is treated as an invalid state.
                    if (prevPairingRecord != null) {
                        // This should never happen
                        throw IllegalStateException("Check failed.")
                    }
                }
            } else { // User has a paired record
                setupPairedState()
                // This is launched in the application scope rather than lifecycleScope, so the
                // token update is not cancelled when this activity is destroyed.
                CaregiverApplication.instance.applicationScope.launch { pushNotificationHelper.updateFirebaseTokenIfNeeded() }

                // We should try remove all old pairing requests
                removeAllSentPairingRequests()

                // Could be MainActivity, switch only if the previous record was not paired
                if (prevPairingRecord?.isPaired() != true && this !is MainActivity) {
                    appLogger.i(
                        LOG_TAG, "We have paired from unpaired state, " +
                                "switch to main activity if needed"
                    )
                    MainActivity.showMainActivity(this, null)
                }
                // Re-applies the current subscription level
                repSubscriptionInfo.subscriptionLevel = repSubscriptionInfo.subscriptionLevel
            }
        } finally {
            // In finally, the record is stored even after the early return or an exception, so the
            // next call compares against it.
            prevPairingRecord = record
        }
    }

    private fun removeAllSentPairingRequests() {
        CaregiverApplication.instance.applicationScope.launch {
            // NonCancellable lets the deletions run to completion even if applicationScope is
            // cancelled mid-loop. `!!` throws if the LiveData has not been given a value.
            withContext(Dispatchers.IO + NonCancellable) {
                repPairingRequestInfo.pairingRequestLiveData.value!!.forEach { pairingRequest ->
                    backendHelper.deleteFromCaregiverPairingRequest(pairingRequest)
                }
            }
        }
    }

    /**
     * Order matters: listeners stop first, then the cache and repositories are cleared, then
     * listening restarts. This way restarted listeners fill freshly emptied state rather than
     * mixing with data from an earlier pairing.
     */
    private fun setupPairedState() {
        cancelAllNotifications()
        backendHelper.stopListeningToMessages()
        localDataCache.clearAllData()
        repositoryManager.reset()
        backendHelper.startListeningToMessages()
        repSubscriptionInfo.startWatchingBackendChanges()
    }

    protected fun justUnpaired() {
        appLogger.i(LOG_TAG, "PAIR_STATE: We just got unpaired from paired state")
        cancelAllNotifications()
        // Push unregistration is launched asynchronously, so it may finish after the switch to the
        // recommended activity below.
        lifecycleScope.launch {
            sendBirdChatRepository.unregisterPushHandler()
        }

        // Clears the saved record of the last sent push token.
        prefs.saveLatestSentFirebasePushNotificationToken(null)

        sendBirdChatRepository.leaveGroupChannel()

        localDataCache.clearAllData()
        repositoryManager.reset()
        appLogger.d(LOG_TAG, "PAIR_STATE: Switch to recommended activity")
        PairingActivity.switchToRecommendedActivity(this@ActivityBase)
    }

    private fun cancelAllNotifications() {
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // cancelAll removes every notification this app has posted, so nothing from the previous
        // pairing stays visible.
        notificationManager.cancelAll()
    }
}
