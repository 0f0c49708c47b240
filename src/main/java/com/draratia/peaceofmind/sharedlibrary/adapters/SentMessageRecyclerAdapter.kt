/*
 * Shows sent messages in a RecyclerView, keeping every message in messagesList and the rows
 * actually displayed in filteredMessageList. Each public change to the messages or the filter goes
 * through updateMessages. That rebuilds the filtered list by message type, reports the total and
 * shown counts to the listener, then redraws all rows. Row positions, including long-press
 * lookups, index the filtered list. addMessageCountChangeListener must be called before any add,
 * set, clear or filter call, because filtering invokes the listener.
 */
package com.draratia.peaceofmind.sharedlibrary.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draratia.peaceofmind.sharedlibrary.R
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageBase
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.draratia.peaceofmind.sharedlibrary.utils.toMediumDateTimeString
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * onClickCallback fires on long press with the message shown in the pressed row.
 */
class SentMessageRecyclerAdapter(val onClickCallback: (DataMessageBase) -> Unit)
    : RecyclerView.Adapter<SentMessageRecyclerAdapter.MessageViewHolder>(), KoinComponent {
        private val appLogger : AppLogger by inject()
        val messagesList = mutableListOf<DataMessageBase>()
        val filteredMessageList = mutableListOf<DataMessageBase>()
        /**
         * Null shows every message; a type absent from the map also shows, and only a type mapped
         * to false is hidden.
         */
        private var mMessageFilter : HashMap<MessageType, Boolean>? = null
        /**
         * Lateinit, so filterMessages throws UninitializedPropertyAccessException if this was
         * never set.
         */
        private lateinit var messageCountChangeListener: ((Int, Int) -> Unit)


    inner class MessageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        // The !! makes binding fail at creation if the item layout lacks one of these ids.
        var mMainTextView : TextView = itemView.findViewById<TextView>(R.id.message_text_main)!!
        var mTimeGenerated : TextView = itemView.findViewById<TextView>(R.id.time_generated)!!
        var mTimeSent : TextView = itemView.findViewById<TextView>(R.id.time_sent)!!
        var mTimeTitle : TextView = itemView.findViewById<TextView>(R.id.message_title)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.meassege_item_view, parent, false)
        val holder = MessageViewHolder(view)
        view.setOnLongClickListener() {
            appLogger.d(LOG_TAG, "Adapter clicked at position ${holder.bindingAdapterPosition}")
            // Position is read at click time because holders are reused; NO_POSITION appears while
            // a layout update is pending.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onClickCallback(filteredMessageList[position])
            }
            // Returning true consumes the long press.
            true
        }

        return holder
    }

    override fun getItemCount(): Int {
        appLogger.d(LOG_TAG, "MessageDebug: getItemCount count is ${messagesList.size} " +
                "filtered messages ${filteredMessageList.size}")
        return filteredMessageList.size
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val messageBase = filteredMessageList[position]
        val theString = messageBase.toString()
        // Title is the text before '{', body is the fields up to timeGenerated
        val messageTitle = theString.substringBefore("{")
        // For "Foo{a=1, b=2, timeGenerated=5}" the title is "Foo" and the body "a=1, b=2". Without
        // "{" or ", timeGenerated" the body is the whole string.
        val mainMessage = theString.substringAfter("{").substringBefore(", timeGenerated", theString)
        appLogger.d(LOG_TAG, "FullMessage: $theString")
        appLogger.d(LOG_TAG, "MessageTitle: $messageTitle")
        appLogger.d(LOG_TAG, "Message body: $mainMessage")
        holder.mTimeTitle.text = messageTitle
        holder.mMainTextView.text = mainMessage
        // Both timestamps must be non-null, or binding throws.
        holder.mTimeGenerated.text = toMediumDateTimeString(messageBase.timeGenerated!!.toLocalDateTime())
        holder.mTimeSent.text = toMediumDateTimeString(messageBase.timeSent!!.toLocalDateTime())

    }

    fun addMessages(messages: List<DataMessageBase>) {
        // Appends without checking for duplicates, so a repeated message shows twice.
        this.messagesList.addAll(messages)
        updateMessages()
    }

    fun setMessages(messages: List<DataMessageBase>) {
        appLogger.d(LOG_TAG, "MessageDebug: setMessages count is ${messagesList.size}, " +
                " ${filteredMessageList.size} adding ${messages.size} more messages")
        messagesList.clear()
        messagesList.addAll(messages)
        updateMessages()
        appLogger.d(LOG_TAG, "MessageDebug: setMessages count is ${messagesList.size}, " +
                " ${filteredMessageList.size} after adding ${messages.size} more messages")
    }

    fun clearMessages() {
        appLogger.d(LOG_TAG, "MessageDebug: clearMessages count is ${messagesList.size} " +
                "filtered: ${filteredMessageList.size} clearing all messages")
        messagesList.clear()
        updateMessages()
        appLogger.d(LOG_TAG, "MessageDebug: clearMessages count is ${messagesList.size} " +
                "filtered: ${filteredMessageList.size} after clearing all messages")
    }

    fun setMessageFilter(messageFilter: HashMap<MessageType, Boolean>) {
        // The map is kept by reference, so later edits to it apply only at the next update.
        mMessageFilter = messageFilter
        updateMessages()
    }


    private fun updateMessages() {
        filterMessages()
        // Redraws every row, since the filtered list may change anywhere.
        notifyDataSetChanged()
    }

    private fun filterMessages() {
        appLogger.d(LOG_TAG, "MessageDebug: filterMessages count is ${messagesList.size}, " +
                "there are ${filteredMessageList.size} filtered messages")
        filteredMessageList.clear()
        // With filter {A=false}, type A messages are dropped and all other types kept.
        filteredMessageList.addAll(messagesList.filter { it -> mMessageFilter?.get(it.messageType) ?: true })
        appLogger.d(LOG_TAG, "MessageDebug: filterMessages count is ${messagesList.size}, " +
                "there are ${filteredMessageList.size} filtered messages")
        // Called as (total count, shown count).
        messageCountChangeListener(messagesList.size, filteredMessageList.size)
    }

    fun addMessageCountChangeListener(function: (Int, Int) -> Unit) {
        messageCountChangeListener = function
    }

}
