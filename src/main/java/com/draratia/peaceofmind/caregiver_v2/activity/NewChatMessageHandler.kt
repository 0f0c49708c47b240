package com.draratia.peaceofmind.caregiver_v2.activity

import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseMessage
import com.sendbird.android.SendBird
import kotlin.coroutines.Continuation

internal class NewChatMessageHandler(
    private val activity: MainActivity,
    private val continuation: Continuation<Unit>,
) : SendBird.ChannelHandler() {
    /**
     * Badges are added only for the tracked channel. The handler gets every message while it is
     * registered, so it never resumes the continuation (a second resume would throw).
     */
    override fun onMessageReceived(baseChannel: BaseChannel, baseMessage: BaseMessage) {
        if (baseChannel.url == activity.sendBirdHelper.channelUrl) {
            activity.addBadgesToChatTab()
        }
    }
}
