/*
 * Links a SendBird user to the caregiver's chat channel and offers a setup check, push-trigger
 * switching and leaving the channel, using the shared base state senDBirdUser, mGroupChannel and
 * setChannelUrl. setSBUser has to run first: it stores the user and, only when the user is
 * non-null, asks the backend for the chat id that becomes the channel URL.
 */
package com.draratia.peaceofmind.caregiver_v2.repository

import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.service.SendBirdMessagingService
import com.draratia.peaceofmind.sharedlibrary.SendBirdChatRepositoryBase
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.sendbird.android.SendBird
import com.sendbird.android.SendBirdException
import com.sendbird.android.User

class SendBirdChatRepository (private val backendHelper: BackendHelper, appLogger: AppLogger, private val sendBirdPushHandler: SendBirdMessagingService) : SendBirdChatRepositoryBase(appLogger,sendBirdPushHandler) {

    suspend fun setSBUser(user: User?) {
        senDBirdUser = user

        //get channel url!
        if(senDBirdUser == null) return // no user, do not go any further

        // getOrNull gives null both when the backend call fails and when it returns no id, so both
        // cases end in the warning below instead of an exception.
        val chatId = backendHelper.retrieveChatInfo().getOrNull()
        if (chatId != null) setChannelUrl(chatId)
        else appLogger.w(LOG_TAG, "SendBird URL was null")
    }

    fun isChatSetupProperly(): Boolean {
        // Setup counts as done only when both the user and the group channel are set. Either one
        // alone returns false.
        if(senDBirdUser != null && mGroupChannel.value != null) {
            return true
        }
        return false
    }

    // Push Notification Functions

    fun setPushNotification(enable: Boolean, handler: SendBird.SetPushTriggerOptionHandler) {
        // true maps to ALL and false maps to OFF. The result arrives through the handler, not as a
        // return value.
        SendBird.setPushTriggerOption(if (enable) SendBird.PushTriggerOption.ALL else SendBird.PushTriggerOption.OFF, handler)
    }

    //Leave Group Channel
    fun leaveGroupChannel() {
        val currentGroupChannel = mGroupChannel.value
        if (currentGroupChannel == null) {
            appLogger.d(LOG_TAG, "Group channel is null while trying to leave")
            return
        }
        // Leaving happens asynchronously. The callback only logs the outcome, so a failure is
        // never reported to the caller.
        currentGroupChannel.leave { e: SendBirdException? ->
            if (e == null) {
                appLogger.d(LOG_TAG, "SBDM: successfully removed from GroupChannel")
            } else {
                appLogger.d(LOG_TAG, "SBDM: something went wrong while trying to leave from GroupChannel e= $e")
            }
        }
    }
}
