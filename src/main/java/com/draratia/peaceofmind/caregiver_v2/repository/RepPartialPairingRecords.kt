/*
 * Holds the list of partial pairing records as LiveData, starting empty, and answers whether any
 * exist or any is flagged new. setPartialPairingRecords replaces the list, or clears it when given
 * null. startWatching and stopWatchingToBackend log and forward to the backend helper.
 */
package com.draratia.peaceofmind.caregiver_v2.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.caregiver_v2.utils.AppPreferences
import com.draratia.peaceofmind.sharedlibrary.communication.PairingBase
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import org.koin.core.component.KoinComponent

class RepPartialPairingRecords(
    private val context: Context,
    private val appLogger: AppLogger,
    private val backendHelper: BackendHelper,
    private val prefs: AppPreferences
) : KoinComponent {

    private val _partialPairingRecordLiveData =  MutableLiveData <List<PairingBase.PairingRecord>>(emptyList())
    val partialPairingRecordLiveData : LiveData<List<PairingBase.PairingRecord>> = _partialPairingRecordLiveData

    fun clearPartialPairingRecords() {
        appLogger.v(LOG_TAG, "clearPairingRecord called")
        _partialPairingRecordLiveData.postValue(emptyList())
    }

    /**
     * The == false comparison also returns false if the value were ever null, so both null and
     * empty mean there are none.
     */
    fun hasPartialPairings() : Boolean {
        return partialPairingRecordLiveData.value?.isEmpty() == false
    }

    /**
     * Only records whose new_record is exactly true count; a false or null flag is ignored.
     */
    fun hasANewRecrd() : Boolean {
        // Note an empty list is ALL not any
        return partialPairingRecordLiveData.value?.any { it.new_record == true } ?: false
    }

    /**
     * A non-null list, even an empty one, is assigned directly and shows at once, which requires
     * the main thread. Null goes through clearPartialPairingRecords, which posts the empty list
     * later. For example, null logs "Received 0" and then clears.
     */
    fun setPartialPairingRecords(newPartialPairingRecords: List<PairingBase.PairingRecord>?) {
        appLogger.d(LOG_TAG, "Received ${newPartialPairingRecords?.size ?: 0} partial pairing records")
        // Set the records, or clear them when none were received
        newPartialPairingRecords?.run {
            _partialPairingRecordLiveData.value = newPartialPairingRecords
        } ?: clearPartialPairingRecords()
    }

    fun startWatching() {
        appLogger.d(LOG_TAG, "Start watching for partial pairing records")
        backendHelper.startWatchPartialPairingRecordChanges()
    }

    fun stopWatchingToBackend() {
        appLogger.d(LOG_TAG, "Stop watching for partial pairing records")
        backendHelper.stopWatchPartialPairingRecordChanges()
    }
}
