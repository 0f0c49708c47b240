/*
 * Decides on each resume whether the caregiver app must or should be updated, using UpdateUtils,
 * and then either moves on to MainActivity or shows a dialog. A forced update offers update or
 * exit. A recommended update offers update or skip, and skipping opens MainActivity with
 * "noRegularUpdateCheck" set. The saved instance state from onCreate is kept and passed on as
 * MainActivity's bundle. Other activities get here through the companion's switchToUpdateActivity,
 * which finishes the caller.
 */
package com.draratia.peaceofmind.caregiver_v2.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.utils.UpdateUtils
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG

import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateActivity : ActivityBase() {

    /**
     * As a KoinComponent the companion can inject its own logger, so callers can switch screens
     * before any UpdateActivity exists.
     */
    companion object : KoinComponent {
        private val appLogger: AppLogger by inject()

        fun switchToUpdateActivity (prevActivity: Activity) {
            appLogger.i(LOG_TAG, "switching to UpdateActivity")
            prevActivity.startActivity(
                    Intent(prevActivity, UpdateActivity::class.java)
            )
            prevActivity.finish()
        }
    }

    /**
     * onResume gets no saved state, so the bundle from onCreate is stored for each later
     * showUpdateAlert.
     */
    private var initialInsanceState : Bundle? = null
    private var alertDialog : AlertDialog? = null
    private val updateUtils : UpdateUtils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initialInsanceState = savedInstanceState

        setContentView(R.layout.activity_update)

        supportActionBar?.let {
            it.hide()
        }
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume means both checks are made again, for example after returning
        // from the update flow.
        showUpdateAlert(initialInsanceState)
    }

    override fun onPause() {
        super.onPause()
        // A fresh dialog is built on each resume, so the old one is dismissed here to keep them
        // from stacking.
        alertDialog?.let {
            it.dismiss()
        }
    }

    private fun showUpdateAlert (bundle: Bundle?) {
        val needToUpdate = updateUtils.doesCaregiverNeedUpdate()
        val recommendUpdate = updateUtils.doesCaregiverRecommendUpdate()

        // When both flags are false, MainActivity opens and the dialog block below is skipped.
        if (!recommendUpdate && !needToUpdate) {
            MainActivity.showMainActivity(this, bundle)
        }

        if (recommendUpdate || needToUpdate) {
            // needToUpdate wins over recommendUpdate: with both true, the force message and the
            // Exit button are shown.
            alertDialog = AlertDialog.Builder(this)
                    .setTitle(R.string.update_activity_alert_title)
                    .setMessage(if (needToUpdate) R.string.update_activity_force_update_message else
                        R.string.update_activity_recommend_update_message)
                    .setPositiveButton(R.string.update_activity_update_button,
                            {_, _ ->
                                updateUtils.launchUpdate()
                            })
                    .setNegativeButton(if (needToUpdate) R.string.update_activity_exit_button else
                        R.string.update_activity_skip_button,
                            { _, _ ->
                                // If update is mandatory, we just finish the activity to close the app
                                if (needToUpdate) {
                                    appLogger.i(LOG_TAG, "REMCFGUPDATE: It is a forced update. Finish the activity")
                                    // Only this activity is finished here; with a forced update
                                    // there is no way to reach MainActivity.
                                    finish()
                                } else {
                                    appLogger.i(LOG_TAG, "REMCFGUPDATE: Not forced update. Start mainActivity preventing update check")
                                    // The saved bundle itself is reused when present, so the flag
                                    // below is written into it.
                                    val localBundle = bundle?.let {
                                        it
                                    } ?: Bundle()

                                    // Only the skip path sets this flag.
                                    localBundle.putBoolean("noRegularUpdateCheck", true)
                                    MainActivity.showMainActivity(this, localBundle)
                                }
                            })
                    .show()
        }
    }
}
