/*
 * Tracks whether the caregiver and patient devices are still communicating and exposes the result
 * as LiveData flags. New-message events from the EventBus update the message timestamps, check
 * whether the newest message is stale, restart the no-message timeout timer, and re-derive the
 * patient's reporting and network flags from the newest matching messages in LocalDataCache.
 * ConnectivityManager callbacks re-check the caregiver's own connectivity after a short delay.
 * initialize must run before any of this happens, and cleanup undoes it; the isRegistered flag
 * keeps repeated calls from registering twice.
 */
package com.draratia.peaceofmind.caregiver_v2.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest

import androidx.lifecycle.MutableLiveData

import com.draratia.peaceofmind.caregiver_v2.CaregiverApplication
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageNetworkStatus
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageServiceLifecycle
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.caregiver_v2.utils.LiveDataHelpers
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.messages.NetworkStatus
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.AppTimer
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.NetworkStateHelperShared
import com.draratia.peaceofmind.sharedlibrary.utils.PMRemoteConfig
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.Duration
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * The main-thread rule of MutableLiveData decides the threading here: code on the main thread
 * writes with value, and code on background threads uses postValue.
 */
class ConnectivityStateRepository(
        private val context: Context,
        private val appLogger: AppLogger,
        private val networkStateHelper: NetworkStateHelperShared,
        private val localDataCache: LocalDataCache,
        private val preferences: AppPreferences)  : BaseRepository() {

    companion object : KoinComponent {
        private val preferences: AppPreferences by inject()
        init { preferences.isDebug() }

        /**
         * The wait in hasAnyNetwork before it reads the online state, so connectivity has time to
         * settle after a callback.
         */
        val NetworkGetDelayMS = 1000L

        /**
         * The time an old message must wait before lastPatientMessageIsOld becomes true; a fresh
         * message inside this window stops it.
         */
        const val messageOldReportDelayMS = 15000L
    }

    /**
     * Guards initialize and cleanup so the network callback is registered at most once and
     * unregistered only when registered.
     */
    private var isRegistered = false

    private val cm : ConnectivityManager by lazy { context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    private val pmConfig : PMRemoteConfig by inject()
    private val pmrRemoteConfig: PMRemoteConfig by inject()

    // Offline States
    val patientOffline = MutableLiveData<Boolean>(false)                //If patient reports that they are offline
    val patientReportingOff = MutableLiveData<Boolean>(false)           //If patient reports that they have turned off messages
    val patientHasNotReportedForAWhile = MutableLiveData<Boolean>(false)//Only when messages have NOT arrived within the timeout
    /**
     * Set true only by the delayed timer in setLastMessageIsOldStateAfterTimeout, and set back to
     * false when a message newer than the timeout arrives.
     */
    val lastPatientMessageIsOld = MutableLiveData<Boolean>(false)
    val caregiverOffline = MutableLiveData<Boolean>(false)              //When the caregiver device has no network

    /*
     * Live data to report on services
     */
    val lastBackendCommunicationTime = MutableLiveData<ZonedDateTime>() //Last time that we communicated with the backend
    val lastMessageSentTime = MutableLiveData<ZonedDateTime>()          //Time the last received message was generated
    val lastMessageWasFromCache = MutableLiveData<Boolean>(true)        //Whether the last received messages came from the cache

    /**
     * getOfflineState computes the value: it is true when patientOffline,
     * patientHasNotReportedForAWhile, patientReportingOff or caregiverOffline is true.
     */
    val noCommunication = LiveDataHelpers.makeSameUpdateMediator(
            *arrayOf(patientOffline,
                    patientHasNotReportedForAWhile,
                    lastPatientMessageIsOld,
                    patientReportingOff,
                    caregiverOffline)) { getOfflineState() }

    /**
     * The three callbacks do the same thing: each schedules a fresh connectivity check rather than
     * trusting the event, so the flag reflects the state after the change.
     */
    private val mNetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onLost(network: Network) {
            super.onLost(network)
            appLogger.d(LOG_TAG, "lost")
            setCaregiverOfflineState()
        }

        override fun onUnavailable() {
            super.onUnavailable()
            appLogger.d(LOG_TAG, "Network connection onUnavailable")
            setCaregiverOfflineState()
        }

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            appLogger.d(LOG_TAG, "Network connection Available")
            setCaregiverOfflineState()
        }
    }

    private fun getOfflineState(): Boolean{
        return (patientOffline.value == true) || (patientHasNotReportedForAWhile.value == true)
                || (patientReportingOff.value == true) || (caregiverOffline.value == true)
    }

    /**
     * Created by initialize through startMessageTimeoutTimer and reset on each fresh message, so
     * it fires only after a full timeout with no fresh message.
     */
    private var messageArrivalCheckTimer: AppTimer? = null
    private fun startMessageTimeoutTimer(){
        appLogger.d(LOG_TAG, "MessageTimer: Message timeout timer started")
        val messageTimeoutMS =  getTimeoutForOldOrNoMessagesMS()

        // When the timer fires, patientHasNotReportedForAWhile is set. For a 190000 ms timeout,
        // the log rounds 190000/1000/60.0 = 3.17 to 3 minutes.
        messageArrivalCheckTimer = AppTimer(messageTimeoutMS) {
            appLogger.i(LOG_TAG, "MessageTimer: There have not been any messages for ${(messageTimeoutMS/1000/60.0f).roundToInt()} minutes, last message time: ${lastMessageSentTime.value}")
            patientHasNotReportedForAWhile.value = true
        }
    }

    /*
     * Return the length of time to wait with no new messages before we declare communication
     * lost
     */
    private fun getTimeoutForOldOrNoMessagesMS() : Long {
        val numberOfIntervalsToSkip = pmConfig.NumberOfIntervalsToSkipToConsiderNoCommunication
        val timeIntervalMS = pmrRemoteConfig.getMessageIntervalMS(false)

        // Example: with 3 intervals to skip and a 60000 ms message interval, the timeout is 3 *
        // 60000 + 10000 = 190000 ms.
        return numberOfIntervalsToSkip * timeIntervalMS + 10000L // A little extra for padding
    }

    private fun stopMessageTimeoutTimer() {
        appLogger.i(LOG_TAG, "MessageTimer:stopMessageTimeoutTimer")
        messageArrivalCheckTimer?.stop()
    }

    /**
     * MAIN_ORDERED delivers this on the main thread, which the value assignments below need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun evNewMessagesAvailable(event: BackendHelper.EventNotifyOnNewMessage) {
        // The event must carry lastMessageTime; a null value throws here.
        // lastBackendCommunicationTime is set first: observers of lastMessageSentTime read it.
        lastBackendCommunicationTime.value = ZonedDateTime.now()
        lastMessageSentTime.value = event.lastMessageTime!!.atZone(ZoneId.systemDefault())

        // Must follow the assignment above, because the staleness check measures from
        // lastMessageSentTime.
        checkForStaleMessages()

        val messageTypeList = event.messageTypes
        if(messageTypeList.contains(MessageType.ServiceLifecycleMessage)) {
            setReportingStateFlag()
        }
        if(messageTypeList.contains(MessageType.NetworkStatusMessage)) {
            setPatientOfflineFlag()
        }

        // Posted rather than set, so observers see it on a later main-loop pass than the flags set
        // directly above.
        lastMessageWasFromCache.postValue(event.fromCache)

        // An event for new messages means the backend was reached, so the caregiver is treated as
        // online without waiting for a connectivity check.
        caregiverOffline.value = false
    }

    private fun checkForStaleMessages() {
        val messageTimeoutMS =  getTimeoutForOldOrNoMessagesMS()
        // The only caller sets lastMessageSentTime just before this, so the start of the duration
        // is not null here.
        val timeSinceLastMessage = Duration.between(lastMessageSentTime.value, ZonedDateTime.now())
        appLogger.d(LOG_TAG, "MessageTimer: time difference is ${timeSinceLastMessage.seconds} while timeout is ${messageTimeoutMS / 1000}")

        // Example: with a 190000 ms timeout, a message generated 300 s ago (300000 ms) takes the
        // old path and leaves the timeout timer running. One generated 60 s ago resets the timer
        // and clears both stale flags.
        if (timeSinceLastMessage.toMillis() > messageTimeoutMS) {
            appLogger.d(LOG_TAG, "MessageTimer: Setting lastPatientMessageIsOld to true after timeout")
            setLastMessageIsOldStateAfterTimeout()
        } else {
            appLogger.d(LOG_TAG, "MessageTimer: Setting lastPatientMessageIsOld to false")
            lastPatientMessageIsOld.postValue(false)
            appLogger.v(LOG_TAG, "MessageTimer: New messages arrived, resetting message timeout timer")
            // When no timer exists yet, one is started, so the first fresh message also arms the
            // timeout.
            messageArrivalCheckTimer?.reset() ?: startMessageTimeoutTimer()
            messageOldDelayTimer?.stop()
            patientHasNotReportedForAWhile.value = false
        }
    }

    /*
     * Delays reporting an old message, a fresh message arriving in the meantime stops the timer
     */
    private var messageOldDelayTimer: AppTimer? = null
    private fun setLastMessageIsOldStateAfterTimeout() {
        // An existing delay timer is reset instead of replaced, so several old messages in a row
        // keep a single pending report.
        messageOldDelayTimer?.reset()?: run {
            messageOldDelayTimer = AppTimer(messageOldReportDelayMS, false){
                lastPatientMessageIsOld.postValue(true)
                appLogger.d(LOG_TAG, "MessageTimer: Last received message was generated at ${lastMessageSentTime.value} and it is too old")
            }
        }
    }

    /**
     * Runs on the application scope with the IO dispatcher because hasAnyNetwork suspends. The
     * result is therefore posted, not set.
     */
    private fun setCaregiverOfflineState() {
        CaregiverApplication.instance.applicationScope.launch {
            withContext(Dispatchers.IO) {
                val hasAService = hasAnyNetwork()
                appLogger.d(LOG_TAG, "Setting caregiver hasAnyNetwork to $hasAService")
                caregiverOffline.postValue(!hasAService)
            }
        }
    }

    /*
     * Sets patientReportingOff from the newest service lifecycle message in the cache
     */
    private fun setReportingStateFlag() {
        // The cache scan runs off the main thread; the result is written back through onUiThread,
        // because setting value requires the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            var mostRecentServiceLifecycleMessage: CaregiverDataMessageServiceLifecycle?
            synchronized(localDataCache) {
                // Locks localDataCache while scanning, so the list is read consistently with other
                // code that locks the same object. The newest message by timeGenerated wins.
                mostRecentServiceLifecycleMessage = localDataCache.getAllMessagesList()
                        .asSequence()
                        .filter {
                            it is CaregiverDataMessageServiceLifecycle
                        }
                        .sortedByDescending { it.timeGenerated }
                        .firstOrNull() as CaregiverDataMessageServiceLifecycle?
            }

            appLogger.d(LOG_TAG, "InitDisconnect: we have a ServiceLifeCycleMessage $mostRecentServiceLifecycleMessage")
            onUiThread {
                if (mostRecentServiceLifecycleMessage == null) {
                    appLogger.d(LOG_TAG, "allServiceLifeCycleMessages is empty")
                    patientReportingOff.value = false
                } else {
                    // A lifecycle message whose mServiceStarting is false means the patient
                    // stopped the service, so reporting is marked off.
                    patientReportingOff.value = !mostRecentServiceLifecycleMessage!!.mServiceStarting
                }
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread, which is the main thread when called from
     * evNewMessagesAvailable, so it can set value directly.
     */
    private fun setPatientOfflineFlag() {
        // Take the network status message with the latest timestamp
        var lastNetworkStatusMessage: CaregiverDataMessageNetworkStatus?
        synchronized(localDataCache) {
            lastNetworkStatusMessage = localDataCache.getAllMessagesList()
                    .asSequence()
                    .filter {
                        it is CaregiverDataMessageNetworkStatus
                    }
                    .sortedByDescending { it.timeGenerated }
                    .firstOrNull() as CaregiverDataMessageNetworkStatus?
        }

        // With no network status message cached, the patient is assumed online.
        patientOffline.value = if (lastNetworkStatusMessage == null) {
            appLogger.d(LOG_TAG, "allNetworkStatusMessages is empty")
            false
        } else {
            // True when the patient reported no available network
            val stillAvailable = lastNetworkStatusMessage!!.mNetworkStatus != NetworkStatus.Available
            appLogger.d(LOG_TAG, "lastNetworkStatusMessage not available: $stillAvailable")
            stillAvailable
        }
    }

    private var networkStateDelayTimer: AppTimer? = null
    /**
     * Suspends for NetworkGetDelayMS and then reads the shared online state, so a caller gets the
     * state about one second after the call.
     */
    internal suspend fun hasAnyNetwork(): Boolean {
        networkStateDelayTimer?.stop()
        delay(NetworkGetDelayMS)
        return isInternetAvailable()
    }

    fun isInternetAvailable(): Boolean {
        appLogger.d(LOG_TAG, "isInternetAvailable  returning ${networkStateHelper.isOnline}")
        return networkStateHelper.isOnline
    }
    /**
     * Uses value, so it must be called on the main thread. The timestamps go back to null, and the
     * flags listed here go back to false.
     */
    override fun reset() {
        patientOffline.value = false
        patientReportingOff.value = false
        patientHasNotReportedForAWhile.value = false
        lastPatientMessageIsOld.value = false
        lastBackendCommunicationTime.value = null
        lastMessageSentTime.value = null
    }

    /**
     * The network callback and the timeout timer are started together, so a patient who never
     * sends a message still trips patientHasNotReportedForAWhile once the timeout passes.
     */
    override fun initialize() {
        appLogger.d(LOG_TAG, "Register the event currently registered: ${EventBus.getDefault().isRegistered(this)}")

        if(!isRegistered) {
            // The default NetworkRequest is used, so the callbacks fire on general network
            // changes, not on a chosen transport.
            cm.registerNetworkCallback(
                    NetworkRequest.Builder().build()
                    , mNetworkCallback
            )

            startMessageTimeoutTimer()
            isRegistered = true
        }
    }
    override fun cleanup() {
        if (isRegistered) {
            cm.unregisterNetworkCallback(mNetworkCallback)
            stopMessageTimeoutTimer()
            // Cleared last, so a later initialize can register the callback again and start a new
            // timeout timer.
            isRegistered = false
        }
    }
}
