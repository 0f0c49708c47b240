/*
 * Shows a support dialog where the user types a note and sends it, together with a caller-supplied
 * info map, through AppCommunicationHelper.sendEmail. Send stays disabled until the text field
 * holds at least one character. Pressing Send hides the input, shows the sent text and relabels
 * Cancel as Close, then runs the email call on an IO coroutine. The last dialog opened is kept in
 * one shared field so that dismissSupport can close it from elsewhere.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.draratia.peaceofmind.sharedlibrary.R
import com.draratia.peaceofmind.sharedlibrary.communication.AppCommunicationHelper
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object SharedViews : KoinComponent {

    /**
     * Only the most recently opened dialog. dismissSupport clears it; the Close button dismisses
     * it but leaves the reference set.
     */
    private var mAlertDialog: AlertDialog? = null

    // Resolved eagerly when the object is initialised
    private val appCommunicationHelper : AppCommunicationHelper =
        object : KoinComponent {
            val value: AppCommunicationHelper by inject()
        }.value

    fun openSupportDialog(context: Context, info: HashMap<String, String>) {

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.support_dialog_view, null)

        mAlertDialog = AlertDialog.Builder(context)
            .setView(view).show()
        val dialogEditText: EditText = view.findViewById(R.id.support_ed_text)
        val sendButton: Button = view.findViewById(R.id.dialogSendBtn)
        val closeButton: Button = view.findViewById(R.id.dialogCancelBtn)
        val layout: TextInputLayout = view.findViewById(R.id.support_text_layout)
        val dialogMessageTextView: TextView = view.findViewById(R.id.support_send_us_note_text)
        val dialogMessageSentTextView: TextView = view.findViewById(R.id.support_sent_text_view)
        sendButton.isEnabled = false

        // Keeps Send in step with the field's contents as the user types or deletes.
        dialogEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                sendButton.isEnabled = checkForSendButton(dialogEditText)
            }

            // Runs before the edit is applied, so it sees the old text. afterTextChanged then sets
            // the final state.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                sendButton.isEnabled = checkForSendButton(dialogEditText)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // The dialog stays open after sending, so the user closes it with the relabelled button.
        sendButton.setOnClickListener {
            val userMessage = dialogEditText.text.toString()
            it.visibility = View.GONE
            layout.visibility = View.GONE
            dialogMessageTextView.visibility = View.INVISIBLE
            dialogMessageSentTextView.visibility = View.VISIBLE
            closeButton.text = context.getString(R.string.close_button_text)

            // The send runs off the main thread. The scope is not tied to the dialog, so
            // dismissing the dialog does not stop the send.
            CoroutineScope(Dispatchers.IO).launch {
                appCommunicationHelper.sendEmail(
                    userMessage,
                    info
                )
            }
        }

        closeButton.setOnClickListener {
            mAlertDialog?.dismiss()
        }
    }

    fun dismissSupport(){
        mAlertDialog?.dismiss()
        mAlertDialog = null
    }

    /**
     * Returns true when the field has one or more characters, so whitespace-only text also counts
     * as non-empty.
     */
    private fun checkForSendButton(view: EditText): Boolean {
        val text = view.text
        return !(text == null || text.isEmpty())
    }
}
