/*
 * Tracks the latest system status message from the local cache as LiveData that view models can
 * observe. An EventBus new-message event that includes the SystemStatusMessage type causes a cache
 * read. The handler then logs the message's send time and GPS flag at verbose level and updates
 * the LiveData synchronously. reset sets the value back to null.
 */
package com.draratia.peaceofmind.caregiver_v2.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageSystemStatus
import com.draratia.peaceofmind.caregiver_v2.utils.AppExtensions.timeSentAsDateTime
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SystemStatusRepository(val appLogger: AppLogger,
                             val localDataCache: LocalDataCache)
    : BaseRepository()
{

    //  TODO:  POTENTIAL LIFECYCLE LEAK.  Live data returned to ViewModel included here.  Verify it's not causing a leak
    private val _lastSystemStatusMessage: MutableLiveData<CaregiverDataMessageSystemStatus> = MutableLiveData()
    val lastSystemStatusMessage: LiveData<CaregiverDataMessageSystemStatus> get() = _lastSystemStatusMessage

    /**
     * MAIN_ORDERED delivers the event on the main thread, and the direct value assignment below
     * needs that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun evNewMessagesAvailable(event: BackendHelper.EventNotifyOnNewMessage) {
        //  If it's a system status message lets update it
        if(event.messageTypes.contains(MessageType.SystemStatusMessage))
        {
            // The cache can return null, which is why the log line uses safe calls for both
            // fields.
            val systemStatusMessage = localDataCache.getLastMessage<CaregiverDataMessageSystemStatus>()
            appLogger.v(
                LOG_TAG,
                "gpsEnabled: Last system status message is ${systemStatusMessage?.timeSentAsDateTime()} gpsEnabled:${systemStatusMessage?.misGPSEnabled}"
            )
            // The value is assigned with no null check, so if no message is cached, observers
            // receive null and the previous status is replaced.
            _lastSystemStatusMessage.value =
                systemStatusMessage
        }
    }

    override fun reset() {
        // Runs on the caller's thread, so it must be called from the main thread because it sets
        // value directly.
        _lastSystemStatusMessage.value = null
    }
}
