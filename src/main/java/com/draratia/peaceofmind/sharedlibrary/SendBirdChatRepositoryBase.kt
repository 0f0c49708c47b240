/*
 * Wraps SendBird group-channel and push-handler calls as suspend functions that return PMResult or
 * Boolean, bridging the callback APIs through suspendCoroutine. setChannelUrl stores the URL and,
 * when it is non-null, fetches the channel and publishes it into _groupChannel, which
 * mGroupChannel exposes read-only. markAsReadMessages reads that published value, so it needs a
 * channel fetched first. The handlerRegistered flag pairs registerPushHandler with
 * unregisterPushHandler, so each SendBird push call is made at most once per registration.
 * Subclasses share the protected URL, user and LiveData state.
 */
package com.draratia.peaceofmind.sharedlibrary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.crashInDebug
import com.draratia.peaceofmind.sharedlibrary.utils.getLOG_TAG
import com.google.firebase.ktx.Firebase
import com.google.firebase.crashlytics.ktx.crashlytics
import com.sendbird.android.GroupChannel
import com.sendbird.android.SendBird
import com.sendbird.android.SendBirdException
import com.sendbird.android.SendBirdPushHandler
import com.sendbird.android.SendBirdPushHelper
import com.sendbird.android.User
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class SendBirdChatRepositoryBase(
    internal val appLogger: AppLogger,
    private val sendBirdPushHandler: SendBirdPushHandler,
) {
    protected val _groupChannel = MutableLiveData<GroupChannel>()
    protected var channelURL: String? = null
    protected var senDBirdUser: User? = null
    protected var handlerRegistered = false

    val mGroupChannel: LiveData<GroupChannel> = _groupChannel

    /**
     * A null URL only clears the stored URL and leaves the published channel untouched. A non-null
     * URL suspends until the fetch ends, and its result is discarded, so fetch failures surface
     * only in the log.
     */
    suspend fun setChannelUrl(channelUrl: String?) {
        this.channelURL = channelUrl
        channelUrl?.let { url ->
            enterGroupChannel(url)
        }
    }

    val channelUrl: String?
        get() = this.channelURL

    val sendBirdUser: User?
        get() = this.senDBirdUser

    /**
     * Clears the URL first, then posts null so observers of mGroupChannel see no channel.
     * postValue may be called from any thread and is applied later, not immediately.
     */
    suspend fun deleteChannel() {
        setChannelUrl(null)
        _groupChannel.postValue(null)
    }

    /**
     * Each branch of the callback resumes exactly once. Failure wraps the SendBird exception, and
     * success publishes the channel before resuming with true.
     */
    private suspend fun enterGroupChannel(channelUrl: String): PMResult<Boolean> {
        return suspendCoroutine { cont ->
            GroupChannel.getChannel(
                channelUrl,
                GroupChannel.GroupChannelGetHandler { groupChannel, e ->
                    if (e != null) {
                        appLogger.w(
                            getLOG_TAG(this),
                            "SBDM: something went wrong while getting chanel exception = $e"
                        )
                        cont.resume(PMResult.failure(e))
                    } else {
                        // The channel is set before resuming, so a caller that reads mGroupChannel
                        // right after setChannelUrl returns sees this channel.
                        _groupChannel.value = groupChannel
                        appLogger.d(getLOG_TAG(this), "SBDM: successfully enter GroupChannel ")
                        cont.resume(PMResult(true))
                    }
                })
        }
    }

    suspend fun markAsReadMessages(): PMResult<Boolean> {
        return suspendCoroutine { cont ->
            val channel = mGroupChannel.value
            // With no published channel there is nothing to mark, so it resumes with
            // PMResult(false) rather than a failure.
            if (channel == null) {
                cont.resume(PMResult(false))
                return@suspendCoroutine
            }
            channel.markAsRead(SendBird.MarkAsReadHandler { e ->
                if (e != null) {
                    appLogger.w(
                        getLOG_TAG(this),
                        "SBDM: something went wrong when While marking message as read $e"
                    )
                    // Unlike the other calls here, mark-as-read errors are also sent to
                    // Crashlytics.
                    Firebase.crashlytics.recordException(e)
                    cont.resume(PMResult.failure(e))
                    // Returning here keeps the error path from also reaching the success resume,
                    // since resuming a continuation twice throws IllegalStateException.
                    return@MarkAsReadHandler
                }
                cont.resume(PMResult(true))
            })
        }
    }

    fun registerPushHandler() {

        // A second call only logs a warning. The constructor's push handler is registered once,
        // until unregisterPushHandler clears the flag.
        if (!handlerRegistered) {
            appLogger.d(getLOG_TAG(this), "SBDM: register sendBird notification handler")
            SendBirdPushHelper.registerPushHandler(sendBirdPushHandler)
            handlerRegistered = true
            return
        }
        appLogger.w(
            getLOG_TAG(this),
            "SBDM: already registered when calling registerPushHandler"
        )
    }

    /**
     * Joins whatever channel is passed, which need not be the published one. _groupChannel is not
     * changed.
     */
    suspend fun joinGroupChanel(groupChannel: GroupChannel): PMResult<Boolean> {
        return suspendCoroutine { cont ->
            groupChannel.join(object : GroupChannel.GroupChannelJoinHandler {
                override fun onResult(e: SendBirdException?) {
                    if (e != null) {
                        appLogger.w(
                            getLOG_TAG(this),
                            "SBDM: something went wrong while entering channel exception = $e"
                        )
                        cont.resume(PMResult.failure(e))
                        return
                    }

                    appLogger.d(
                        getLOG_TAG(this),
                        "SBDM: successfully joined group channel name = ${groupChannel.name}"
                    )
                    cont.resume(PMResult(true))
                }
            })

        }
    }

    /**
     * Runs on Dispatchers.IO and suspends until SendBird reports back. It returns true only from
     * onComplete, and false on error or when nothing was registered.
     */
    suspend fun unregisterPushHandler(): Boolean {
        return withContext(Dispatchers.IO) {
            suspendCoroutine { cont ->
                try {
                    appLogger.d(getLOG_TAG(this), "SBDM: unregister sendBird notification handler")

                    if (handlerRegistered) {
                        // The flag is cleared before the request is sent, so even if onError fires
                        // later the handler counts as unregistered, and a retry only logs a
                        // warning.
                        handlerRegistered = false

                        SendBirdPushHelper.unregisterPushHandler(
                            false,
                            object :
                                SendBirdPushHelper.OnPushRequestCompleteListener {
                                override fun onComplete(isRegistered: Boolean, token: String?) {
                                    appLogger.d(
                                        getLOG_TAG(this),
                                        "SBDM: unregistering push handler Token = $token"
                                    )
                                    cont.resume(true)
                                }

                                override fun onError(e: SendBirdException) {
                                    appLogger.e(
                                        e,
                                        getLOG_TAG(this),
                                        "SBDM: unregistering push handler failed with error"
                                    )

                                    cont.resume(false)
                                }
                            })
                    } else {
                        appLogger.w(
                            getLOG_TAG(this),
                            "SBDM: not registered when calling unregisterPushHandler"
                        )
                        cont.resume(false)
                    }
                } catch (e: Exception) {
                    // The continuation itself is handed over here, so resuming on this path is
                    // left to crashInDebug.
                    cont.crashInDebug(
                        e,
                        false,
                        "Exception exception unregister sendBird push handler."
                    )
                }
            }
        }
    }

    /**
     * The caller's handler may be null. SendBird always gets the wrapping handler, which forwards
     * onDisconnected only when a handler was given.
     */
    private fun disconnect(handler: SendBird.DisconnectHandler?) {
        // Disconnect the current user from the SendBird server.
        SendBird.disconnect(SendBird.DisconnectHandler {
            handler?.onDisconnected()
        })
    }
}
