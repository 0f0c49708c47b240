package com.draratia.peaceofmind.caregiver_v2.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageBase
import com.draratia.peaceofmind.caregiver_v2.utils.AppExtensions
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import org.threeten.bp.LocalDateTime

class LocalDataCache(val appLogger: AppLogger) {
    private val MAX_INMEMORY_MESSAGES = 7000

    private val _messagesMutableLiveData = MutableLiveData<List<CaregiverDataMessageBase>>(mutableListOf())

    val messagesLiveData
        get() = _messagesMutableLiveData as LiveData<List<CaregiverDataMessageBase>>

    /**
     * This is the same list object the LiveData holds, so changes made through it notify observers
     * only where the value is posted again, as addMessages does.
     */
    private val messages = messagesLiveData.value!! as MutableList

    /**
     * The backing list of messages we have received.
     */
    @Synchronized
    fun getAllMessagesList(): List<CaregiverDataMessageBase> {
        // this gives you the backing list
        return messages
    }

    /**
     * Add messages to list as needed. Assumes new message are not older than previously passed messages.
     */
    @Synchronized
    fun addMessages(
        newMessages: List<CaregiverDataMessageBase>
    ) {
        if (newMessages.isEmpty()) {
            appLogger.w(LOG_TAG, "No messages in call addMessages")
            return;
        }
        val currentMessageList = messagesLiveData.value!!
        // The cap is checked before appending, so the list can exceed 7000 by one batch until the
        // next non-empty call.
        if(currentMessageList.size > MAX_INMEMORY_MESSAGES) {
            cleanupOldMessages()
        }

        // Sorting the batch keeps the whole list ordered only if the batch is not older than what
        // is stored.
        val messagesToAdd = newMessages.sortedBy { it.timeGenerated }
        messages.addAll(messagesToAdd)
        _messagesMutableLiveData.postValue(messages)
    }

    /**
     * Note, this pulls all messages into memory. All callers should vet how much this will take up.
     */
    inline fun <reified T : CaregiverDataMessageBase> getAllMessages(): List<T> {
        // This locks the same monitor as the @Synchronized methods and returns a new list rather
        // than the backing one.
        return synchronized(this) {
            val messages = getAllMessagesList()
            messages.asSequence()
                .filterIsInstance<T>()
                .sortedBy { it.timeGenerated }
                .toList()
        }
    }

    /**
     * Returns the newest n messages of type T, oldest first.
     */
    inline fun <reified T : CaregiverDataMessageBase> getLastNMessages(n: Int): List<T> {
        return synchronized(this) {
            val messages = getAllMessagesList()
            messages.asSequence()
                .filterIsInstance<T>()
                .sortedByDescending  { it.timeGenerated }
                .take(n).toList().reversed()
        }
    }

    /**
     * Returns the latest (newest) message seen
     */
    inline fun <reified T : CaregiverDataMessageBase> getLastMessage(): T? {
        return synchronized(this) {
            // this gives you the backing list
            val messages = getAllMessagesList()
            messages.asSequence()
                .filterIsInstance<T>()
                .sortedByDescending { it.timeGenerated }
                .firstOrNull()
        }
    }

    /**
     * Returns the earliest (oldest) message seen
     */
    inline fun <reified T : CaregiverDataMessageBase> getFirstMessage(): T? {
        return synchronized(this) {
            // this gives you the backing list
            val messages = getAllMessagesList()
            messages.asSequence()
                .filterIsInstance<T>()
                .sortedBy { it.timeGenerated }
                .firstOrNull()
        }
    }

    /**
     * These messages are taking up memory, lose them.
     */
    private fun cleanupOldMessages() {
        if (messages.size > 1) {
            messages.sortBy { it.timeGenerated }
        }
        // Get the current dates
        val firstDateTimeBeforeCleanup = getFirstSentMessageDate()
        val lastDateTimeBeforeCleanup = getLastSentMessageDate()
        // The list is never empty here because cleanup only runs above 7000 messages.
        val zeroDateTimeBeforeCleanup = messages[0].timeGenerated?.toLocalDateTime()

        val sizeBeforeDelete = messages.size
        // Keep the newest 1/2 of the list or 1/2 max messages, whichever is smaller
        val messagesToRemove = ((messages.size) / 2).coerceAtMost(MAX_INMEMORY_MESSAGES / 2)
        // This relies on the ascending sort above, so the oldest messages sit at the front and are
        // the ones cleared.
        messages.subList(0, sizeBeforeDelete - messagesToRemove).clear()
        appLogger.i(
            LOG_TAG,
            " Cleaning up in memory messages, first date:" +
                    "$firstDateTimeBeforeCleanup, last date:" +
                    "$lastDateTimeBeforeCleanup, message zero:" +
                    "$zeroDateTimeBeforeCleanup, before delete:" +
                    "$sizeBeforeDelete messages initially leaving ${messages.size}}"
        )
    }

    @Synchronized
    fun clearAllData() {
        appLogger.d(LOG_TAG, "clearing messages size  mMessages list size = ${messages.size}")
        messages.clear()
    }

    /**
     * Search time sent, not time generated.
     */
    @Synchronized
    fun getLastSentMessageDate(): LocalDateTime? {
        val messageWithLargestDate =
            messages.maxByOrNull { with(AppExtensions) { it.timeSentAsDateTime()!! } }
        return messageWithLargestDate?.timeSent?.toLocalDateTime()
    }

    /**
     * Search time sent, not time generated.
     */
    @Synchronized
    fun getFirstSentMessageDate(): LocalDateTime? {
        val messageWithSmallestDate =
            messages.minByOrNull { with(AppExtensions) { it.timeSentAsDateTime()!! } }
        return messageWithSmallestDate?.timeSent?.toLocalDateTime()
    }

    /**
     * Get count of all messages
     */
    @Synchronized
    fun getAllMessagesCount(): Int {
        return messages.size
    }
}
