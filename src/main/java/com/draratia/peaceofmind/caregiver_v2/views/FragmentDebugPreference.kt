/*
 * A debug settings screen that loads its entries from the preferences XML and registers itself as
 * the click listener for four action entries. A click on one of them starts a debug action:
 * deleting backend messages, wiping the local cache and repository, resetting app preferences, or
 * opening a dialog of cached messages. Clicks are matched by comparing the entry's key with string
 * resources.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.os.Bundle
import android.util.ArraySet
import androidx.lifecycle.Transformations
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import android.content.SharedPreferences
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.data.LocalDataCache
import com.draratia.peaceofmind.caregiver_v2.repository.RepositoryManager
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.sharedlibrary.messages.MessageType
import com.draratia.peaceofmind.sharedlibrary.pages.DialogMessageList
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.threeten.bp.LocalDateTime

class FragmentDebugPreference: PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * Koin's inject() delegates are lazy, so each dependency is resolved on its first use inside a
     * click handler, not when the fragment is created.
     */
    private val appLogger: AppLogger by inject()
    private val appPreferences: AppPreferences by inject()
    private val localDataCache: LocalDataCache by inject()
    private val repositoryManager: RepositoryManager by inject()
    private val backendHelper: BackendHelper by inject()


    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // Must run after setPreferencesFromResource, because findPreference returns null until the
        // hierarchy exists; the safe calls then leave a missing key unwired without failing.
        initPreferences()
    }

    private fun initPreferences() {
        // --------------------------------------------------
        // DEBUG Preferences
        // --------------------------------------------------
        findPreference<Preference>(getString(R.string.preference_key_firestore_delete))
            ?.onPreferenceClickListener = this
        findPreference<Preference>(getString(R.string.preference_key_clear_locale_database))
            ?.onPreferenceClickListener = this
        findPreference<Preference>(getString(R.string.preference_key_reset_preferences_database))
            ?.onPreferenceClickListener = this
        findPreference<Preference>(getString(R.string.preference_key_show_received_messages))
            ?.onPreferenceClickListener = this
    }

    /**
     * Returning true tells the framework the click was handled; a null preference or an unknown
     * key falls through to false.
     */
    override fun onPreferenceClick(p: Preference?): Boolean {
        if (p?.key == getString(R.string.preference_key_firestore_delete)) {
            backendHelper.deleteAllMessagesFromBackend()

            return true
        } else if (p?.key == getString(R.string.preference_key_clear_locale_database)) {
            // clear local databse of all messages
            localDataCache.clearAllData()
            // clear local repository info
            repositoryManager.reset()
            // recreate the UI elements
            val x: MutableSet<MessageType> = ArraySet()
            // Every MessageType is added, so the posted event tells subscribers that all types
            // changed and each view rebuilds from the now empty data.
            for(t in MessageType.values()) {
                x.add(t)
            }
            // The cache and repository are emptied before this post, so listeners rebuild from
            // empty data; fromCache marks the post as not coming from the server.
            EventBus.getDefault().post(BackendHelper.EventNotifyOnNewMessage(
                messageTypes = x,
                lastMessageTime = LocalDateTime.now(),
                fromCache = true))

            return true
        } else if (p?.key == getString(R.string.preference_key_reset_preferences_database)) {
            // clear all preferences
            appPreferences.resetPreferences()

            return true
        } else if (p?.key == getString(R.string.preference_key_show_received_messages)) {
            // show a dialog of the received messages

            val liveDataMessages = Transformations.map(localDataCache.messagesLiveData) {
                // Transformations.map only runs this mapping while the result has an active
                // observer, so the message list is produced when the dialog observes it.
                it.map { m -> m.message }
            }
            // display the results
            val dialogResults =
                DialogMessageList(liveDataMessages)
            // The tag lets the fragment manager identify this dialog instance.
            dialogResults?.show(requireActivity().supportFragmentManager, "DialogMessageList")

            return true
        }


        return false
    }

    /**
     * Preference changes are ignored; the body is empty.
     */
    override fun onSharedPreferenceChanged(pref: SharedPreferences?, key: String?) {

    }
}
