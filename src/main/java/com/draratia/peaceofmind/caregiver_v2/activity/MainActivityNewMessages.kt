/*
 * Suspends the caller while MainActivity joins the given Sendbird group channel and listens on the
 * IO dispatcher.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import com.sendbird.android.GroupChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.handleNewMessages(groupChannel: GroupChannel){
    // The caller resumes only after joinGroupChannelAndListen returns.
    withContext(Dispatchers.IO) {
        this@handleNewMessages.joinGroupChannelAndListen(groupChannel)
    }
}
