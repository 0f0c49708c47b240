/*
 * Shows one chat channel's messages in a list and sends the text typed into the input box to that
 * channel. The repository's group channel LiveData and onResume both start a message load. The
 * load fills the adapter, marks messages as read, hides the loading spinner and toggles the
 * empty-conversation layout. A channel handler registered in onResume and removed in onPause
 * appends received messages and drops deleted ones. Long-pressing a message opens a popup offering
 * copy and delete. The popup, binding and text watcher are released in onDestroyView.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.activity.MainActivity
import com.draratia.peaceofmind.caregiver_v2.databinding.FragmentChatBinding
import com.draratia.peaceofmind.caregiver_v2.repository.SendBirdChatRepository
import com.draratia.peaceofmind.sharedlibrary.adapters.ChatMessageAdapter
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.PMResult
import com.draratia.peaceofmind.sharedlibrary.utils.SharedViews
import com.draratia.peaceofmind.sharedlibrary.views.ProgressSpinner
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseMessage
import com.sendbird.android.PreviousMessageListQuery
import com.sendbird.android.SendBird
import com.sendbird.android.SendBirdException
import com.sendbird.android.UserMessage

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

/**
 * Chat screen fragment. Every view access goes through mBinding, so the code here must only run
 * while the fragment has a view.
 */
class FragmentChat : BaseFragment("Chat") {
    private var _binding: FragmentChatBinding? = null
    /**
     * Non-null view of _binding. It throws if read before onCreateView or after onDestroyView sets
     * _binding to null.
     */
    private val mBinding get() = _binding!!

    private val appLogger: AppLogger by inject() // Koin will inject the AppLogger here
    private val sendBirdHelper: SendBirdChatRepository by inject()
    /**
     * Lazy because requireContext() only works once the fragment is attached. The click lambda
     * sends each tapped message to the long-press popup.
     */
    private val mChatMessageAdapter: ChatMessageAdapter by lazy { ChatMessageAdapter(requireContext()) { itemClickForPosition(it) } }
    private val mProgressSpinner: ProgressSpinner = ProgressSpinner()
    /**
     * Tracks whether the spinner is showing, so repeated show or hide calls from the observer,
     * onResume and the load callback stay balanced.
     */
    private var isSpinnerRunning = false
    private val eventBus: EventBus by inject()

    /**
     * Holds at most one message popup at a time. Each new popup dismisses the previous one, and
     * every popup action resets this field to null.
     */
    private var popupWindow: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appLogger.d(LOG_TAG, "Switch: $this")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChatBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The watcher writes through mBinding, so it is removed before _binding becomes null.
        mBinding.chatFragmentMessageEditText.removeTextChangedListener(textWatcher)

        // Detaching the adapter lets the old RecyclerView be released, because the adapter lives
        // as long as the fragment rather than its view.
        mBinding.chatFragmentMessagesList.adapter = null
        popupWindow?.dismiss()
        popupWindow = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the spinner and channel observation before the input and list views are wired up.
        startListenToGroupChannel()
        setupViews()

