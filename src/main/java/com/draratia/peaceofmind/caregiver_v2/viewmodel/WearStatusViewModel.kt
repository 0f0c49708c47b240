/*
 * Turns the injected repositories' wear-status data into LiveData for a caregiver panel that shows
 * whether the device is worn. The init block maps the repository's last worn message into an
 * image, text, importance, timestamp and timestamp visibility. It sorts the message history newest
 * first and derives an emptiness flag from that list. Clickability compares the combined
 * subscription level with the panel's required level, so the required level is set before that
 * mapping exists. It also assigns fields inherited from BasePanelViewModel.
 */
package com.draratia.peaceofmind.caregiver_v2.viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageWorn
import com.draratia.peaceofmind.caregiver_v2.repository.ConnectivityStateRepository
import com.draratia.peaceofmind.caregiver_v2.repository.MessageStateRepository
import com.draratia.peaceofmind.caregiver_v2.repository.RepSubscriptionInfoCaregiver
import com.draratia.peaceofmind.caregiver_v2.repository.WearStatusRepository
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.repository.SubscriptionLevel
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.LocalDateTime

class WearStatusViewModel : BasePanelViewModel(), KoinComponent {

    private val appLogger: AppLogger by inject()

    private val context: Context by inject()

    private val wearStatusRepository: WearStatusRepository by inject()
    private val messageStateRepository: MessageStateRepository by inject()
    private val connectivityStateRepository: ConnectivityStateRepository by inject()
    private val repSubscriptionInfo: RepSubscriptionInfoCaregiver by inject()

    val wornImage: LiveData<Int>
    val wornText: LiveData<String>
    val updatedTimeForWornStatus: LiveData<LocalDateTime>
    val isLocked: LiveData<Boolean>
    val wearMessagesList: LiveData<List<CaregiverDataMessageWorn>>
    val emptyWearMessageList: LiveData<Boolean>

     init {
        // With no message, or a message without timeGenerated, this falls back to the current
        // time.
        lastUpdatedTime = (Transformations.map(wearStatusRepository.lastWornMessage){ lastWornMessage ->
            lastWornMessage?.timeGenerated?.toLocalDateTime() ?: LocalDateTime.now()
        })
        // This must run before the clickable mapping, because that mapping calls
        // cardNeededSubLevel!! and throws if no level has been set.
        setSubscriptionLevel(SubscriptionLevel.membership_bronze)

         // Comparison uses enum ordinals, so declaration order of SubscriptionLevel defines the
         // ranking; with bronze required, any level declared at or after bronze yields true.
         val clickableData = Transformations.map(repSubscriptionInfo.combinedSubscriptionLevelLiveData) {newLevel ->
             newLevel.ordinal >= cardNeededSubLevel!!.ordinal
         }
        isClickable = clickableData

        lastUpdateTimeVisible = (Transformations.map(wearStatusRepository.lastWornMessage) {lastWornMessage ->
            lastWornMessage != null
        })

        // A null message maps to Normal, and the mediator is seeded with Normal so the panel has a
        // value before the repository emits.
        val messageImportanceData = Transformations.map(wearStatusRepository.lastWornMessage) {
            it?.importance ?:Importance.Normal
        }
        (messageImportanceData as MutableLiveData<Importance>).value = Importance.Normal


        messageImportance = messageImportanceData

        notificationIconImage = makeNotificationIconImage(MessageType.WornMessage)

        setPanelBodyBackground()

        val wornImageData = Transformations.map(wearStatusRepository.lastWornMessage) {
            // The analysis drawable is the placeholder shown until a worn message exists; it is
            // also written below as the initial value.
            if(it == null) R.drawable.ic_analysis else makeWornImage(it.mIsDeviceWorn)
        }
        (wornImageData as MutableLiveData<Int>).value = R.drawable.ic_analysis
        wornImage = wornImageData

        // Seeded with the monitoring string so the text is never blank before the first message.
        val wornTextData = Transformations.map(wearStatusRepository.lastWornMessage) {
            if (it != null) {
                makeWornText(it.mIsDeviceWorn)
            } else {
                context.getString(R.string.monitoring)
            }
        }
        (wornTextData as MutableLiveData<String>).value = context.getString(R.string.monitoring)
        wornText = wornTextData

        // Pass-through mapping that exposes the repository's last message time unchanged.
        updatedTimeForWornStatus = Transformations.map (messageStateRepository.lastMessageTime) {
            messageTime -> messageTime
        }

        // A null clickability yields true.
        isLocked = Transformations.map(isClickable) { it ?: true }

        // Newest messages first
        val wearMessagesData = Transformations.map(wearStatusRepository.allWearMessages) {
            // Builds a sorted copy in descending time order; compareValues ranks null below any
            // time, so messages without timeGenerated end up last, and a null list stays null.
            it?.sortedWith { x, y ->
                compareValues(y.timeGenerated, x.timeGenerated)
            }
            }
            (wearMessagesData as MutableLiveData<List<CaregiverDataMessageWorn>>).value = listOf<CaregiverDataMessageWorn>()
        // Seeded with an empty list, so emptyWearMessageList reports true until real messages
        // arrive.
        wearMessagesList = wearMessagesData

        emptyWearMessageList = Transformations.map(wearMessagesList) {
            // Both a null list and an empty one count as empty.
            it.isNullOrEmpty()
        }

    }

    /**
     * Returns a drawable resource id; the log line records every mapping of the worn flag.
     */
    private fun makeWornImage(wornStatus: Boolean): Int {
        appLogger.d(LOG_TAG, "makeWornImage is called $wornStatus")

        return if (wornStatus)
            R.drawable.ic_device_worn
        else
            R.drawable.ic_not_worn_history
    }

    private fun makeWornText(wornStatus: Boolean): String {
        appLogger.d(LOG_TAG, "makeWornText is called $wornStatus")
        return if (wornStatus)
            context.getString(R.string.status_worn)
        else
            context.getString(R.string.status_not_worn)
    }

    /**
     * Maps emptiness to view visibility: VISIBLE for an empty list, GONE otherwise.
     */
    private fun checkForWearMessageTextVisibility(empty : Boolean) : Int {
        return if (empty) View.VISIBLE
        else View.GONE
    }
}
