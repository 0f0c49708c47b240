/*
 * Shows caregiver messages as list rows built from a layout resource chosen at construction.
 * onCreateViewHolder inflates that layout, and the holder finds the image, time and day views
 * once. onBindViewHolder fills those views from the message at the given position, splitting
 * timeGenerated into a display date and a short time. Message text and color are set only when the
 * layout is history_item. setNewMessages swaps in a new list and redraws every row.
 */
package com.draratia.peaceofmind.caregiver_v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageBase
import com.draratia.peaceofmind.caregiver_v2.utils.AppExtensions
import com.draratia.peaceofmind.sharedlibrary.utils.AppDateTimeUtils
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime

import org.threeten.bp.LocalDate

class DetailsRecyclerViewAdapter(
    val context: Context, messages: List<CaregiverDataMessageBase>, layout: Int)
    : BaseRecyclerViewAdapter<DetailsRecyclerViewAdapter.DetailsViewHolder>() {

    /**
     * Indexed directly by adapter position in onBindViewHolder, so it must match getItemCount at
     * bind time.
     */
    private var mMessagesList: List<CaregiverDataMessageBase> = messages
    private val mContext: Context = context
    private val mLayout: Int = layout

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailsViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(mLayout, parent, false)
        return DetailsViewHolder(view, mLayout)
    }

    override fun getItemCount(): Int {
        return mMessagesList.size
    }

    fun setNewMessages(messages: List<CaregiverDataMessageBase>?) {
        // A null list becomes empty, so getItemCount returns 0 instead of failing.
        mMessagesList = messages ?: emptyList()
        // With no per-item change info, every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DetailsViewHolder, position: Int) {
        val message = mMessagesList[position]

        val image = message.image
        holder.mHistoryItemImage.setImageResource(image)

        val dayText = setDayTextForMessageGenerated(message)
        holder.mHistoryDayText.text = dayText

        // timeGenerated is asserted non-null, so a message without it throws here.
        val messageTime = message.timeGenerated!!.toLocalDateTime()
        val messageGeneratedString = AppDateTimeUtils.toShortTimeString(messageTime)
        holder.mHistoryTimeText.text = messageGeneratedString

        // The layout id decides which row type this is, so only history_item rows get message text
        // and color.
        if (mLayout == R.layout.history_item) {
            val historyText = message.makeHistoryString(mContext)
            holder.mHistoryMessageText.text = historyText
            holder.mHistoryMessageText.setTextColor(mContext.getColor(message.textColor))
        }
    }

    private fun setDayTextForMessageGenerated(messagePassed: CaregiverDataMessageBase): String {
        val messageDate: LocalDate = messagePassed.timeGenerated!!.toLocalDateTime().toLocalDate()

        // makeDateAsForDisplayString is a member extension of AppExtensions, so it is reachable
        // only inside this with scope.
        return with(AppExtensions) { messageDate.makeDateAsForDisplayString(mContext) }
    }


    /**
     * Looks up the child views once per holder, so binding a recycled row does not search the view
     * tree again.
     */
    inner class DetailsViewHolder(itemView: View, layout: Int) : RecyclerView.ViewHolder(itemView) {
        var mHistoryItemImage: ImageView
        var mHistoryTimeText: TextView
        lateinit var mHistoryMessageText: TextView

        var mHistoryDayText: TextView
        val layout:Int
        init {
            mHistoryItemImage = itemView.findViewById(R.id.detail_item_image)
            mHistoryTimeText = itemView.findViewById(R.id.detail_item_time_text)
            mHistoryDayText = itemView.findViewById(R.id.detail_item_day_text)
            this.layout = layout
        }
    }
}
