/*
 * Shows a list of chat messages in a RecyclerView and styles each row by whether its sender id
 * matches a stored current user id. The adapter owns its own mutable message list and current
 * user. setNewMessages replaces both. addLastSendMessage and removeMessage edit the list and
 * return its new size. After any of these three calls, the whole list is redrawn. Long-pressing a
 * row hands that row's message to the optional callback.
 */
package com.draratia.peaceofmind.sharedlibrary.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.draratia.peaceofmind.sharedlibrary.R
import com.draratia.peaceofmind.sharedlibrary.repository.RepUserInfo
import com.draratia.peaceofmind.sharedlibrary.utils.AppDateTimeUtils
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.sendbird.android.BaseMessage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Koin supplies the logger through KoinComponent, so a Koin context must be started before this
 * adapter is built.
 */
class ChatMessageAdapter(
    private val context: Context,
    val onClickCallback: ((BaseMessage)->Unit)?
):  RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    private val userInfo: RepUserInfo by inject()
    private val appLogger : AppLogger by inject()

    private val mMessages = mutableListOf<BaseMessage>()
    /**
     * Stays null until setNewMessages runs; while it is null, the comparison in onBindViewHolder
     * styles every row as coming from another user.
     */
    private var currentUser: String? = null

    /**
     * Looks up the row's views once per holder so that rebinding a recycled row only updates them.
     */
    inner class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val messageText: TextView = itemView.findViewById(R.id.user_chat_message)
        val senderText: TextView = itemView.findViewById(R.id.user_chat_sender_text)
        val receivedText: TextView = itemView.findViewById(R.id.user_chat_received_text_text)
        val layout: LinearLayout = itemView.findViewById(R.id.user_chat_message_layout)
        val mainlayout: ConstraintLayout = itemView.findViewById(R.id.user_chat_main_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewItem = LayoutInflater.from(parent.context).inflate(
            R.layout.chat_message_item,
            parent, false
        )
        val holder = MessageViewHolder(viewItem)
        // The listener is set once per holder and reads the position at press time, so it follows
        // whatever message the holder is currently bound to. NO_POSITION returns false, so the
        // press is left unconsumed.
        viewItem.setOnLongClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnLongClickListener false
            appLogger.d(LOG_TAG,"Adapter clicked at position $position")
            onClickCallback?.invoke(mMessages[position])
            true
        }
        return holder

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message: BaseMessage = mMessages[position]
                // The cast holds because onCreateViewHolder only ever creates MessageViewHolder.
                val viewHolder: MessageViewHolder = holder as MessageViewHolder

        // Messages from other users are pinned to the start edge, and the current user's messages
        // to the end edge.
        if (message.sender.userId != currentUser) {
            appLogger.d(LOG_TAG,"current message sender is patient")
            viewHolder.layout.background =
                ContextCompat.getDrawable(context, R.drawable.custom_chat_message_first_face_background)
            val params = viewHolder.layout.layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = R.id.user_chat_main_layout
            // -1 clears the end constraint. A recycled holder may still carry the opposite
            // alignment from its last bind, and without this it would stay there.
            params.endToEnd = -1
            viewHolder.layout.layoutParams = params

            // Colours are reset on every bind for the same recycling reason.
            viewHolder.messageText.setTextColor(context.getColor(R.color.black_80_percent))
            viewHolder.senderText.setTextColor(context.getColor(R.color.black_20_percent))
            viewHolder.receivedText.setTextColor(context.getColor(R.color.black_20_percent))
        } else {
            appLogger.d(LOG_TAG,"current message sender is caregiver")
            viewHolder.layout.background =
                ContextCompat.getDrawable(context, R.drawable.custom_chat_message_second_face)
            val params = viewHolder.layout.layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = -1
            params.endToEnd = R.id.user_chat_main_layout
            viewHolder.layout.layoutParams = params

            viewHolder.messageText.setTextColor(context.getColor(R.color.white))
            viewHolder.senderText.setTextColor(context.getColor(R.color.color_light_grey_50))
            viewHolder.receivedText.setTextColor(context.getColor(R.color.color_light_grey_50))
        }
        viewHolder.messageText.text = message.message
        // Drops the first four characters of the sender id, so "abcd1234" becomes "1234"; the id
        // must be at least four characters long.
        viewHolder.senderText.text = message.sender.userId.removeRange(0,4).toString()
        viewHolder.receivedText.text = makeMessageReceivedText(message.createdAt)
    }

    private fun makeMessageReceivedText(createdAt: Long): String {
        // Joins the localized prefix with the creation time, which is formatted by the
        // AppDateTimeUtils extension.
        return context.getString(R.string.recycler_item_received_prefix) +
                with(AppDateTimeUtils) { createdAt.toShortDateTimeString() }
    }

    override fun getItemCount(): Int {
        return mMessages.size

    }

    /**
     * A null list leaves the adapter empty but still updates the current user.
     */
    fun setNewMessages(messages: List<BaseMessage>?, user: String?) {
        mMessages.clear()
        if (messages != null) {
            mMessages.addAll(messages)
        }
        currentUser = user
        notifyDataSetChanged()
    }

    fun addLastSendMessage(userMessage: BaseMessage) : Int {
        mMessages.add(userMessage)
        notifyDataSetChanged()
        // For a list of 5, this returns 6, which is one more than the new message's index.
        return mMessages.size
    }

    fun removeMessage(messageId: Long) : Int {
        // Only the first message with a matching id is removed. If none matches, the list is
        // unchanged, but it is still redrawn and the unchanged size is returned.
        var messageToRemove = mMessages.find { it.messageId == messageId }

        appLogger.d(LOG_TAG, "Message should be removed id =" +
                " ${messageToRemove?.messageId}")
        messageToRemove?.let { mMessages.remove(it) }
        notifyDataSetChanged()
        return mMessages.size

    }


}
