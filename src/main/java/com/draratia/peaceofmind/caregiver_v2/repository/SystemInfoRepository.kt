/*
 * Keeps the most recent system info message from the local cache in a LiveData that view models
 * can observe. When an EventBus new-message event lists the SystemInfoMessage type, the handler
 * reads the cached last message and publishes it. reset clears the value to null.
 */
package com.draratia.peaceofmind.caregiver_v2.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageSystemInfo
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SystemInfoRepository(
    val appLogger: AppLogger,
    val localDataCache: LocalDataCache
): BaseRepository()
{
    //  TODO:  POTENTIAL LIFECYCLE LEAK.  Live data returned to ViewModel included here.  Verify it's not causing a leak
    private val _lastSystemInfoMessage: MutableLiveData<CaregiverDataMessageSystemInfo> = MutableLiveData()
    val lastSystemInfoMessage: LiveData<CaregiverDataMessageSystemInfo> get() = _lastSystemInfoMessage

    /**
     * MAIN_ORDERED runs this handler on the main thread through a queue, so events are handled in
     * the order they were posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun newMessagesAvailable(event: BackendHelper.EventNotifyOnNewMessage)
    {
        // Events for other message types are ignored, and the cache is only read when a system
        // info message arrived.
        if(event.messageTypes.contains(MessageType.SystemInfoMessage))
            notifyViewModelAboutNewMessages(localDataCache.getLastMessage<CaregiverDataMessageSystemInfo>())
    }

    private fun notifyViewModelAboutNewMessages(messagesSystemInfo: CaregiverDataMessageSystemInfo?)
    {
        // A null cache result is skipped, so observers keep the previous message instead of seeing
        // null.
        messagesSystemInfo?.let {
            // postValue hands the value to the main thread later, so if several posts happen
            // before it runs, only the last is delivered.
            _lastSystemInfoMessage.postValue(messagesSystemInfo)
        }
    }

    override fun reset() {
        // Setting value directly must happen on the main thread, and observers see null right
        // away.
        _lastSystemInfoMessage.value = null
    }
}
