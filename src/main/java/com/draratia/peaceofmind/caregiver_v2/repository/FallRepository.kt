/*
 * Keeps the caregiver's view of the latest fall and GPS messages as LiveData, driven by backend
 * new-message events. An event naming a fall or GPS type starts an IO coroutine that scans the
 * local message cache for the newest message of that kind, then publishes it on the UI thread. A
 * new fall message also recomputes the fall importance by comparing its generation time with the
 * last dismissal time stored in preferences, and saveLastMessageDismissedTime records a dismissal
 * and recomputes it too. getLastGpsMessageBeforeTime answers position lookups straight from the
 * cache.
 */
package com.draratia.peaceofmind.caregiver_v2.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageFall
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageGPS
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettings
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.draratia.peaceofmind.sharedlibrary.utils.toZonedDateTime
import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

class FallRepository (
    val appLogger: AppLogger,
    val localDataCache: LocalDataCache,
    val prefs: AppPreferences,
    val sharedSettings: SharedSettings): BaseRepository() {

    /**
     * Message types this repository reacts to; an event whose types share none of these is
     * ignored.
     */
    private val messagesWatched = linkedSetOf(
        MessageType.FallMessage,
        MessageType.GPSMessage)

    /**
     * Starts at Normal, but reset sets it to null, so observers must accept a null value after a
     * reset.
     */
    private val _fallImportance = MutableLiveData<Importance>(Importance.Normal)
    private val _lastGpsMessage = MutableLiveData<CaregiverDataMessageGPS>()
    private val _gpsFallPair = MutableLiveData<HashMap<CaregiverDataMessageFall, CaregiverDataMessageGPS>>()
    private val _lastFallMessage = MutableLiveData<CaregiverDataMessageFall>()

    val fallImportance: LiveData<Importance>
        get() = _fallImportance

    val lastGpsMessage: LiveData<CaregiverDataMessageGPS>
        get() = _lastGpsMessage

    val gpsFallPair: LiveData<HashMap<CaregiverDataMessageFall, CaregiverDataMessageGPS>>
        get() = _gpsFallPair

    val lastFallMessage: LiveData<CaregiverDataMessageFall>
        get() = _lastFallMessage

    override fun initialize() {
        // no need to do anything, information required is processed as messages come in
    }


    override fun reset() {
        appLogger.d(LOG_TAG, "reset called for fallRepository")
        _fallImportance.value = null
        _lastGpsMessage.value = null
        _lastFallMessage.value = null
    }

    override fun cleanup() {

    }


    /**
     * MAIN_ORDERED delivers the event on the main thread, queued in posting order, so the handler
     * never runs inside the poster's own call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun eventMessagesAvailable(event: BackendHelper.EventNotifyOnNewMessage) {
        val messageTypes = event.messageTypes
        // Example: an event carrying GPSMessage and some unrelated type intersects to just
        // GPSMessage, so only the GPS fetch is started.
        if (messagesWatched.intersect(messageTypes).isNotEmpty()) {
            notifyOnWatchedMessages(messageTypes)
        }
    }

    private fun notifyOnWatchedMessages(messageTypes: Set<MessageType>) {
        if (messageTypes.contains(MessageType.FallMessage)) {
            // Each type gets its own coroutine, so fall and GPS updates may complete in either
            // order, and the cache scans run off the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                fetchLastFallMessageAndNotify()
            }
        }
        if (messageTypes.contains(MessageType.GPSMessage)) {
            CoroutineScope(Dispatchers.IO).launch {
                fetchLastGPSMessageAndNotify()
            }
        }
    }

    private fun fetchLastFallMessageAndNotify() {
        val lastFallMessage = findLastFallMessage()
        if (lastFallMessage != null) {
            // LiveData values are set on the main thread here. The fall message is assigned before
            // setImportance runs because setImportance reads it back through lastFallMessage.
            onUiThread {
                appLogger.v(LOG_TAG, "Last Fall message: $lastFallMessage")
                _lastFallMessage.value = lastFallMessage
                setImportance(lastFallMessage.importance)
            }

        }
    }


    /**
     * Stores the current clock time as the last dismissal, then re-derives importance from the
     * current value. A fall generated before now therefore falls through to Normal.
     */
    override fun saveLastMessageDismissedTime(time: LocalDateTime) {
        prefs.saveLastFallDismissed(LocalDateTime.now())
        setImportance(fallImportance.value!!)
    }

    private fun setImportance(importance: Importance) {
        // A fall generated after the last dismissal keeps a raised importance. Example: dismissed
        // at 10:00 and a fall at 10:05 gives 10:00 < 10:05, so a non-Normal importance becomes
        // Emergency, while a fall at 09:55 resets it to Normal.
        if (prefs.getLastFallDismissed() < lastFallMessage.value?.timeGenerated!!.toLocalDateTime()) {

            // any importance other than Normal is raised to Emergency
            val newImportance = if (importance != Importance.Normal) Importance.Emergency else Importance.Normal
            appLogger.d(LOG_TAG, "ImportanceDebug: setting importance in repository to  $newImportance")
            _fallImportance.value = newImportance

        } else {
            appLogger.d(LOG_TAG, "ImportanceDebug: setting importance in repository to default Normal")
            _fallImportance.value = Importance.Normal
        }

    }

    private fun fetchLastGPSMessageAndNotify() {
        val lastGPSMessage = findLastGpsMessage()
        if (lastGPSMessage != null) {
            onUiThread {
                appLogger.v(LOG_TAG, "Last Gps message: $lastGPSMessage")
                // Reads the LiveData before the assignment below, so this logs the previous fix's
                // latitude.
                appLogger.d(LOG_TAG, "lastGPSMessage.value = ${lastGpsMessage.value?.latitude}")
                _lastGpsMessage.value = lastGPSMessage
            }
        }
    }


    private fun findLastGpsMessage(): CaregiverDataMessageGPS? {
        // The cache is locked while its list is read, sorted and reduced, so other code
        // synchronizing on the same object cannot interleave with the scan.
        synchronized(localDataCache) {
            // A cache with no GPS messages yields null, which the caller treats as nothing to
            // publish.
            return localDataCache.getAllMessagesList()   // Query all messages from a local cache
                .asSequence()
                .filter { it is CaregiverDataMessageGPS }
                .sortedWith(Comparator { a, b -> compareValues(b.timeGenerated, a.timeGenerated) }) // sort b -> a to sort in descending order
                .firstOrNull()   // Pick the first one from the list, will provide to caller
                    as CaregiverDataMessageGPS?
        }
    }

    /**
     * Same scan as findLastGpsMessage but for fall messages; null means no fall message is cached.
     */
    private fun findLastFallMessage(): CaregiverDataMessageFall? {
        synchronized(localDataCache) {
            return localDataCache.getAllMessagesList()   // Query all messages from a local cache
                .asSequence()
                .filter { it is CaregiverDataMessageFall}
                .sortedWith(Comparator { a, b -> compareValues(b.timeGenerated, a.timeGenerated) }) // sort b -> a to sort in descending order
                .firstOrNull()   // Pick the first one from the list, will provide to caller
                    as CaregiverDataMessageFall?
        }
    }



    /**
     * Returns the position of the newest GPS message generated at or before the given time, or
     * null if none qualifies. Example: fixes at 09:00, 09:30 and 10:15 with time 10:00 leave 09:00
     * and 09:30, so the 09:30 latitude and longitude are returned.
     */
    fun getLastGpsMessageBeforeTime(time: ZonedDateTime): LatLng? {
        // Only the type filter and sort run under the lock; the time filter works on the resulting
        // list afterwards.
        val gpsMessages = synchronized(localDataCache) {
            localDataCache.getAllMessagesList()   // Query all messages from a local cache
                .filterIsInstance<CaregiverDataMessageGPS>()
                .sortedWith(Comparator { a, b -> compareValues(a.timeGenerated, b.timeGenerated) }) // sort a -> b to sort in ascending order
        }
        // Each timeGenerated is converted to a ZonedDateTime to compare with the argument, and
        // maxByOrNull picks the latest no matter how the list was sorted.
        return gpsMessages
            .filter { it.timeGenerated!!.toZonedDateTime() <= time }
            .maxByOrNull { it.timeGenerated!! }   // Pick the latest one from the filtered list
            ?.let { it ->
                LatLng(
                    it.latitude,
                    it.longitude
                )
            }
    }

}
