/*
 * Keeps the caregiver's latest patient fitness and system status data as LiveData, refreshed
 * whenever the backend's EventBus event reports new message types. Each event arrives on the main
 * thread and starts an IO coroutine. That coroutine reads the shared local cache under a lock,
 * filters by message class and sorts by generation time. It then hands the result back to the UI
 * thread, where the LiveData values are set. Observers see only read-only views, and reset returns
 * every value to its empty or normal default.
 */
package com.draratia.peaceofmind.caregiver_v2.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageFitness
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageSystemStatus
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.AppTimer
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PatientFitnessRepository(
    val appLogger: AppLogger,
    private val localDataCache: LocalDataCache
) :
    BaseRepository() {

    private val _lastPatientFitnessMessage = MutableLiveData<CaregiverDataMessageFitness>()
    val lastPatientFitnessMessage: LiveData<CaregiverDataMessageFitness>
        get() = _lastPatientFitnessMessage

    private var messageTimer: AppTimer? = null

    /**
     * Starts at Normal so observers get a defined importance before any fitness message arrives.
     */
    private val _lastPatientFitnessImportance = MutableLiveData<Importance>(Importance.Normal)
    val lastPatientFitnessImportance: LiveData<Importance>
        get() = _lastPatientFitnessImportance

    private val _lastSystemStatusMessage = MutableLiveData<CaregiverDataMessageSystemStatus?>()
    val lastSystemStatusMessage: LiveData<CaregiverDataMessageSystemStatus?>
        get() = _lastSystemStatusMessage

    private val _allFitnessMessages = MutableLiveData<List<CaregiverDataMessageFitness>>(emptyList())
    val allFitnessMessages: LiveData<List<CaregiverDataMessageFitness>>
        get() = _allFitnessMessages

    /**
     * MAIN_ORDERED queues delivery on the main thread in posting order instead of running inside
     * the poster's call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun newMessagesAvailable(event: BackendHelper.EventNotifyOnNewMessage) {
        fetchMessagesAndNotify(event.messageTypes)
    }

    /**
     * Fetch new messages and send LiveData notifications
     *
     * @param messageTypes types of the newly available messages
     */
    private fun fetchMessagesAndNotify(messageTypes: Set<MessageType>) {
        // The two checks are independent, so an event carrying both types launches two coroutines
        // that may finish in either order.
        if (messageTypes.contains(MessageType.FitnessMessage)) {
            fetchAllFitnessMessagesAndNotify()
        }

        if (messageTypes.contains(MessageType.SystemStatusMessage)) {
            fetchLastSystemStatusMessageAndNotify()
        }
    }

    /**
     * Fetch all fitness messages and send notification about them.
     */
    private fun fetchAllFitnessMessagesAndNotify() {
        CoroutineScope(Dispatchers.IO).launch {
            var result : List<CaregiverDataMessageFitness>
            // Locking on the cache object itself keeps this read from overlapping other code that
            // locks the same object.
            synchronized(localDataCache){
                 // Ascending order by timeGenerated makes the last element the newest, which
                 // notifyAboutNewFitnessMessages relies on.
                 result = localDataCache.getAllMessagesList().filterIsInstance<CaregiverDataMessageFitness>().sortedBy { it.timeGenerated }
            }
            // An empty result posts nothing, so the previous LiveData values stay and last() below
            // is never reached with an empty list.
            if (result.isNotEmpty()) {
                onUiThread {
                    notifyAboutNewFitnessMessages(result)
                }
            }
        }
    }

    /**
     * Fetch last system status message and send notification about it.
     */
    private fun fetchLastSystemStatusMessageAndNotify() {
        CoroutineScope(Dispatchers.IO).launch {
            var systemStatusMessages : CaregiverDataMessageSystemStatus?
            synchronized(localDataCache){
                // Sorting descending and taking the first element yields the newest status
                // message, or null when the cache holds none.
                systemStatusMessages = localDataCache.getAllMessagesList().asSequence()
                    .filter { it is CaregiverDataMessageSystemStatus }
                    .sortedByDescending { it.timeGenerated }
                    .firstOrNull() as CaregiverDataMessageSystemStatus?
            }
            appLogger.v(getLOG_TAG(this), "InitDisconnect: get ${systemStatusMessages} systemStatusMessages")

            // A null result leaves the previously published status untouched.
            systemStatusMessages?.let {
                onUiThread {
                    notifyAboutNewSystemStatusMessages(systemStatusMessages!!)
                }
            }
        }
    }

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    internal fun notifyAboutNewSystemStatusMessages(messageSystemStatus: CaregiverDataMessageSystemStatus?) {
        _lastSystemStatusMessage.value = messageSystemStatus
    }

    internal fun notifyAboutNewFitnessMessages(messagesFitness : List<CaregiverDataMessageFitness>) {
        _allFitnessMessages.value = messagesFitness

        // Precondition: messagesFitness must be non-empty, because last() throws on an empty list.
        _lastPatientFitnessMessage.value = messagesFitness.last()
        // The message importance only counts if the earlier step history has any non-zero day
        _lastPatientFitnessImportance.value =  if (messagesFitness.last().dailyStepCountHistory.dropLast(1).any{ it.toInt() != 0 }) messagesFitness.last().importance else Importance.Normal
        appLogger.d(getLOG_TAG(this), "LFMI: last fitnes message importance = ${lastPatientFitnessImportance.value}, history count = ${messagesFitness.last().dailyStepCountHistory.dropLast(1)}")
    }

    /**
     * Sets values directly, so it must run on the main thread; the fitness message becomes null
     * even though its LiveData type is non-nullable.
     */
    override fun reset() {
        _allFitnessMessages.value = emptyList()
        _lastSystemStatusMessage.value = null
        _lastPatientFitnessImportance.value = Importance.Normal
        _lastPatientFitnessMessage.value = null
    }
}
