/*
 * Listens for backend new-message events and, for GPS or location-change types, reads the newest
 * matching message from the shared local cache on an IO coroutine, then publishes it to LiveData
 * on the UI thread. Location changes also set an importance value and an expiry timer: a fresh
 * message is published with its importance, and when the timer fires both fall back to Normal and
 * null. A message that is already too old clears them at once. Cache reads lock on the cache
 * object. reset puts every LiveData back to its default.
 */
package com.draratia.peaceofmind.caregiver_v2.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageGPS
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageLocationChange
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.AppTimer
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import com.draratia.peaceofmind.caregiver_v2.utils.AppConfig

class LocationRepository(val appLogger: AppLogger,
                         val localDataCache: LocalDataCache) : BaseRepository(){

    private val _lastGpsMessage = MutableLiveData<CaregiverDataMessageGPS>()
    val lastGpsMessage: LiveData<CaregiverDataMessageGPS> = _lastGpsMessage

    private val _lastLocationMessage = MutableLiveData<CaregiverDataMessageLocationChange>()
    val lastLocationMessage: LiveData<CaregiverDataMessageLocationChange> = _lastLocationMessage

    private val _lastLocationImportance = MutableLiveData(Importance.Normal)
    val lastLocationImportance: LiveData<Importance> = _lastLocationImportance

    /**
     * Counts down the remaining lifetime of the published location change; a new one replaces it
     * for each fresh message.
     */
    private var messageTimer: AppTimer? = null

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted from it, so
     * the handler never runs inside the poster's call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun eventMessagesAvailable(event: BackendHelper.EventNotifyOnNewMessage){
        notifyOnWatchedMessages(event.messageTypes)
    }

    /**
     * Each watched type launches its own coroutine, so both fetches can run at the same time; a
     * set with neither type does nothing.
     */
    private fun notifyOnWatchedMessages(messageTypes: Set<MessageType>) {
        if (messageTypes.contains(MessageType.GPSMessage)) {
            CoroutineScope(Dispatchers.IO).launch {
                fetchLastGPSMessageAndNotify()
            }
        }

        if(messageTypes.contains(MessageType.LocationChangeMessage)){
            CoroutineScope(Dispatchers.IO).launch {
                fetchLastLocationMessageAndNotify()
            }
        }
    }

    /**
     * Kept as one field so every AppTimer gets the same callback; it restores the same defaults as
     * the stale-message branch.
     */
    private val timerCallback = fun() {
        appLogger.d(LOG_TAG, "CheckForBeaconExpiration: timer callback will set last Beacon")
        _lastLocationImportance.value = Importance.Normal
        _lastLocationMessage.value = null
    }

    private fun fetchLastGPSMessageAndNotify() {
        val lastGPSMessage = getLastGPSMessage()
        // When the cache holds no GPS message, the previously published value stays.
        if (lastGPSMessage != null) {
            onUiThread {
                appLogger.v(LOG_TAG, "Last Gps message: $lastGPSMessage")
                _lastGpsMessage.value = lastGPSMessage
            }
        }
    }

    private fun fetchLastLocationMessageAndNotify() {
        val lastLocationChangeMessage = getLastLocationChangeMessage()
        if(lastLocationChangeMessage != null){
            onUiThread {
                appLogger.v(LOG_TAG, "Last Location change message: $lastLocationChangeMessage")
                messageTimer?.stop()
                // The !! throws if the message has no timeGenerated.
                val timeStampGenerated = lastLocationChangeMessage.timeGenerated!!.toLocalDateTime()
                // Elapsed time minus one second, so a message generated 90 s ago gives 89,000 ms.
                val timeSpan: Long = (Duration.between(timeStampGenerated, LocalDateTime.now()).minusMillis(
                  1000).toMillis())
                // a location change stays current for two hours after it was generated
                if(timeSpan < AppConfig.LOCATION_CHANGE_EXPIRE_TIME_MS) {
                    _lastLocationImportance.value = lastLocationChangeMessage.importance
                    _lastLocationMessage.value = lastLocationChangeMessage
                    // The timer gets the remaining lifetime: with limit L and timeSpan 89,000 it
                    // fires after L − 89,000 ms.
                    setTimer(AppConfig.LOCATION_CHANGE_EXPIRE_TIME_MS - timeSpan)
                }else{
                    _lastLocationImportance.value = Importance.Normal
                    _lastLocationMessage.value = null
                }
            }
        }
    }

    private fun setTimer(timeMilis: Long){
        messageTimer?.pause()
        messageTimer = AppTimer(timeMilis, false, timerCallback)
    }

    /**
     * compareValues with the arguments swapped sorts newest first, and null times go last. For
     * 10:00 and 10:05 the 10:05 message is returned; with no GPS message the result is null.
     */
    private fun getLastGPSMessage(): CaregiverDataMessageGPS? {
        synchronized(localDataCache) {
            val localDataCacheList = localDataCache.getAllMessagesList()
            return localDataCacheList.asSequence()
              .filter { it is CaregiverDataMessageGPS }
              .sortedWith { o1, o2 -> compareValues(o2.timeGenerated, o1.timeGenerated) }
              .firstOrNull() as CaregiverDataMessageGPS?
        }
    }

    /**
     * Same newest-first selection as getLastGPSMessage, for location-change messages.
     */
    private fun getLastLocationChangeMessage(): CaregiverDataMessageLocationChange?{
        synchronized(localDataCache) {
            val localDataCacheList = localDataCache.getAllMessagesList()
            return localDataCacheList.asSequence()
              .filter { it is CaregiverDataMessageLocationChange }
              .sortedWith { o1, o2 -> compareValues(o2.timeGenerated, o1.timeGenerated) }
              .firstOrNull() as CaregiverDataMessageLocationChange?
        }
    }

    /**
     * Observers receive null here, unlike a fresh instance where the GPS and location LiveData
     * hold no value at all.
     */
    override fun reset(){
        _lastLocationImportance.value = Importance.Normal
        _lastLocationMessage.value = null
        _lastGpsMessage.value = null
    }
}
