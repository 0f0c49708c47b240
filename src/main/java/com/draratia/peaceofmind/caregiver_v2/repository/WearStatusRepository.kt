/*
 * Exposes the caregiver's worn-status messages from the local cache as LiveData. An EventBus
 * new-message event that includes WornMessage starts a coroutine on the IO dispatcher. It reads
 * every CaregiverDataMessageWorn from the locked cache, sorted by timeGenerated, then on the UI
 * thread publishes the whole list and its newest entry. reset clears both.
 */
package com.draratia.peaceofmind.caregiver_v2.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageWorn
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WearStatusRepository(
    val appLogger: AppLogger,
    val localDataCache: LocalDataCache
) : BaseRepository() {

    /**
     * Null before the first successful fetch and after reset.
     */
    private val _lastWornMessage = MutableLiveData<CaregiverDataMessageWorn?>()
    private val _allWearMessages = MutableLiveData<List<CaregiverDataMessageWorn>>(emptyList())

    val lastWornMessage: LiveData<CaregiverDataMessageWorn?>
        get() = _lastWornMessage

    val allWearMessages : LiveData<List<CaregiverDataMessageWorn>>
        get() = _allWearMessages

    /**
     * MAIN_ORDERED queues delivery on the main thread; events without WornMessage cause no work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun evNewMessagesAvailable(event: BackendHelper.EventNotifyOnNewMessage) {
        fetchLastMessageAndNotify(event.messageTypes)
    }

    private fun fetchLastMessageAndNotify(messageTypes: Set<MessageType>) {
        if (messageTypes.contains(MessageType.WornMessage)) {
            // A new scope is created per event, so overlapping fetches can run and the last one to
            // finish wins.
            CoroutineScope(Dispatchers.IO).launch {
                fetchLastWornMessageAndNotify()
            }
        }
    }

    private fun fetchLastWornMessageAndNotify() {
        val allWornMessages = getAllWornMessages()
        // An empty result publishes nothing, so earlier values are kept rather than cleared.
        if (allWornMessages.isNotEmpty()) {
            // LiveData.value may only be set on the main thread, hence the switch back.
            onUiThread {
                notifyAboutNewWornMessages(allWornMessages)
            }
        }
    }

    private fun notifyAboutNewWornMessages(messagesWornStatus: List<CaregiverDataMessageWorn>) {
        // The list is sorted ascending, so timeGenerated 5, 9, 7 arrives as 5, 7, 9 and last()
        // picks 9.
        val lastMessage = messagesWornStatus.last()
        _lastWornMessage.value = lastMessage
        _allWearMessages.value = messagesWornStatus
    }

    private fun getAllWornMessages(): List<CaregiverDataMessageWorn> {
        appLogger.d(LOG_TAG, "Call getAllWornMessages")
        // Locks on the cache instance, excluding other code that synchronizes on it during the
        // read.
        synchronized(localDataCache) {
            return localDataCache.getAllMessagesList()
                .filterIsInstance<CaregiverDataMessageWorn>()
                .sortedBy { it.timeGenerated }
        }
    }

    /**
     * Assigns value directly, so this must be called on the main thread.
     */
    override fun reset() {
        _lastWornMessage.value = null
        _allWearMessages.value = emptyList()
    }
}
