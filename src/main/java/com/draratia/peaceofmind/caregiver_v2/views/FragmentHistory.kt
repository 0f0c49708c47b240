/*
 * Shows the cached messages as a history list that the user can pull to refresh. Once the view
 * exists, the list gets a linear layout, and a filtered, newest-first copy of the cache is wrapped
 * in a new adapter. Each swipe rebuilds that adapter and stops the spinner. Tapping a row calls
 * back into itemClickForPosition, which opens a details dialog chosen by message type. The view
 * references exist only between onViewCreated and onDestroyView, where they are detached and
 * cleared.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.adapter.HistoryRecyclerViewAdapter
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageBase
import com.draratia.peaceofmind.caregiver_v2.viewDetail.PanelSpecificDetailsDialog
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject

class FragmentHistory : BaseFragment("History") {
    companion object {
        fun newInstance(): FragmentHistory = FragmentHistory()
    }

    /****************************************** Local Variables *******************************************/

    private var mRecyclerView: RecyclerView? = null
    /**
     * Both view fields are nullable because they are set in onViewCreated and set back to null in
     * onDestroyView.
     */
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    /****************************************** Dependency Injection *******************************************/
    private val localeDataCache: LocalDataCache by inject()

    private val appLogger: AppLogger by inject()
    /****************************************** Lifecycle Implementation *******************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appLogger.d(LOG_TAG, "Switch: $this")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs before swipeRefreshLayout is assigned, and it already builds one adapter; the
        // refresh call below then builds the list a second time.
        initRecyclerView(requireView())

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_history)

        refreshHistoryFragment()
        // The double bang relies on the inflated layout containing swipe_refresh_history.
        swipeRefreshLayout!!.setOnRefreshListener { refreshHistoryFragment() }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the listener stops the view from holding the lambda that references this
        // fragment after the view is gone.
        swipeRefreshLayout?.setOnRefreshListener(null)
        swipeRefreshLayout = null

        mRecyclerView?.layoutManager = null
        mRecyclerView?.adapter = null
        mRecyclerView = null
    }

    /****************************************** Acting on Click Events *******************************************/

    // Here we receive the click from the adapter and fire off a new dialog box depending on the
    // message type
    fun itemClickForPosition(message: CaregiverDataMessageBase) {
        // The cast assumes the host context is an AppCompatActivity, and the fragment must be
        // attached when a row is clicked.
        val fm = (context as AppCompatActivity).supportFragmentManager

        // Activity and worn messages pass only their type to showDialog, while the other listed
        // types pass the whole message to showHistoricDialog. Any other type is ignored, and each
        // branch resolves the dialog from the Koin scope.
        when (message.messageType) {
            MessageType.ActivityMessage -> getKoinScope().get<PanelSpecificDetailsDialog>().showDialog(
                fm, message.messageType)
            MessageType.WornMessage -> getKoinScope().get<PanelSpecificDetailsDialog>().showDialog(
                fm, message.messageType)
            MessageType.LocationChangeMessage -> getKoinScope().get<PanelSpecificDetailsDialog>().showHistoricDialog(fm, message)
            MessageType.SleepMessage -> getKoinScope().get<PanelSpecificDetailsDialog>().showHistoricDialog(fm, message)
            MessageType.StressMessage -> getKoinScope().get<PanelSpecificDetailsDialog>().showHistoricDialog(fm, message)
            MessageType.ExtremeWeatherMessage -> getKoinScope().get<PanelSpecificDetailsDialog>().showHistoricDialog(fm, message)
            MessageType.FallMessage -> getKoinScope().get<PanelSpecificDetailsDialog>().showHistoricDialog(fm, message)
            else -> {}
        }
    }

    /****************************************** History Recycler View logic *******************************************/

    private fun initRecyclerView(view: View) {
        // When the fragment is detached, mRecyclerView stays null, so later refreshes skip setting
        // an adapter.
        if (context == null) return

        // Now we can set up the RecyclerView
        mRecyclerView = view.findViewById(R.id.history_fragment_recycler_view)
        // Fixed size tells the RecyclerView that changes to the adapter's content do not resize
        // it.
        mRecyclerView!!.setHasFixedSize(true)

        // use a linear layout manager
        val mLayoutManager = LinearLayoutManager(context)
        mRecyclerView!!.layoutManager = mLayoutManager

        refreshRecyclerView()
    }

    private fun refreshHistoryFragment() {
        refreshRecyclerView()

        // cancel the swipe refresh view
        if (swipeRefreshLayout != null) {
            // The rebuild is synchronous, so the spinner can be stopped right away. This also runs
            // on the first load, when no refresh is in progress.
            swipeRefreshLayout!!.isRefreshing = false
        }
    }

    private fun refreshRecyclerView() {
        val updatedList = filterMessages()

        // create a new adapter and assign it to the recycler view
        if (mRecyclerView != null) {
            // A new adapter replaces the old one on every refresh instead of updating it in place.
            mRecyclerView!!.adapter = HistoryRecyclerViewAdapter(
                requireContext(),
                updatedList,
                this::itemClickForPosition
            )
        }
    }

    private fun filterMessages(): List<CaregiverDataMessageBase> {
        val list = localeDataCache.getAllMessagesList()
        // Only the logged copy is sorted here; the list itself is not sorted until the end of the
        // chain.
        appLogger.d(LOG_TAG, "NonFiltered all messages = ${list.sortedByDescending { it.timeGenerated }}")

        return list
            .filter {
                // keep only the messages that belong in the history view
                it.shouldBeIncludedInHistory()
            }
            .filter {
                // weather messages are only kept when they are emergencies
                it.messageType != MessageType.ExtremeWeatherMessage || it.importance == Importance.Emergency
            }
            .also {
                appLogger.d(LOG_TAG, "We have ${it.sortedByDescending { message -> message.timeGenerated }} filtered messages")
            }
            .sortedByDescending {
                // Newest first: messages with timeGenerated 5, 9 and 2 end up in the order 9, 5,
                // 2.
                it.timeGenerated
            }
    }
}
