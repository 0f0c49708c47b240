package com.draratia.peaceofmind.caregiver_v2.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageGPS
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageNightMotion
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageSleep
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.AppTimer
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import com.draratia.peaceofmind.caregiver_v2.utils.AppConfig

/**
 * Repository class to provide functionality regarding sleep quality details
 */
class SleepQualityRepository(
    // injected data members
    val appLogger: AppLogger,
    val localDataCache: LocalDataCache,
    val prefs:AppPreferences,
) : BaseRepository()  {

    /**
     * This is set when a sleep message is fetched and cleared when the sleep timer fires. It stays
     * true when the fetched message is already expired, and reset() does not clear it.
     */
    var hasSleepMessage = false
    private var motionMessageTimer: AppTimer? = null

    private var poorMessageTimer:  AppTimer? = null
    private val _lastNightMotionMessage =
        MutableLiveData<CaregiverDataMessageNightMotion>()

    /**
     * This starts at Normal and becomes null only through reset().
     */
    private val _lastNightMotionImportance = MutableLiveData<Importance?>(Importance.Normal)
    private val _lastSleepImportance = MutableLiveData<Importance?>(Importance.Normal)

    private val _poorSleep = MutableLiveData<Boolean?>(false)

    val lastNightMotionMessage: LiveData<CaregiverDataMessageNightMotion> =
        _lastNightMotionMessage

    val lastNightMotionImportance: LiveData<Importance?> = _lastNightMotionImportance

    val lastSleepImportance: LiveData<Importance?> = _lastSleepImportance
    val poorSleep: LiveData<Boolean?> = _poorSleep

    /**
     * This holds the newest sleep message even after it expires. Only reset() clears it.
     */
    private val _lastSleepMessage = MutableLiveData<CaregiverDataMessageSleep?>()
    val lastSleepMessage: LiveData<CaregiverDataMessageSleep?> = _lastSleepMessage

    private val _lastGpsMessage = MutableLiveData<CaregiverDataMessageGPS?>()
    val lastGpsMessage: LiveData<CaregiverDataMessageGPS?> = _lastGpsMessage

    // setup callbacks for background timer use
    private val timerCallbackNightMotion: () -> Unit = {
        appLogger.d(LOG_TAG, "CheckForNightMotionExpiration: timer callback will set last NightMotion Importance")
        if (_lastSleepMessage.value != null) {
            // age of the sleep message, less a 1 s buffer
            val comp = (Duration.between(_lastSleepMessage.value!!.timeGenerated!!.toLocalDateTime(), LocalDateTime.now())
                .minusMillis(1000L)).toMillis()
            // sleep messages expire after 12 hours
            if (comp < AppConfig.POOR_SLEEP_EXPIRE_TIME) {
                // This restores the poor sleep flag that the night motion message cleared.
                _poorSleep.value = _lastSleepMessage.value?.mPoorSleep

            } else {
                _poorSleep.value = null
            }
        } else {
            _poorSleep.value = null
        }
        if(_lastSleepImportance.value != Importance.Warning)
            _lastNightMotionImportance.value = Importance.Normal
        else
            _lastNightMotionImportance.value = _lastSleepImportance.value

    }

    private val timerCallbackSleep: () -> Unit = {
        hasSleepMessage = false
        appLogger.d(LOG_TAG, "CheckForSleepExpiration: timer callback will set last PoorSleep Importance")
        _poorSleep.value = null
        _lastSleepImportance.value = Importance.Normal
        appLogger.d(LOG_TAG, "_lastSleepImportance.value = ${_lastSleepImportance.value}")
    }


    /*
     * process a bulk notification of data available
     *
     * Check for all the message type that we are interested in and post last values on UI LiveData
     */
    private fun notifyOnWatchedMessages(messageTypes: Set<MessageType>) {
        appLogger.v(LOG_TAG, "notifyOnWatchedMessages with message types $messageTypes")

        with(messageTypes)
        {
            if (contains(MessageType.NightMotionMessage)) {
                fetchLastNightMotionMessageAndNotify()
            }
            if (contains(MessageType.SleepMessage)) {
                fetchLastSleepMessageAndNotify()
            }
            if (contains(MessageType.GPSMessage)) {
                fetchLastGPSMessageAndNotify()
            }
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the poster does not wait for this
     * handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun evNewMessagesAvailable(event: BackendHelper.EventNotifyOnNewMessage) {
        val messageTypes = event.messageTypes
        // Any non-empty set of types passes. Types without a handler in notifyOnWatchedMessages
        // are ignored there.
        if (messageTypes.intersect(messageTypes).isNotEmpty()) {
            notifyOnWatchedMessages(messageTypes)
        }
    }


    /**
     * Search for last sleep message available and post to Ui LiveData
     */
    private fun fetchLastSleepMessageAndNotify() {
        findLastSleepMessage()?.let { sleepMessage ->
            onUiThread {
                appLogger.v(LOG_TAG, "LastSleep message: $sleepMessage")

                // count this sleep message as something to show publicly
                hasSleepMessage = true

                // notify all clients
                _lastSleepMessage.value = sleepMessage

                //  finds, registers its timers (expiration), notifies clients on its data
                // if our message is expired, then just end our action

                poorMessageTimer?.stop()

                // age of the message, less a 1 s buffer
                val comp = (Duration.between(sleepMessage.timeGenerated!!.toLocalDateTime(),
                    LocalDateTime.now()).minusMillis(1000L)
                        ).toMillis()

                // sleep messages expire after 12 hours
                if (comp < AppConfig.POOR_SLEEP_EXPIRE_TIME) {
                    if (_lastNightMotionMessage.value != null) {
                        // The value is positive only when the sleep message was generated after
                        // the night motion message. Equal times leave poor sleep unchanged.
                        val secondsBetween = Duration.between(_lastNightMotionMessage.value!!.timeGenerated!!.toLocalDateTime(), _lastSleepMessage.value!!.timeGenerated!!.toLocalDateTime()).seconds
                        // only a sleep message newer than the last night motion sets poor sleep
                        if (secondsBetween > 0)
                            _poorSleep.value = sleepMessage.mPoorSleep
                    } else {
                        _poorSleep.value = sleepMessage.mPoorSleep
                    }
                    // post our importance and set a timer for this object
                    _lastSleepImportance.value = sleepMessage.importance
                    // The timer ends about 1 s after the message turns 12 hours old. For example,
                    // a message from 3 h ago gives comp = 10,800,000 - 1,000 = 10,799,000 ms, so
                    // the timer runs 32,401,000 ms.
                    setTimerPoorSleep(AppConfig.POOR_SLEEP_EXPIRE_TIME - comp)
                }
                else {
                    _poorSleep.value = null
                    // When the sleep message has expired, its importance falls to Normal unless
                    // night motion is at Emergency, which it then mirrors.
                    if(_lastNightMotionImportance.value != Importance.Emergency)
                        _lastSleepImportance.value = Importance.Normal
                    else
                        _lastSleepImportance.value = _lastNightMotionImportance.value
                }
            }
        }

    }

    /**
     * Search for last GPS message available and post to Ui LiveData
     */
    private fun fetchLastGPSMessageAndNotify() {


        findLastGpsMessage()?.let { gpsMessage ->

            onUiThread {
                appLogger.v(LOG_TAG, "Last Gps message: $gpsMessage")

                _lastGpsMessage.value = gpsMessage
            }
        }
    }

    /**
     * Search for last night motion message and post to ui live data
     */
    private fun fetchLastNightMotionMessageAndNotify() {
        findLastNightMotionMessage()?.let { nightMotionMessage ->

            onUiThread {
                appLogger.v(LOG_TAG, "Last nightMotion message: $nightMotionMessage")

                // A new night motion message hides poor sleep. It comes back only through a newer
                // sleep message or when the night motion timer ends and the sleep message is under
                // 12 hours old.
                _poorSleep.value = null
                //notify all clients
                _lastNightMotionMessage.value = nightMotionMessage

                //  finds, registers its timers (expiration), notifies clients on its data
                // if our message is expired, then just end our action

                motionMessageTimer?.stop()

                // age of the message, less a 1 s buffer
                val comp = (Duration.between(nightMotionMessage.timeGenerated!!.toLocalDateTime(), LocalDateTime.now())
                        .minusMillis(1000L)).toMillis()

                // night motion messages expire after 2 hours
                if (comp < AppConfig.NIGHT_MOTION_EXPIRE_TIME) {

                    // post our importance and set a timer for this object
                    _lastNightMotionImportance.value = nightMotionMessage.importance
                    // A message from 30 min ago gives comp = 1,800,000 - 1,000 = 1,799,000 ms, so
                    // the timer runs 5,401,000 ms, ending about 1 s after the 2-hour mark.
                    setTimerNightMotion(AppConfig.NIGHT_MOTION_EXPIRE_TIME - comp)
                } else {
                    // When night motion has expired, its importance falls to Normal unless sleep
                    // importance is Warning, which it then mirrors.
                    if(_lastSleepImportance.value != Importance.Warning)
                        _lastNightMotionImportance.value = Importance.Normal
                    else
                        _lastNightMotionImportance.value = _lastSleepImportance.value
                }
            }
        }

    }


    private fun setTimerPoorSleep(diff: Long) {
        // Only one sleep timer is held. The previous one is paused before its reference is
        // replaced.
        poorMessageTimer?.pause()
        poorMessageTimer = AppTimer(
            diff,
            false,
            timerCallbackSleep
        )
    }

    private fun setTimerNightMotion(difference: Long) {
        // Only one night motion timer is held. The previous one is paused before its reference is
        // replaced.
        motionMessageTimer?.pause()
        motionMessageTimer =
            AppTimer(
                difference,
                false,
                timerCallbackNightMotion
            )
    }

    /**
     * Search the local data cache for any night motion messages
     */
    private fun findLastNightMotionMessage():CaregiverDataMessageNightMotion? {
        return synchronized(localDataCache)
        {

            // The lock on localDataCache keeps the list from being walked while other holders of
            // the same lock change it. Messages without timeGenerated sort last. Among equal times
            // the stable sort keeps list order, so the earliest entry wins.
            localDataCache.getAllMessagesList().asSequence()
                .filter { it is CaregiverDataMessageNightMotion }
                .sortedWith(compareByDescending { it.timeGenerated })
                .firstOrNull() as CaregiverDataMessageNightMotion?
        }
    }

    /**
     * Search the local data cache for any sleep messages
     */
    private fun findLastSleepMessage():CaregiverDataMessageSleep? {
        return synchronized(localDataCache)
        {
            localDataCache.getAllMessagesList().asSequence()
                .filter { it is CaregiverDataMessageSleep }
                .sortedWith(compareByDescending { it.timeGenerated })
                .firstOrNull() as CaregiverDataMessageSleep?
        }
    }

    /**
     * Search the local data cache for any GPS messages
     */
    private fun findLastGpsMessage(): CaregiverDataMessageGPS? {
        return  synchronized(localDataCache)
        {

            localDataCache.getAllMessagesList().asSequence()
                .filter { it is CaregiverDataMessageGPS }
                .sortedWith(compareByDescending { it.timeGenerated })
                .firstOrNull() as CaregiverDataMessageGPS?

        }
    }

    /**
     * Importances go to null here, not to the Normal they start with.
     */
    override fun reset() {
        _lastGpsMessage.value = null
        _lastSleepMessage.value = null
        _poorSleep.value = null
        _lastSleepImportance.value = null
        _lastNightMotionImportance.value = null
        _lastNightMotionMessage.value = null
    }

}
