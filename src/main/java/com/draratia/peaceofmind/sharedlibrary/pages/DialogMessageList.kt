/*
 * Shows a list of messages, newest first, in a dialog and lets the user filter it by message type
 * with checkboxes whose states are saved in SharedPreferences. onCreateDialog inflates a
 * data-bound layout with the fragment as its viewmodel, so the layout can reach the click methods
 * and summaryText; it then builds the adapter and starts observing the source list. onStart loads
 * the saved states into messageFilter, hands the filter to the adapter and ticks the checkboxes to
 * match, and onDismiss stops observing. Checkboxes are found by the tag "checkboxGroup", and each
 * one's text must be a MessageType name.
 */
package com.draratia.peaceofmind.sharedlibrary.pages

import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draratia.peaceofmind.sharedlibrary.R
import com.draratia.peaceofmind.sharedlibrary.adapters.SentMessageRecyclerAdapter
import com.draratia.peaceofmind.sharedlibrary.databinding.DialogMessageListBinding
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageBase
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.childrenRecursiveSequence
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import org.koin.android.ext.android.inject
import java.util.Comparator

/**
 * The default list lets the framework recreate the dialog (rotation, restored process); a recreated
 * dialog lists nothing, because its source list is not saved.
 */
class DialogMessageList(private val messageList: LiveData<List<DataMessageBase>> = MutableLiveData()) : DialogFragment() {

    /**
     * Both are injected by Koin on first use, not at construction.
     */
    private val appLogger: AppLogger by inject()
    private val sharedPreferences: SharedPreferences by inject()

    private var dialogRoot: View? = null
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: SentMessageRecyclerAdapter
    /**
     * Shows or hides each message type; the whole map is passed to the adapter after every change.
     */
    private val messageFilter = hashMapOf<MessageType, Boolean>()

    // Newest messages first
    private val messageObserver = Observer<List<DataMessageBase>> { messages ->
        val sortedList = messages.sortedWith(Comparator { a: DataMessageBase, b: DataMessageBase -> compareValues(b.timeGenerated, a.timeGenerated )})
        // compareValues(b, a) reverses the natural order, so a message with timeGenerated 9 comes
        // before one with 5; mAdapter is already set, because setupDialogUI runs before observe.
        mAdapter.setMessages(sortedList)
    }

    private fun saveAllCheckedStates(checkedState: Boolean) {
        saveCheckedStates(getMessageTypes(), checkedState)
    }

    /**
     * All keys go through one editor and a single apply(), which writes asynchronously.
     */
    private fun saveCheckedStates(messageTypes: List<MessageType>, checkedState: Boolean) {
        with (sharedPreferences.edit()) {
            for (messageType in messageTypes) {
                val key = makePreferenceKey(messageType)
                putBoolean(key, checkedState)
            }
            apply()
        }
    }

    private fun getMessageTypes(): List<MessageType> {
        return MessageType.values().asList()
    }

    private fun saveCheckedState(messageType: MessageType, checkedState: Boolean) {
        with (sharedPreferences.edit()) {
            val key = makePreferenceKey(messageType)
            putBoolean(key, checkedState)
            apply()
        }
    }

    /**
     * valueOf throws IllegalArgumentException unless the checkbox text exactly matches a
     * MessageType constant. The filter changes in memory and in the adapter before the state is
     * saved.
     */
    fun filterCheckboxClicked(view: View) {
        view as CheckBox
        appLogger.i(LOG_TAG, "Check box checked ${view.isChecked} for view ${view.text}")
        val clickedMessageType = MessageType.valueOf(view.text.toString())
        val checkedState = view.isChecked
        messageFilter[clickedMessageType] = checkedState
        mAdapter.setMessageFilter(messageFilter)
        saveCheckedState(clickedMessageType, checkedState)
    }

