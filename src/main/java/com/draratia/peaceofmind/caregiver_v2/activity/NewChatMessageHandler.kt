package com.draratia.peaceofmind.caregiver_v2.activity

import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseMessage
import com.sendbird.android.SendBird
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class NewChatMessageHandler(
    private val activity: MainActivity,
    private val continuation: Continuation<Unit>,
) : SendBird.ChannelHandler() {
    /**
     * Badges are added only for the tracked channel, but the continuation resumes for a message on
     * any channel the handler receives.
     */
    override fun onMessageReceived(baseChannel: BaseChannel, baseMessage: BaseMessage) {
        if (baseChannel.url == activity.sendBirdHelper.channelUrl) {
            activity.addBadgesToChatTab()
        }
        // wake the suspended coroutine
        continuation.resume(Unit)
    }
}
