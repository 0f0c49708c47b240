/*
 * Keeps LiveData holding the patient's latest activity, inactivity and GPS messages, refreshed
 * from a local message cache whenever an event bus reports new messages. A main-thread event
 * handler picks which fetches to run, by message type. Each fetch reads the cache on an IO
 * coroutine while locked on the cache object, filters by class and orders by generation time. It
 * then hands the result back to the UI thread to set the LiveData. Empty results leave the current
 * values untouched, and reset puts every value back to null or an empty list.
 */
package com.draratia.peaceofmind.caregiver_v2.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageActivity
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageGPS
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageInactivity
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PatientActivityRepository(
    val appLogger: AppLogger,
    private val localDataCache: LocalDataCache
) :
    BaseRepository(){

    private val _lastPatientActivityMessage = MutableLiveData<CaregiverDataMessageActivity?>()
    private val _previousPatientActivityMessage = MutableLiveData<CaregiverDataMessageActivity?>()
    private val _lastPatientInactivityMessage = MutableLiveData<CaregiverDataMessageInactivity?>()
    private val _allActivityMessages = MutableLiveData<List<CaregiverDataMessageActivity>?>(emptyList())
    private val _allInActivityMessages = MutableLiveData<List<CaregiverDataMessageInactivity>?>(emptyList())
    private val _lastGPSMessage = MutableLiveData<CaregiverDataMessageGPS?>()

    /**
     * Logs the current value on every read of this property, before returning it.
     */
    val lastPatientActivityMessage : LiveData<CaregiverDataMessageActivity?>
        get() {appLogger.d(LOG_TAG, "DDPPA: PatientActivityMessage.value = ${_lastPatientActivityMessage.value}");
                return _lastPatientActivityMessage;}
    val previousPatientActivityMessage : LiveData<CaregiverDataMessageActivity?>
        get() = _previousPatientActivityMessage
    val lastPatientInactivityMessage : LiveData<CaregiverDataMessageInactivity?>
        get() {return _lastPatientInactivityMessage;}
    val allActivityMessages : LiveData<List<CaregiverDataMessageActivity>?>
        get() {return _allActivityMessages;}
    val allInActivityMessages : LiveData<List<CaregiverDataMessageInactivity>?>
        get() {return _allInActivityMessages;}
    val lastGPSMessage : LiveData<CaregiverDataMessageGPS?>
        get() {return _lastGPSMessage;}


    /**
     * MAIN_ORDERED queues delivery on the main thread without blocking the poster. An event naming
     * several types starts one independent coroutine per type, and these may finish in any order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun newMessagesAvailable(event: BackendHelper.EventNotifyOnNewMessage) {
        fetchMessagesAndNotify(event.messageTypes)
    }

    private fun fetchMessagesAndNotify(messageTypes: Set<MessageType>){
        if(messageTypes.contains(MessageType.ActivityMessage)) {
             fetchAllActivityMessagesAndNotify()
        }
        if (messageTypes.contains(MessageType.InactivityMessage)){
             fetchLastInactivityMessageAndNotify()
        }
        if (messageTypes.contains(MessageType.GPSMessage)){
             fetchLastGPSMessageAndNotify()
        }
    }


    private fun fetchLastInactivityMessageAndNotify() {
        CoroutineScope(Dispatchers.IO).launch {
            // Locking on the cache object keeps other code that locks the same object from
            // changing it during the read. The ascending sort puts the newest message last, which
            // is what notifyAboutNewInactivityMessages takes as the latest.
            val allInactivityMessages = synchronized(localDataCache) {
                localDataCache.getAllMessagesList().filterIsInstance<CaregiverDataMessageInactivity>()
                    .sortedBy { it.timeGenerated }
            }
            // This guard matters because last() throws on an empty list, so a notify call with no
            // inactivity messages would crash on the UI thread.
            if (allInactivityMessages.isNotEmpty()) {
                onUiThread {
                    notifyAboutNewInactivityMessages(allInactivityMessages)
                }
            }
        }
    }

    private fun fetchAllActivityMessagesAndNotify() {
        CoroutineScope(Dispatchers.IO).launch {
            val allActivityMessages = synchronized(localDataCache) {
                localDataCache.getAllMessagesList().filterIsInstance<CaregiverDataMessageActivity>().sortedBy { it.timeGenerated }
            }
            if (allActivityMessages.isNotEmpty()) {
                onUiThread {
                    notifyAboutNewActivityMessages(allActivityMessages)
                }
            }
        }
    }

    private fun fetchLastGPSMessageAndNotify() {
        CoroutineScope(Dispatchers.IO).launch {
        // Sorting descending puts the newest first; with generation times 5, 9 and 7, the message
        // at 9 is chosen. With no GPS messages firstOrNull gives null, which the nullable cast
        // accepts.
        val lastGpsMessage =  synchronized(localDataCache) {
            localDataCache.getAllMessagesList()
                .filter {it is CaregiverDataMessageGPS}
                .sortedByDescending({ it.timeGenerated }).firstOrNull() as CaregiverDataMessageGPS?
        }

        if (lastGpsMessage != null){
            onUiThread {
                notifyAboutNewGPSMessage(lastGpsMessage)
            }
        }
      }
    }

    /**
     * Setting value directly means this must run on the main thread; the fetch path ensures that
     * through onUiThread.
     */
    internal fun notifyAboutNewGPSMessage(messageGPS: CaregiverDataMessageGPS?){
        _lastGPSMessage.value = messageGPS
    }

    /**
     * Expects a non-empty list sorted by ascending generation time. For times [3, 5, 8], last
     * becomes 8 and previous 5. With a single message, previous is not touched and can keep a
     * value from an earlier batch until reset.
     */
    internal fun notifyAboutNewActivityMessages(messagesActivity: List<CaregiverDataMessageActivity>) {
        _lastPatientActivityMessage.value = messagesActivity.last()
        // The previous message is the second-to-last one in time order
        if (messagesActivity.size > 1) {
            _previousPatientActivityMessage.value =  messagesActivity[messagesActivity.size-2]
            appLogger.v(LOG_TAG, "2 or more activity messages present")
        } else {
            appLogger.v(LOG_TAG, "Just one activity message present")
        }
        // Set after last and previous, so observers of the full list that read the other two see
        // values from the same batch.
        _allActivityMessages.value = messagesActivity
    }

    internal fun notifyAboutNewInactivityMessages(messagesInactivity: List<CaregiverDataMessageInactivity>) {
        // Same precondition as the activity case: the list must be non-empty and ascending, or
        // last() throws.
        _lastPatientInactivityMessage.value = messagesInactivity.last()
        _allInActivityMessages.value = messagesInactivity
    }

    /**
     * Uses the value setter like the notify methods, so it must also be called on the main thread.
     */
    override fun reset(){
        appLogger.v(LOG_TAG, "resetting Patient activity repository")
        _lastPatientActivityMessage.value = null
        _lastPatientInactivityMessage.value = null
        _previousPatientActivityMessage.value = null
        _allActivityMessages.value = emptyList()
        _allInActivityMessages.value = emptyList()
        _lastGPSMessage.value = null
    }
}
