/*
 * Shows a non-cancelable three-button alert from a coroutine. It suspends until the user taps a
 * button, then returns the matching UnpairAction.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.draratia.peaceofmind.sharedlibrary.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UnPairDialogBuilder(
    context: Context
) : AlertDialog.Builder(context), KoinComponent {
    private val appLogger: AppLogger by inject()

    /**
     * The positive button yields Full, the negative button Partial and the neutral button Cancel.
     */
    enum class UnpairAction {
        Full, Partial, Cancel
    }

    /**
     * Runs on the main dispatcher because the dialog is built and shown on the UI thread.
     */
    suspend fun showDialog(@StringRes title: Int, @StringRes message: Int) =
        withContext(Dispatchers.Main) {
            // An AlertDialog dismisses itself on a button press, so each click resumes once.
            // setCancelable(false) blocks dismissal by back press or outside tap, which would
            // leave the coroutine suspended.
            suspendCoroutine<UnpairAction> { cont ->
                this@UnPairDialogBuilder
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(context.getString(R.string.yes_stop_monitoring)) { _, _ ->
                        cont.resume(UnpairAction.Full)
                    }
                    .setNeutralButton(context.getString(R.string.close_monitoring_dialog)) { _, _ ->
                        cont.resume(UnpairAction.Cancel)
                    }
                    .setNegativeButton(context.getString(R.string.unpair_alert_neutral)) { _, _ ->
                        cont.resume(UnpairAction.Partial)
                    }
                    .setCancelable(false)
                    .show()
            }
        }
}
