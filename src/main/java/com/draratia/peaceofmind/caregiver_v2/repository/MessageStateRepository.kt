/*
 * Publishes the time of the latest backend message as LiveData, updated from new-message events on
 * the main thread and cleared by reset.
 */
package com.draratia.peaceofmind.caregiver_v2.repository

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.threeten.bp.LocalDateTime

class MessageStateRepository(
  private val context: Context,
  private val appLogger: AppLogger,
  private val localDataCache: LocalDataCache
) : BaseRepository() {

    private val _lastMessageTime = MutableLiveData<LocalDateTime>()
    val lastMessageTime: LiveData<LocalDateTime> = _lastMessageTime

    /**
     * An event with a null lastMessageTime leaves the previous time published.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun evNewMessagesAvailable(event: BackendHelper.EventNotifyOnNewMessage) {
        val lastTime = event.lastMessageTime
        if (lastTime != null) {
            appLogger.v(LOG_TAG, "Last message time set to ${event.lastMessageTime}")
            _lastMessageTime.value = lastTime
        }
    }

    /**
     * Observers receive null rather than keeping the last time.
     */
    override fun reset() {
        _lastMessageTime.value = null
    }
}
