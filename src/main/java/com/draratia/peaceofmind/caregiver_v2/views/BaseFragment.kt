package com.draratia.peaceofmind.caregiver_v2.views

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.repository.ConnectivityStateRepository
import com.draratia.peaceofmind.sharedlibrary.utils.AppDateTimeUtils
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import org.koin.android.ext.android.inject
import org.threeten.bp.ZonedDateTime

/**
 * Contains common code for the Fragments
 */
open class BaseFragment(val tagToUse: String): Fragment() {

    //Object to get access to network connectivity information
    protected val connectivityStateRepository: ConnectivityStateRepository
            by inject()

    private val appLogger: AppLogger by inject()

    //Listen for when the update time changes
    protected val lastMessageTimeObserver = Observer<ZonedDateTime> {
        showLastUpdateTime(activity)
    }

    protected fun showLastUpdateTime(activity: FragmentActivity?) {
        // The observed lastMessageSentTime only triggers the refresh. The time shown comes from
        // lastBackendCommunicationTime. When that is null, the subtitle becomes empty.
        var subtitle = connectivityStateRepository.lastBackendCommunicationTime.value?.let {
            String.format(
                getString(R.string.tab_dashboard_update_text),
                AppDateTimeUtils.toShortDateTimeString(it)
            )
        } ?: let {
            //No value so don't display anything
            ""
        }

        (activity as AppCompatActivity?)?.supportActionBar?.subtitle = subtitle
    }

    /**
     * Handle adding an observer for the last message time shown in the title
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Add observer to update the last update time
        connectivityStateRepository.lastMessageSentTime.observe(viewLifecycleOwner, lastMessageTimeObserver)
    }

    /**
     * The subtitle belongs to the shared action bar. Clearing it stops the next fragment from
     * showing this one's stale time.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        //Remove the observer for the last update time
        connectivityStateRepository.lastMessageSentTime.removeObserver(lastMessageTimeObserver)

        //Clear the subtitle
        (requireActivity() as AppCompatActivity).supportActionBar?.subtitle = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // toString() includes the class name, so these create and destroy lines trace fragment
        // switches.
        appLogger.d(LOG_TAG, "Switch: $this")
    }

    override fun onDestroy() {
        super.onDestroy()
        appLogger.d(LOG_TAG, "Switch: $this")
    }
}
