/*
 * Badges the activity's chat tab when a SendBird message arrives on the channel that its helper
 * tracks.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseMessage
import com.sendbird.android.SendBird

internal class NewChatMessageHandler(
    private val activity: MainActivity,
) : SendBird.ChannelHandler() {
    /**
     * Badges are added only for the tracked channel.
     */
    override fun onMessageReceived(baseChannel: BaseChannel, baseMessage: BaseMessage) {
        // channelUrl is read again for each message rather than captured at construction.
        if (baseChannel.url == activity.sendBirdHelper.channelUrl) {
            activity.addBadgesToChatTab()
        }
    }
}
