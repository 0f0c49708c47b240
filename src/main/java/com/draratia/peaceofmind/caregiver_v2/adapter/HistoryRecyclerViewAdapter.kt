/*
 * Shows caregiver message history in a RecyclerView, grouped under date headers. Messages are
 * flattened into one list in which each null entry stands for a header. getItemViewType reads
 * those nulls to choose between the header and item layouts. onBindViewHolder labels each header
 * with the date of the message right after it. setNewMessages swaps in a freshly built list and
 * rebinds every row, and a click on an item row passes that row's message to the optional
 * callback.
 */
package com.draratia.peaceofmind.caregiver_v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageBase
import com.draratia.peaceofmind.caregiver_v2.utils.AppExtensions
import com.draratia.peaceofmind.caregiver_v2.utils.SharedSettings
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.clickWithDebounce
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.firebase.Timestamp
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import java.util.Locale

class HistoryRecyclerViewAdapter(
    private val mContext: Context,
    messages: List<CaregiverDataMessageBase>,
    val onClickCallback: ((CaregiverDataMessageBase) -> Unit)?
) : BaseRecyclerViewAdapter<ViewHolder>(), KoinComponent {
    /**
     * Built by insertDividerItems, so each null header is followed by at least one message, except
     * for the lone header produced from an empty message list.
     */
    private var mMessagesList: List<CaregiverDataMessageBase?> = insertDividerItems(messages)
    private val appLogger : AppLogger by inject()
    private val sharedSettings : SharedSettings by inject()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View
        return if (viewType == TYPE_HISTORY_ITEM) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.history_item, parent, false)

            val viewHolder = HistoryViewHolder(view)

            viewHolder.apply {
                // Clicks are debounced by 700 ms. The NO_POSITION check skips clicks on a holder
                // that is no longer bound, and the non-null assertion holds because only item rows
                // get this listener.
                view.clickWithDebounce(700L) {
                    appLogger.d(this@HistoryRecyclerViewAdapter.LOG_TAG, "Adapter clicked at position $bindingAdapterPosition")

                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) onClickCallback?.invoke(mMessagesList[bindingAdapterPosition]!!)
                }
            }

        } else {
            view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.history_item_header, parent, false)
            DividerViewHolder(view)
        }
    }

    /**
     * A null argument gives zero rows, not even a header, while an empty list gives the single
     * header that shows the no-messages text.
     */
    fun setNewMessages(messages: List<CaregiverDataMessageBase>?) {
        mMessagesList = if(messages == null) {
            listOf()
        } else {
            insertDividerItems(messages)
        }
        // The whole list is replaced at once, so every row is rebound rather than diffed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = mMessagesList.count()

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        return if(mMessagesList[position] == null) {
            TYPE_HEADER
        } else {
            TYPE_HISTORY_ITEM
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A list shorter than two entries can only be the lone header built from empty input, so
        // the holder here must be a DividerViewHolder.
        val messageData = mMessagesList[position]

        // Special case for no history items. Just display text saying the case
        if(mMessagesList.count() < 2) {
            (holder as DividerViewHolder).mDividerDateText.text = mContext.getString(R.string.no_recent_messages_text)
        } else if(messageData != null) {
            (holder as HistoryViewHolder).apply {
                val message = messageData

                mHistoryItemImage.setImageResource(message.image)
                mHistoryTimeText.text = makeTimeStampToString(message.timeGenerated)
                // INVISIBLE keeps the icon's space in the layout, so the text of rows with and
                // without the icon stays aligned.
                mHistoryInfoImageView.visibility = checkForInfoIconVisibility(message.shouldShowInfoIcon())

                // Don't show the info icon if we don't have a click destination for it.
                if(onClickCallback == null) {
                    // This overrides the visibility set above whenever there is no click callback.
                    mHistoryInfoImageView.visibility = View.INVISIBLE
                }

                mHistoryMessageText.text = message.makeHistoryString(mContext)

                // textColor and messageColor are color resource ids, which getColor resolves
                // against the current context.
                mHistoryMessageText.setTextColor(mContext.getColor(message.textColor))
                mHistoryMessageColor.setBackgroundColor(mContext.getColor(message.messageColor))
            }
        } else {
            // A header never ends a non-empty list, so position + 1 always points to a message
            // from the same date group.
            val holder = holder as DividerViewHolder
            // This should be a divider, so make a date
            val date = mMessagesList[position + 1]!!.timeGenerated!!.toLocalDateTime().toLocalDate()
            holder.mDividerDateText.text = with(AppExtensions) { date.makeDateAsForDisplayString(mContext) }
        }
    }

    // This should put in the date header, such as "Today", and what not to the appropriate places.
    private fun insertDividerItems(messages: List<CaregiverDataMessageBase>) : List<CaregiverDataMessageBase?>{

        // Each group is written as one null header followed by its messages.
        var list = mutableListOf<CaregiverDataMessageBase?>()

        if(messages.isEmpty()) {
            // We had no messages at all, so just add a divider at the start
            list.add(null)
            return list
        }

        // So, let's make a group for all the different dates we have
        val groupedList = mutableMapOf<String, MutableList<CaregiverDataMessageBase?>>()

        // mutableMapOf keeps insertion order, so groups appear in the order their first message
        // appears. For example, messages dated A, B, A become [header, A1, A3, header, B2].
        // Grouping uses the display string, so two dates that render the same text share one
        // header.
        for(message in messages) {
            // Every message must have a timeGenerated, because the non-null assertion throws
            // otherwise.
            val date = message.timeGenerated!!.toLocalDateTime().toLocalDate()
            val dateString = with(AppExtensions) { date.makeDateAsForDisplayString(mContext) }

            if(!groupedList.containsKey(dateString)) {
                groupedList[dateString] = mutableListOf()
            }

            // This should add our message to the appropriate section due to being objects.
            groupedList[dateString]!!.add(message)
        }

        // The groups are organized, so now lets just add them all to our list
        for(item in groupedList) {
            // Add a divider
            list.add(null)

            // Add all of the items under the above heading
            list.addAll(item.value)
        }

        return list
    }

    /**
     * The views are looked up once when the holder is created and then reused on every bind.
     */
    inner class HistoryViewHolder(itemView: View) : ViewHolder(itemView) {
        var mHistoryInfoImageView: ImageView = itemView.findViewById(R.id.history_info_image)
        var mHistoryItemImage: ImageView = itemView.findViewById(R.id.history_item_image)
        var mHistoryMessageText: TextView = itemView.findViewById(R.id.history_item_message_text)
        var mHistoryTimeText: TextView = itemView.findViewById(R.id.history_item_time_text)
        var mHistoryMessageColor: View = itemView.findViewById(R.id.message_color_view)
    }

    inner class DividerViewHolder (itemView: View) : ViewHolder(itemView) {
        var mDividerDateText: TextView = itemView.findViewById(R.id.history_divider_text)
    }

    private fun makeTimeStampToString(timeStamp: Timestamp?): String {
        // A SHORT localized time style in the default locale prints, for example, 3:45 PM in a US
        // locale.
        val formatter: DateTimeFormatter =
            DateTimeFormatter
                .ofLocalizedTime(FormatStyle.SHORT)
                .withLocale(Locale.getDefault())

        return timeStamp?.toLocalDateTime()
            ?.format(formatter)
            .toString()
    }

    /**
     * Returns INVISIBLE rather than GONE, so the icon's space is kept.
     */
    private fun checkForInfoIconVisibility(shouldShow: Boolean) : Int {
        return if(shouldShow) View.VISIBLE else View.INVISIBLE
    }

    private companion object {
        // A null entry in the list is a date header
        const val TYPE_HEADER = 0
        /**
         * These values are returned by getItemViewType and matched in onCreateViewHolder to pick a
         * layout.
         */
        const val TYPE_HISTORY_ITEM = 1
    }
}