        SharedViews.dismissSupport()
    }

    private fun startListenToGroupChannel() {
        // When fragment is started, show "spinner"
        showProgressSpinner()

        // Bound to the view lifecycle, so observation stops in onDestroyView. LiveData also
        // delivers an existing value when observation starts, so a channel that is already known
        // triggers a load at once. Each later non-null emission reloads the list.
        sendBirdHelper.mGroupChannel.observe(viewLifecycleOwner) {
            if (it != null) {
                launchCreateQueryAndSetup()
            }
        }
    }

    private fun setupViews() {
        // Sets the starting button state from any text already in the box, because the watcher
        // only reacts to later edits.
        val isTextValid = !mBinding.chatFragmentMessageEditText.text.isNullOrEmpty()
        disableEnableAddButton(isTextValid)

        mBinding.chatFragmentMessageEditText.addTextChangedListener(textWatcher)

        mBinding.chatFragmentSendButton.setOnClickListener {
            // The text is read before the clear below. launch returns at once, so the box is
            // emptied before the send finishes.
            val messageText = mBinding.chatFragmentMessageEditText.text.toString()
            viewLifecycleOwner.lifecycleScope.launch {
                val sendResult =
                    withContext(Dispatchers.IO) {
                        sendMessage(messageText)
                    }

                withContext(Dispatchers.Main) {
                    // A failed send has no retry; the user only sees the no-connection dialog.
                    if (sendResult) {
                        appLogger.d(
                            LOG_TAG,
                            "SBDM: successfully send message",
                        )
                    } else {
                        showCheckYourConnectionDialog()
                    }
                }
            }

            // Clearing the box fires the text watcher, which disables the send button until new
            // text is typed.
            mBinding.chatFragmentMessageEditText.text.clear()
        }

        val mLayoutManager = LinearLayoutManager(requireContext())
        // stackFromEnd keeps short lists at the bottom of the view, next to the input box.
        mLayoutManager.stackFromEnd = true
        mLayoutManager.reverseLayout = false
        mBinding.chatFragmentMessagesList.layoutManager = mLayoutManager
        mBinding.chatFragmentMessagesList.setHasFixedSize(true)
        mBinding.chatFragmentMessagesList.adapter = mChatMessageAdapter
    }

    /**
     * All three callbacks set the button state. beforeTextChanged sees the old text, but
     * afterTextChanged runs last, so the new text decides the final state.
     */
    private val textWatcher: TextWatcher =
        object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                val isTextValid = !s.isNullOrEmpty()
                disableEnableAddButton(isTextValid)
            }

            override fun afterTextChanged(s: Editable?) {
                val isTextValid = !s.isNullOrEmpty()
                disableEnableAddButton(isTextValid)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
                val isTextValid = !s.isNullOrEmpty()
                disableEnableAddButton(isTextValid)
            }
        }

    private fun disableEnableAddButton(isTextValid: Boolean) {
        mBinding.chatFragmentSendButton.isEnabled = isTextValid
    }

    private fun showCheckYourConnectionDialog() {
        // Not cancelable, so the only way to close the dialog is the OK button.
        AlertDialog
            .Builder(requireContext())
            .setMessage(R.string.no_connection_text)
            .setTitle(R.string.no_connection_title)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) {
                    dialog,
                    _,
                ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Turns the callback-based send into a Boolean. Each branch resumes exactly once: true on
     * success, false on a send error or when there is no channel.
     */
    private suspend fun sendMessage(message: String): Boolean =
        suspendCoroutine { continuation ->
            if (sendBirdHelper.mGroupChannel.value != null) {
                sendBirdHelper.mGroupChannel.value!!.sendUserMessage(
                    message,
                    object :
                        BaseChannel.SendUserMessageHandler {
                        override fun onSent(
                            userMessage: UserMessage,
                            e: SendBirdException?,
                        ) {
                            if (e != null) {
                                appLogger.w(
                                    LOG_TAG,
                                    "SBDM: something went wrong when trying to send message exception = $e",
                                )
                                // Errors are reported to Crashlytics as well as logged.
                                Firebase.crashlytics.recordException(e)
                                continuation.resume(false)
                            } else {
                                appLogger.d(
                                    LOG_TAG,
                                    "SBDM: The message is successfully sent to the channel",
                                )
                                // The view check is needed because launchCreateQueryAndSetup uses
                                // viewLifecycleOwner, which throws when the fragment has no view.
                                // The reload makes the list include the message just sent.
                                if (view != null) launchCreateQueryAndSetup()
                                continuation.resume(true)
                            }
                        }
                    },
                )
            } else {
                // A missing channel is recorded as an exception but does not throw; the caller
                // sees false and shows the dialog.
                val illegalStateException = IllegalStateException("Cannot send the message")
                Firebase.crashlytics.recordException(illegalStateException)
                continuation.resume(false)
            }
        }

    private fun deleteMessage(message: BaseMessage) {
        val senderId = message.sender.userId
        // Only messages sent by the current user can be deleted. A null current user never matches
        // a non-null sender id, so that case shows the toast.
        if (senderId != sendBirdHelper.sendBirdUser?.userId) {
            Toast
                .makeText(
                    requireContext(),
                    requireContext().getString(R.string.not_our_message_text),
                    Toast.LENGTH_SHORT,
                ).show()
            return
        }

        // The result is only logged. The list row is removed by onMessageDeleted, which only runs
        // while the channel handler is registered.
        sendBirdHelper.mGroupChannel.value?.deleteMessage(message) {
            if (it != null) {
                appLogger.w(
                    LOG_TAG,
                    "SBDM: something went wrong when While trying to delete message $it",
                )
            } else {
                appLogger.w(
                    LOG_TAG,
                    "successfully deleted message with value =:${message.message}",
                )
            }
        }
    }

    private fun showProgressSpinner() {
        if (!isSpinnerRunning) {
            val mProgressMessage = requireContext().getString(R.string.fui_progress_dialog_loading)
            mProgressSpinner.showProgressSpinner(requireActivity(), mProgressMessage)
            isSpinnerRunning = true
        }
    }

    private fun hideProgressSpinner() {
        if (isSpinnerRunning) {
            mProgressSpinner.hideProgressSpinner()
            isSpinnerRunning = false
        }
    }

    /**
     * Loads the channel's previous messages into the adapter. The returned PMResult is ignored by
     * launchCreateQueryAndSetup, so all user-facing effects happen inside this method.
     */
    private suspend fun createMessageListQueryAndSetup(): PMResult<Boolean> =
        suspendCancellableCoroutine { continuation ->

            if (sendBirdHelper.mGroupChannel.value != null) {
                val listQuery = sendBirdHelper.mGroupChannel.value!!.createPreviousMessageListQuery()
                // At most 100 messages are fetched per load.
                listQuery.limit = 100
                // Declared outside the callback branches, so on an error it stays 0 and
                // checkForNoMessagesState shows the empty-conversation layout.
                var messageCount = 0

                try {
                    listQuery.load(object : PreviousMessageListQuery.MessageListQueryResult {
                        override fun onResult(list: List<BaseMessage>?, e: SendBirdException?) {
                            // When the result is returned, dismiss the "spinner" to show new messages.
                            hideProgressSpinner()

                            // After cancellation the callback stops here and the empty-state check
                            // below is skipped.
                            if (continuation.isCancelled) return

                            if (e != null) {
                                appLogger.w(
                                    LOG_TAG,
                                    "SBDM: something went wrong when While retrieving messages list $e",
                                )
                                showCheckYourConnectionDialog()
                                continuation.resume(PMResult(false))
                            } else {
                                // Worked example: a list of 3 messages sets the count to 3. The
                                // adapter then gets all 3, the list scrolls to index 2, and the
                                // empty layout becomes GONE.
                                messageCount = list?.size ?: 0

                                // Check if there are messages to display
                                if (messageCount > 0) {
                                    // Assuming list is not null here; using !! operator
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        // Adapter and RecyclerView changes run on Main; the
                                        // read-marking and event post then run on IO.
                                        withContext(Dispatchers.Main) {
                                            appLogger.d(LOG_TAG, "SBDM: MessageListQueryResult Enter with Dispatchers.Main")
                                            mChatMessageAdapter.setNewMessages(list!!, sendBirdHelper.sendBirdUser?.userId)
                                            mBinding.chatFragmentMessagesList.scrollToPosition(list.size - 1)
                                            appLogger.d(LOG_TAG, "SBDM: MessageListQueryResult Exit with Dispatchers.Main")
                                        }

                                        withContext(Dispatchers.IO) {
                                            appLogger.d(LOG_TAG, "SBDM: MessageListQueryResult Enter with Dispatchers.IO")
                                            sendBirdHelper.markAsReadMessages()
                                            eventBus.post(MainActivity.EventChatMessageMarkAsRead())
                                            appLogger.d(LOG_TAG, "SBDM: message list count = ${list?.size}")
                                            appLogger.d(LOG_TAG, "SBDM: MessageListQueryResult Exit and continuation.resume with Dispatchers.IO")

                                            // In this branch the coroutine resumes only after
                                            // messages are marked read and the event is posted.
                                            continuation.resume(PMResult(true))
                                        }
                                    }
                                } else {
                                    appLogger.i(
                                        LOG_TAG,
                                        "SBDM: no messages notifying adapter",
                                    )
                                    // An empty or null result clears the adapter with null, so
                                    // stale messages are not left in the list.
                                    mChatMessageAdapter.setNewMessages(null, sendBirdHelper.sendBirdUser?.userId)

                                    continuation.resume(PMResult(true))
                                }
                            }

                            checkForNoMessagesState(messageCount)
                        }
                    })
                } catch (exception: Exception) {
                    appLogger.e(LOG_TAG, "Error in chat listQuery.load: $exception")
                    hideProgressSpinner()
                    showCheckYourConnectionDialog()

                    continuation.resume(PMResult.failure(exception))
                }
            } else {
                // No spinner call here; it stays up until a later load hides it.
                continuation.resume(PMResult(false))

                appLogger.w(LOG_TAG, "SBDM: we should not query messages if channel is null")
            }
        }

    /**
     * Any positive value hides the empty-conversation layout; zero or less shows it.
     */
    private fun checkForNoMessagesState(messageCount: Int) {
        if (messageCount > 0) {
            mBinding.chatFragmentConversationLayout.visibility = View.GONE
        } else {
            mBinding.chatFragmentConversationLayout.visibility = View.VISIBLE
        }
    }

    private fun itemClickForPosition(message: BaseMessage) {
        // A fresh popup view is inflated for every long-press, so the listeners below capture this
        // message only.
        val inflater: LayoutInflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customView: View = inflater.inflate(R.layout.message_long_press_popup, null)

        // Dismiss the existing popup window, if any.
        popupWindow?.dismiss()

        // Create a new popup window instance.
        popupWindow = PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow?.apply {
            animationStyle = R.style.PopupAnimation
            showAtLocation(
                mBinding.chatFragmentBottomLayout,
                Gravity.BOTTOM,
                mBinding.chatFragmentBottomLayout.scrollX,
                mBinding.chatFragmentBottomLayout.scrollY - 5020,
            )
        }

        // Handle touch events for the custom view.
        customView.setOnTouchListener { v, _ ->
            v.performClick()
            true
        }

        // Handle delete functionality.
        val deleteText: TextView = customView.findViewById(R.id.message_popup_delete_text)
        deleteText.setOnClickListener {
            deleteMessage(message)
            popupWindow?.dismiss()
            popupWindow = null
        }

        // Handle copy functionality.
        val copyText: TextView = customView.findViewById(R.id.message_popup_copy_text)
        copyText.setOnClickListener {
            // Copies the message text as plain text to the system clipboard.
            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("simple text", message.message)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(requireContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show()
            popupWindow?.dismiss()
            popupWindow = null
        }
    }

    override fun onResume() {
        super.onResume()

        // A load follows, either from the block below or from the group channel observer, and that
        // load hides the spinner.
        showProgressSpinner()
        // Register the channel handler for incoming and deleted messages
        viewLifecycleOwner.lifecycleScope.launch {
            // The handler is registered off the main thread inside the view lifecycle scope.
            withContext(Dispatchers.IO) {
                handleChannelReceiving()
            }
        }

        // Catches up on messages missed while paused, because the handler is removed in onPause.
        if (sendBirdHelper.channelUrl != null) {
            launchCreateQueryAndSetup()
        }
    }

    private suspend fun handleChannelReceiving() {
        // Registered under the fixed CHANNEL_HANDLER_ID so that onPause can remove the same
        // handler.
        SendBird.addChannelHandler(
            CHANNEL_HANDLER_ID,
            object : SendBird.ChannelHandler() {
                override fun onMessageReceived(
                    baseChannel: BaseChannel,
                    baseMessage: BaseMessage,
                ) {
                    // The handler receives messages for every channel, so only those for this
                    // chat's URL are handled.
                    if (baseChannel.url == sendBirdHelper.channelUrl) {
                        appLogger.d(
                            LOG_TAG,
                            "SBDM: get a new message from ${baseMessage.sender}",
                        )
                        // The adapter returns the new message's position. Any position other than
                        // 0 scrolls there and hides the empty layout; position 0 neither scrolls
                        // nor hides it.
                        val position = mChatMessageAdapter.addLastSendMessage(baseMessage)

                        viewLifecycleOwner.lifecycleScope.launch {
                            withContext(Dispatchers.IO) {
                                sendBirdHelper.markAsReadMessages()
                            }
                        }
                        // Unlike the list load, this event is posted right away on the callback's
                        // thread, without waiting for the read-marking to finish.
                        eventBus.post(MainActivity.EventChatMessageMarkAsRead())
                        if (position != 0) {
                            mBinding.chatFragmentMessagesList.smoothScrollToPosition(position)
                        }

                        checkForNoMessagesState(position)
                    }
                }

                override fun onMessageDeleted(
                    channel: BaseChannel?,
                    msgId: Long,
                ) {
                    // channel may be null here; null never matches a non-null channel URL.
                    if (channel?.url == sendBirdHelper.channelUrl) {
                        // The position returned by the adapter drives both the scroll and the
                        // empty-state toggle, in the same way as for received messages.
                        val position = mChatMessageAdapter.removeMessage(msgId)

                        if (position != 0) {
                            mBinding.chatFragmentMessagesList.smoothScrollToPosition(position)
                        }

                        checkForNoMessagesState(position)
                    }
                }
            },
        )
    }

    private fun launchCreateQueryAndSetup() {
        // Fire-and-forget. Cancellation comes only from the view lifecycle ending, which the load
        // callback checks.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                createMessageListQueryAndSetup()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing the handler here means messages that arrive while paused are not added until
        // the next onResume load.
        SendBird.removeChannelHandler(CHANNEL_HANDLER_ID)
    }

    companion object {
        /**
         * Shared by addChannelHandler and removeChannelHandler. Both must use the same value so
         * the handler is removed.
         */
        const val CHANNEL_HANDLER_ID = "CHANNEL_HANDLER_OPEN_CHAT"
        fun newInstance(): FragmentChat = FragmentChat()
    }
}
