/*
 * Shows a license agreement dialog whose text is the local eula.html page in a WebView, with an OK
 * button that stays disabled until the agree box is checked. The caller hands a callback to show,
 * and onDismiss then passes it mHasAccepted. Only the OK click sets that flag to true, so cancel
 * or any other dismissal reports false.
 */
package com.draratia.peaceofmind.sharedlibrary.pages

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.draratia.peaceofmind.sharedlibrary.R
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import org.koin.android.ext.android.inject

class DialogEula : DialogFragment() {
    /**
     * Stays false unless the OK click handler runs.
     */
    private var mHasAccepted = false
    /**
     * Set in show; if the dialog is shown another way it stays null and no result is reported.
     */
    private var mOnDismissListenerCallback: ((Boolean) -> Unit)? = null
    private val appLogger: AppLogger by inject()

    companion object {
        private const val LOG_TAG = "DialogEula"
    }

    /**
     * The system calls this only when creating the layout in a dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = requireActivity().layoutInflater.inflate(R.layout.dialog_eula, null)
        initWebView(layout)
        return createDialog(layout).apply {
            setOnShowListener {
                // Buttons are styled in the show listener because AlertDialog returns them from
                // getButton only once the dialog has been created and shown.
                initDialogButtons(it as AlertDialog, layout)
            }
        }
    }

    override fun onDismiss(unused: DialogInterface) {
        super.onDismiss(unused)
        appLogger.d(LOG_TAG, "EULA dialog dismissed")
        // Runs on every way of closing, after the OK handler has set the flag.
        mOnDismissListenerCallback?.invoke(mHasAccepted)
    }

    /**
     * Initializes the WebView and loads the eula.html file from local assets
     */
    private fun initWebView(view: View) {
        // Throws if the layout has no eula_webview.
        view.findViewById<WebView>(R.id.eula_webview)!!.apply {
            settings.javaScriptEnabled = true
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = false
            setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.eula_webview_background))
            loadUrl("file:///android_asset/eula.html")
        }
    }

    /**
     * Initializes the check box and buttons
     */
    private fun initDialogButtons(dialog: AlertDialog, dialogRoot: View) {
        val okButton: Button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val cancelButton: Button = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
        okButton.setTextColor(
            resources.getColor(
                R.color.status_bar_section_background,
                resources.newTheme()
            )
        )
        cancelButton.setTextColor(resources.getColor(R.color.appLogoColor, resources.newTheme()))
        // Starts disabled; only checking the box below enables it, and unchecking disables it
        // again.
        okButton.isEnabled = false

        val checkBox = dialogRoot.findViewById<CheckBox>(R.id.eula_agree_box)!!
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            okButton.isEnabled = isChecked
            if (isChecked) {
                // Checked shows the enabled colour appLogoColor; unchecked returns to the starting
                // status_bar_section_background colour.
                okButton.setTextColor(
                    okButton.resources.getColor(
                        R.color.appLogoColor,
                        okButton.resources.newTheme()
                    )
                )
            } else {
                okButton.setTextColor(
                    okButton.resources.getColor(
                        R.color.status_bar_section_background,
                        okButton.resources.newTheme()
                    )
                )
            }
        }
    }

    /**
     * Creates a simple dialog
     */
    fun createDialog(view: View): Dialog {
        // OK sets the acceptance flag before the dialog closes itself; the neutral button cancels,
        // which also leads to onDismiss.
        return AlertDialog.Builder(requireActivity(), R.style.EulaDialogTheme)
            .setTitle(R.string.eula_dialog_title)
            .setView(view)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                mHasAccepted = true
            }
            .setNeutralButton(android.R.string.cancel) { dialog, _ ->
                dialog.cancel()
            }
            .create()
    }

    fun show(fragmentManager: FragmentManager, eula: String, onDismissListener: (Boolean) -> Unit) {
        // The callback must be stored before showing; eula is the fragment tag.
        mOnDismissListenerCallback = onDismissListener
        super.show(fragmentManager.beginTransaction(), eula)
    }
}
