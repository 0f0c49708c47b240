/*
 * Keeps the newest message of each environment-related kind from the local cache and exposes it to
 * observers as LiveData. An event-bus notification names the message types that changed; the
 * handler moves to an IO coroutine, and for each of the five types it recognizes, a fetch scans
 * the cache under a lock, picks the message with the latest generation time and posts it on the UI
 * thread. Beacon data also expires: a timer clears the beacon fields once the reading is older
 * than the message interval times a multiplier. reset clears every exposed value.
 */
package com.draratia.peaceofmind.caregiver_v2.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageBeacon
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageEnvironment
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageExtremeWeather
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageSystemStatus
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageWeather
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.AppTimer
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.PMRemoteConfig
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import com.draratia.peaceofmind.sharedlibrary.utils.SharedConfig

/**
 * Repository fed by the event bus; observers read only the LiveData getters, while writes happen
 * in the fetch methods, the beacon timer callback and reset.
 */
class EnvironmentRepository(
    val appLogger: AppLogger,
    val localDataCache: LocalDataCache
) : BaseRepository(), KoinComponent {

    private val mPrefs: AppPreferences by inject()
    private val pmrRemoteConfig: PMRemoteConfig by inject()


    private val _lastEnvironmentMessage: MutableLiveData<CaregiverDataMessageEnvironment> = MutableLiveData()
    private val _lastWeatherMessage: MutableLiveData<CaregiverDataMessageWeather> = MutableLiveData()
    private val _lastExtremeWeatherMessage: MutableLiveData<CaregiverDataMessageExtremeWeather> = MutableLiveData()
    /**
     * The importance fields start at Normal, but reset, beacon expiry and a stale beacon set them
     * to null, so observers must handle both.
     */
    private val _extremeImportance: MutableLiveData<Importance> = MutableLiveData(Importance.Normal)
    private val _weatherImportance: MutableLiveData<Importance> = MutableLiveData(Importance.Normal)
    private val _beaconImportance: MutableLiveData<Importance> = MutableLiveData(Importance.Normal)
    private val _lastBeaconMessage: MutableLiveData<CaregiverDataMessageBeacon> = MutableLiveData()
    private val _lastSystemStatusMessage: MutableLiveData<CaregiverDataMessageSystemStatus> = MutableLiveData()

    /**
     * An empty list means no valid beacon reading, either none arrived yet or the last one
     * expired.
     */
    private val _lastBeaconTemperature: MutableLiveData<List<Double>> = MutableLiveData(listOf())

    /**
     * Runs when the beacon expiration timer fires and clears the same three beacon fields as the
     * stale branch of the beacon fetch, leaving the other message kinds untouched.
     */
    private val timerCallback = {
        appLogger.d(this@EnvironmentRepository.LOG_TAG, "CheckForBeaconExpiration: timer callback will set last Beacon")
        _lastBeaconMessage.value = null
        _lastBeaconTemperature.value = listOf()
        _beaconImportance.value = null
    }

    /**
     * Read-only views of the private MutableLiveData, so only this class can change the values.
     */
    val lastEnvironmentMessage: LiveData<CaregiverDataMessageEnvironment> get() = _lastEnvironmentMessage
    val lastWeatherMessage: LiveData<CaregiverDataMessageWeather> get() = _lastWeatherMessage
    val lastExtremeWeatherMessage: LiveData<CaregiverDataMessageExtremeWeather> get() = _lastExtremeWeatherMessage
    val extremeImportance: LiveData<Importance> = _extremeImportance
    val weatherImportance: LiveData<Importance> = _weatherImportance
    val beaconImportance: LiveData<Importance> = _beaconImportance
    val lastBeaconMessage: LiveData<CaregiverDataMessageBeacon> = _lastBeaconMessage
    val lastSystemStatusMessage: LiveData<CaregiverDataMessageSystemStatus> = _lastSystemStatusMessage
    val lastBeaconTemperature: LiveData<List<Double>> = _lastBeaconTemperature


    /**
     * The single pending beacon expiration timer; it is replaced each time a fresh beacon is
     * accepted.
     */
    private var messageTimer: AppTimer? = null

    /**
     * difference is the remaining validity in milliseconds; any previous timer is paused before
     * the reference is replaced, so the old timer is not left to clear the newer reading.
     */
    private fun setBeaconExpirationTimer(difference: Long) {
        messageTimer?.let {
            if (it != null) {
                it.pause()
            }
        }
        messageTimer = AppTimer(difference, false, timerCallback)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun evNewMessagesAvailable(event: BackendHelper.EventNotifyOnNewMessage) {
        val messageTypes = event.messageTypes
        CoroutineScope(Dispatchers.IO).launch {
            fetchLastMessageAndNotify(messageTypes)
        }
    }

    /**
     * The checks are independent, so a set with several types runs several fetches one after
     * another, each taking the cache lock on its own.
     */
    private fun fetchLastMessageAndNotify(messageTypes: Set<MessageType>) {
        if (messageTypes.contains(MessageType.EnvironmentMessage))
            fetchLastEnvironmentMessageAndNotify()
        if (messageTypes.contains(MessageType.WeatherMessage))
            fetchLastWeatherMessageAndNotify()
        if (messageTypes.contains(MessageType.BeaconMessage))
            fetchLastBeaconMessageAndNotify()
        if (messageTypes.contains(MessageType.ExtremeWeatherMessage))
            fetchLastExtremeWeatherAndNotify()
        if (messageTypes.contains(MessageType.SystemStatusMessage))
            fetchLastSystemStatusMessageAndNotify()
    }

    /**
     * Holds the cache lock while it filters to this type, sorts newest first by timeGenerated and
     * takes the head; for messages at 10:00 and 10:05 the 10:05 one wins. If the cache has none of
     * this type, nothing is posted and the old value stays. The LiveData is set inside onUiThread
     * because setValue must run on the main thread.
     */
    private fun fetchLastExtremeWeatherAndNotify() {
        synchronized(localDataCache) {
            localDataCache.getAllMessagesList()
                .asSequence()
                .filter { it is CaregiverDataMessageExtremeWeather }
                .sortedByDescending { it.timeGenerated }
                .firstOrNull() as? CaregiverDataMessageExtremeWeather
        }?.let { lastMessage ->
            onUiThread {
                _lastExtremeWeatherMessage.value = lastMessage
                _extremeImportance.value = lastMessage.importance
            }
        }
    }

    /**
     * Same newest-by-timeGenerated selection as the extreme weather fetch, but it publishes only
     * the message and no importance.
     */
    private fun fetchLastEnvironmentMessageAndNotify() {
        synchronized(localDataCache) {
            localDataCache.getAllMessagesList()
                .asSequence()
                .filter { it is CaregiverDataMessageEnvironment }
                .sortedByDescending { it.timeGenerated }
                .firstOrNull() as? CaregiverDataMessageEnvironment
        }?.let { lastMessage ->
            onUiThread {
                _lastEnvironmentMessage.value = lastMessage
            }
        }
    }

    /**
     * Same selection pattern; also mirrors the message importance into weatherImportance.
     */
    private fun fetchLastWeatherMessageAndNotify() {
        synchronized(localDataCache) {
            localDataCache.getAllMessagesList()
                .asSequence()
                .filter { it is CaregiverDataMessageWeather }
                .sortedByDescending { it.timeGenerated }
                .firstOrNull() as? CaregiverDataMessageWeather
        }?.let { lastMessage ->
            onUiThread {
                _lastWeatherMessage.value = lastMessage
                _weatherImportance.value = lastMessage.importance
            }
        }
    }

    /**
     * Picks the newest beacon as the other fetches do, then decides on the UI thread whether it is
     * still fresh enough to show.
     */
    private fun fetchLastBeaconMessageAndNotify() {
        synchronized(localDataCache) {
            localDataCache.getAllMessagesList()
                .asSequence()
                .filter { it is CaregiverDataMessageBeacon }
                .sortedByDescending { it.timeGenerated }
                .firstOrNull() as? CaregiverDataMessageBeacon
        }?.let { lastMessage ->
            onUiThread {
                // Stops any running timer first, so a timer set for an older reading cannot clear
                // the fields after this decision.
                if (messageTimer != null)
                    messageTimer?.let {
                        if (it != null) {
                            it.stop()
                        }
                    }
                // The beacon reading stays valid for 15 message intervals after it was generated
                val diff = (Duration.between(lastMessage.timeGenerated!!.toLocalDateTime(), LocalDateTime.now()).minusMillis(1000)).toMillis()
                // Age is measured from generation to now minus 1000 ms. With a limit of 900000 ms
                // and a message 300000 ms old, diff is 299000, so the beacon is shown; at 950000
                // ms old, diff is 949000 and the fields are cleared.
                if (pmrRemoteConfig.getMessageIntervalMS(mPrefs.isDebug()) * SharedConfig.BEACON_MESSAGE_MULTIPLIER > diff) {
                    _lastBeaconMessage.value = lastMessage
                    _lastBeaconTemperature.value = lastMessage.mInsideTemperature
                    _beaconImportance.value = lastMessage.importance
                    // The timer gets the remaining time, 601000 ms in the example above, so it
                    // fires when the reading reaches its limit.
                    setBeaconExpirationTimer((pmrRemoteConfig.getMessageIntervalMS(mPrefs.isDebug()) * SharedConfig.BEACON_MESSAGE_MULTIPLIER - diff))
                    appLogger.d(
                        this@EnvironmentRepository.LOG_TAG,
                        "setTimer for Beacon expire in millis = " + ((pmrRemoteConfig.getMessageIntervalMS(mPrefs.isDebug()) * SharedConfig.BEACON_MESSAGE_MULTIPLIER) - diff)
                    )
                } else {
                    // The newest beacon is already too old, so the fields are cleared just as the
                    // timer callback would clear them.
                    _lastBeaconMessage.value = null
                    _lastBeaconTemperature.value = listOf()
                    _beaconImportance.value = null
                }
            }
        }
    }

    /**
     * Same selection pattern; publishes only the message.
     */
    private fun fetchLastSystemStatusMessageAndNotify() {

        synchronized(localDataCache) {
            localDataCache.getAllMessagesList()
                .asSequence()
                .filter { it is CaregiverDataMessageSystemStatus }
                .sortedByDescending { it.timeGenerated }
                .firstOrNull() as? CaregiverDataMessageSystemStatus
        }?.let { lastMessage ->
            onUiThread {
                _lastSystemStatusMessage.value = lastMessage
            }
        }
    }

    /**
     * Sets values directly, so it must be called on the main thread. Importance fields become null
     * rather than their initial Normal. The beacon timer is left running and may still fire later.
     */
    override fun reset() {
        _beaconImportance.value = null
        _lastBeaconMessage.value = null
        _lastBeaconTemperature.value = listOf()
        _lastSystemStatusMessage.value = null
        _extremeImportance.value = null
        _lastExtremeWeatherMessage.value = null
        _lastWeatherMessage.value = null
        _lastEnvironmentMessage.value = null
        _beaconImportance.value = null
        _weatherImportance.value = null
    }
}