    fun shareClicked(view: View) {
        // take keeps only the first 50000 characters; shorter text passes unchanged.
        val strLimit = 50000 // limit the length of the shared text
        // Only the adapter's filtered list is shared, so unchecked types are left out.
        val limitedStrForShare = makeStringForShare().take(strLimit)

        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, limitedStrForShare)
            putExtra(Intent.EXTRA_SUBJECT, requireContext().getString(R.string.message_subject))
            type = "text/plain"
        }
        startActivity(sendIntent)
    }

    fun closeClicked(view: View) {
        dismiss()
    }

    /**
     * setCheckboxes updates the map, the visible boxes and the preferences, and then the adapter
     * gets the new map.
     */
    fun checkAllClicked(view: View) {
        setCheckboxes(true)
        mAdapter.setMessageFilter(messageFilter)
    }

    fun clearAllClicked(view: View) {
        setCheckboxes(false)
        mAdapter.setMessageFilter(messageFilter)
    }

    /**
     * The copied text is the message's toString(), with the clip label "simple text".
     */
    internal fun itemClickForPosition(message: DataMessageBase) {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("simple text", message.toString()))
        Toast.makeText(requireContext(), "Copied to clipboard", Toast.LENGTH_LONG).show()
    }

    private fun loadCheckedState(messageType: MessageType): Boolean {
        // Defaults to checked when no state has been saved
        val key = makePreferenceKey(messageType)
        // A missing key gives true, so a type with no saved state is shown.
        return sharedPreferences.getBoolean(key, true)
    }

    private fun makePreferenceKey(messageType: MessageType):String {
        val CHECKEDSTATEPREFIX = "checkedState_"
        // The key is built from the enum's toString, so a type printing as X is stored under
        // "checkedState_X".
        return "${CHECKEDSTATEPREFIX}${messageType}"
    }

    private fun setCheckboxes(checkedState: Boolean) {
        MessageType.values().forEach {
            messageFilter.set(it, checkedState)
        }
        // Walks every descendant view and casts only those tagged "checkboxGroup"; before
        // onCreateDialog, dialogRoot is null and this step is skipped.
        dialogRoot?.childrenRecursiveSequence()?.forEach { view ->
            if (view.getTag() == "checkboxGroup") {
                (view as CheckBox).isChecked = checkedState
            }
        }
        saveAllCheckedStates(checkedState)
    }

    /**
     * setupDialogUI must run before observe, because the observer calls mAdapter.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflate the layout with data binding and build the dialog around it.
        val dialogBinding: DialogMessageListBinding = DialogMessageListBinding.inflate(requireActivity().layoutInflater, null, false)
        // With a lifecycleOwner set, LiveData such as summaryText refreshes the bound views.
        dialogBinding.viewmodel = this
        dialogBinding.lifecycleOwner = this
        dialogRoot = dialogBinding.root

        val builder = AlertDialog.Builder(activity, R.style.MessageListDialogTheme).setView(dialogRoot)
        setupDialogUI(dialogBinding.root)

        // tie message observer to lifecycle
        messageList.observe(this, messageObserver)
        return builder.create()
    }

    /**
     * onStart follows onCreateDialog, so mAdapter and dialogRoot exist. The saved state is
     * reloaded each time the dialog starts.
     */
    override fun onStart() {
        super.onStart()
        MessageType.values().forEach {
            messageFilter.set(it, loadCheckedState(it))
        }
        mAdapter.setMessageFilter(messageFilter)
        showSavedCheckedState()
    }

    private fun showSavedCheckedState() {
        dialogRoot?.childrenRecursiveSequence()?.forEach { view ->
            if (view.getTag() == "checkboxGroup") {
                val checkbox = (view as CheckBox)
                val checkboxText = checkbox.text
                checkbox.isChecked = loadCheckedState(MessageType.valueOf(checkboxText.toString()))
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The observer is removed at dismiss, not only when the fragment's lifecycle ends.
        messageList.removeObserver(messageObserver)
    }

    private fun makeStringForShare(): String {
        // Each message appears as its toString(), with a blank line between messages.
        return mAdapter.filteredMessageList.joinToString(separator = "\n\n")
    }

    private fun setupDialogUI(dialogRoot: View) {
        mRecyclerView = dialogRoot.findViewById(R.id.sent_messages_recycler_view)

        mAdapter = SentMessageRecyclerAdapter(::itemClickForPosition)
        // With 10 messages and 3 passing the filter, the summary reads "Showing 3 messages out of
        // 10".
        mAdapter.addMessageCountChangeListener { totalMessageCount: Int, filteredListCount: Int ->
            summaryText.value = "Showing $filteredListCount messages out of $totalMessageCount"
        }

        mRecyclerView.setHasFixedSize(true)

        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
    }

    /**
     * The layout binds to this text; it starts out empty until the adapter reports counts.
     */
    val summaryText = MutableLiveData<String>()

    init{
        summaryText.value = ""
    }
}
