package com.draratia.peaceofmind.caregiver_v2.activity

import com.sendbird.android.GroupChannel
import com.sendbird.android.SendBird
import kotlin.coroutines.suspendCoroutine

suspend fun MainActivity.joinGroupChannelAndListen(groupChannel: GroupChannel) {
    sendBirdHelper.joinGroupChanel(groupChannel)
    // The function stays suspended while the handler listens; it is removed in MainActivity.onPause.
    suspendCoroutine<Unit> {
        SendBird.addChannelHandler("GROUP_CHANEL_HANDLER", NewChatMessageHandler(this))
    }
}
