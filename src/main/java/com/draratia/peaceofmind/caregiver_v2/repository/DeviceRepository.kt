/*
 * Keeps the newest battery, network status, system info and system status messages from the local
 * cache available as read-only LiveData for observers. When the event bus delivers a new-message
 * event, the handler moves the work to an IO coroutine. For each message type named in the event,
 * that coroutine scans the cache while holding its lock, picks the message with the highest
 * timeGenerated and posts it to the matching LiveData on the UI thread. reset clears all four
 * values to null.
 */
package com.draratia.peaceofmind.caregiver_v2.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageBattery
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageNetworkStatus
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageSystemInfo
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageSystemStatus
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceRepository(
    val appLogger: AppLogger,
    val localDataCache: LocalDataCache
) : BaseRepository(){

    // liveData
    private val _lastBatteryMessage: MutableLiveData<CaregiverDataMessageBattery?> = MutableLiveData()
    /**
     * Observers get this read-only view, while only this class writes the mutable backing field.
     * The same pattern applies to the other three pairs.
     */
    val lastBatteryMessage: LiveData<CaregiverDataMessageBattery?> get() = _lastBatteryMessage

    private val _lastNetworkStatusMessage: MutableLiveData<CaregiverDataMessageNetworkStatus?> = MutableLiveData()
    val lastNetworkStatusMessage: LiveData<CaregiverDataMessageNetworkStatus?> get() = _lastNetworkStatusMessage

    private val _lastSystemInfoMessage: MutableLiveData<CaregiverDataMessageSystemInfo?> = MutableLiveData()
    val lastSystemInfoMessage: LiveData<CaregiverDataMessageSystemInfo?> get() = _lastSystemInfoMessage

    private val _lastSystemStatusMessage: MutableLiveData<CaregiverDataMessageSystemStatus?> = MutableLiveData()
    val lastSystemStatusMessage: LiveData<CaregiverDataMessageSystemStatus?> get() = _lastSystemStatusMessage

    ////////////////////////////////////////////////////////////////////////// watched messages

    /**
     * Runs a quick cycle of the local cache's dataMessage list and
     * trigger any observers watching them.
     */
    fun notifyOnWatchedMessages(messageTypes: Set<MessageType>) {
        appLogger.v(LOG_TAG, "notifyOnWatchedMessages with message types $messageTypes")

        // Each type is checked on its own, so a set naming several types refreshes each matching
        // LiveData in turn, and unknown types are ignored.
        if (messageTypes.contains(MessageType.BatteryMessage))
            fetchLastBatteryMessageAndNotify()

        if (messageTypes.contains(MessageType.NetworkStatusMessage))
            fetchLastNetworkMessageAndNotify()

        if (messageTypes.contains(MessageType.SystemInfoMessage))
            fetchLastSystemInfoMessageAndNotify()

        if (messageTypes.contains(MessageType.SystemStatusMessage))
            fetchLastSystemStatusMessageAndNotify()
    }

    ////////////////////////////////////////////////////////////////////////////////////////// helpers

    private fun fetchLastNetworkMessageAndNotify(){
        val last = findLastNetworkMessage()
        // When the cache holds no message of this type, nothing is posted, and observers keep the
        // previous value or null.
        last?.let {
            // LiveData.value may only be set on the main thread, but this runs from the IO
            // coroutine, so the assignment is handed to onUiThread.
            onUiThread {
                appLogger.d(LOG_TAG, " network status last one is $last")
                _lastNetworkStatusMessage.value = last
            }
        }
    }

    private fun fetchLastBatteryMessageAndNotify(){
        val last = findLastBatteryMessage()
        last?.let {
            onUiThread {
                appLogger.v(LOG_TAG, "Last battery message: $last")
                _lastBatteryMessage.value = last
            }
        }
    }

    private fun fetchLastSystemInfoMessageAndNotify() {
        val last = findLastSystemInfoMessage()
        last?.let {
            onUiThread{ _lastSystemInfoMessage.value = last }
        }
    }

    private fun fetchLastSystemStatusMessageAndNotify() {
        val last = findLastSystemStatusMessage()
        last?.let{
            onUiThread{_lastSystemStatusMessage.value = last}
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////// ev handler

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun evNewMessagesAvailable(event: BackendHelper.EventNotifyOnNewMessage) {
        // MAIN_ORDERED delivers the event on the main thread, and the cache scans run on the IO
        // dispatcher instead. A fresh scope is created for every event, so nothing ties the work
        // to a lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            notifyOnWatchedMessages(event.messageTypes)
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////// utils

    private fun findLastBatteryMessage(): CaregiverDataMessageBattery? = synchronized(localDataCache) {
        // Holding the cache's monitor keeps other code that locks the same object out during the
        // read. Example: a list of battery t=5, network t=9 and battery t=8 filters to t=5 and
        // t=8, and sorting descending puts t=8 first. An empty list gives null, and because the
        // sort is stable, equal times keep the earlier list entry.
        localDataCache.getAllMessagesList()
            .asSequence()
            .filter { it is CaregiverDataMessageBattery }
            .sortedByDescending { it.timeGenerated }
            .firstOrNull() as? CaregiverDataMessageBattery
    }

    /**
     * Works like findLastBatteryMessage, filtering on network status messages.
     */
    private fun findLastNetworkMessage() : CaregiverDataMessageNetworkStatus? = synchronized(localDataCache){
        localDataCache.getAllMessagesList()
            .asSequence()
            .filter { it is CaregiverDataMessageNetworkStatus }
            .sortedByDescending { it.timeGenerated }
            .firstOrNull() as? CaregiverDataMessageNetworkStatus
    }

    /**
     * Works like findLastBatteryMessage, filtering on system info messages.
     */
    private fun findLastSystemInfoMessage() : CaregiverDataMessageSystemInfo? = synchronized(localDataCache){
        localDataCache.getAllMessagesList()
            .asSequence()
            .filter { it is CaregiverDataMessageSystemInfo }
            .sortedByDescending { it.timeGenerated }
            .firstOrNull() as? CaregiverDataMessageSystemInfo
    }

    /**
     * Works like findLastBatteryMessage, filtering on system status messages.
     */
    private fun findLastSystemStatusMessage() : CaregiverDataMessageSystemStatus? = synchronized(localDataCache){
        localDataCache.getAllMessagesList()
            .asSequence()
            .filter { it is CaregiverDataMessageSystemStatus }
            .sortedByDescending { it.timeGenerated }
            .firstOrNull() as? CaregiverDataMessageSystemStatus
    }

    /**
     * These assignments set LiveData.value directly rather than through onUiThread, so reset must
     * be called on the main thread.
     */
    override fun reset() {
        _lastBatteryMessage.value = null
        _lastNetworkStatusMessage.value = null
        _lastSystemInfoMessage.value = null
        _lastSystemStatusMessage.value = null
    }
}
