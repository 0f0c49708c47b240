/*
 * Turns backend new-message events into LiveData for the UI. When an event reports stress or GPS
 * messages, it reads the shared local cache under its lock, picks the newest entries by
 * timeGenerated and posts them through onUiThread. A stress update publishes the whole sorted
 * list, the latest message and that message's importance together. A GPS update publishes only the
 * newest fix. reset puts every LiveData back to its starting value.
 */
package com.draratia.peaceofmind.caregiver_v2.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageGPS
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageStress
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StressRepository(
        val appLogger: AppLogger,
        val localDataCache: LocalDataCache,
        val prefs: AppPreferences
): BaseRepository() {
    // main repositories for Stress Cargo

    private val _lastStressMessage : MutableLiveData<CaregiverDataMessageStress?> = MutableLiveData()
    /**
     * Observers get read-only views; only this class writes the mutable backing fields.
     */
    val lastStressMessage : LiveData<CaregiverDataMessageStress?> = _lastStressMessage

    private val _lastGpsMessage: MutableLiveData<CaregiverDataMessageGPS?> = MutableLiveData()
    val lastGpsMessage: LiveData<CaregiverDataMessageGPS?> = _lastGpsMessage

    private val _allStressMessage = MutableLiveData<List<CaregiverDataMessageStress>>(emptyList())
    val allStressMessage: LiveData<List<CaregiverDataMessageStress>> = _allStressMessage

    /**
     * Starts at Normal so observers see a defined level before any stress message arrives, and
     * reset restores it.
     */
    private val _stressImportance: MutableLiveData<Importance> = MutableLiveData(Importance.Normal)
    val stressImportance: LiveData<Importance> = _stressImportance

    /**
     * Each type is checked on its own, so a set that holds both types runs both fetches.
     */
    private fun notifyOnWatchedMessages(messageTypes: Set<MessageType>) {
        appLogger.v(LOG_TAG, "notifyOnWatchedMessages with message types $messageTypes")

        if (messageTypes.contains(MessageType.StressMessage)) {
            fetchLastStressMessageAndNotify()
        }
        if (messageTypes.contains(MessageType.GPSMessage)) {
            fetchLastGPSMessageAndNotify()
        }
    }

    private fun fetchLastStressMessageAndNotify() {
        // Sorted oldest first, so last() is the newest; for example, timeGenerated values 5, 2, 9
        // become [2, 5, 9] and the message with 9 is published.
        val allStressMessage = getSortedStressMessages()

        // An empty result posts nothing, so values published earlier stay until reset clears them.
        if (allStressMessage.isNotEmpty()) {
            // The list is built before this call, and the LiveData values are assigned inside the
            // onUiThread block.
            onUiThread {
                appLogger.v(LOG_TAG, "all and last stress message: $allStressMessage")
                _allStressMessage.value = allStressMessage
                _lastStressMessage.value = allStressMessage.last()
                _stressImportance.value = allStressMessage.last().importance
            }
        }
    }

    private fun fetchLastGPSMessageAndNotify() {
        val lastGPSMessage = getLastGPSMessage()
        // With no GPS message in the cache, the last published fix stays as it is.
        if (lastGPSMessage != null)
            onUiThread {
                appLogger.v(LOG_TAG, "Last Gps message: $lastGPSMessage")
                _lastGpsMessage.value = lastGPSMessage
            }

    }
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Event listeners
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun evNewMessagesAvailable(event: BackendHelper.EventNotifyOnNewMessage) {
        // MAIN_ORDERED means the event is delivered on the main thread and queued, so the thread
        // that posts it does not wait for this handler.
        val newMessages = event.messageTypes

        val matching = newMessages.intersect(newMessages)
        if(matching.isNotEmpty()) {
            notifyOnWatchedMessages(newMessages)
        }
    }

    private fun getSortedStressMessages(): List<CaregiverDataMessageStress> {
        // Locks on the cache object itself and builds the filtered list inside the lock, so the
        // copy is made while other code that locks the same object cannot run.
        return synchronized(localDataCache) {
            // all in sync!
            localDataCache.getAllMessagesList()
                    .filterIsInstance<CaregiverDataMessageStress>()
                    .sortedBy { it.timeGenerated }
        }
    }

    /**
     * Sorting newest first and taking firstOrNull gives the latest GPS message, or null when there
     * is none.
     */
    private fun getLastGPSMessage(): CaregiverDataMessageGPS? {
        return synchronized(localDataCache) {
            // all in sync!
            localDataCache.getAllMessagesList()
                    .asSequence()
                    .filterIsInstance<CaregiverDataMessageGPS>()
                    .sortedByDescending { it.timeGenerated }
                    .firstOrNull()
        }
    }

    /**
     * Unlike the fetch paths, reset sets the values directly, and LiveData's value setter must be
     * called on the main thread.
     */
    override fun reset(){
        _stressImportance.value = Importance.Normal
        _allStressMessage.value = emptyList()
        _lastGpsMessage.value = null
        _lastStressMessage.value = null
    }
}
