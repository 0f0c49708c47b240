/*
 * Holds the caregiver's current pairing record in LiveData and derives the guid, the first patient
 * device name and the paired state from it. Updates go through postValue, so the getters see a new
 * record only after the main thread applies it. A read right after setPairingRecord or
 * clearPairingRecord may still return the old one. startWatching and stopWatchingToBackend just
 * forward to the backend helper.
 */
package com.draratia.peaceofmind.caregiver_v2.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draratia.peaceofmind.caregiver_v2.backend.BackendHelper
import com.draratia.peaceofmind.sharedlibrary.communication.PairingBase
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RepPairingInfoCaregiver(private val context: Context, private val appLogger: AppLogger, private val backendHelper: BackendHelper) : KoinComponent {
    /**
     * Becomes true on the first setPairingRecord call, even one with null, and clearPairingRecord
     * never resets it.
     */
    var hasLoadedData : Boolean = false
        private set;
    private val repSubscriptionInfo: RepSubscriptionInfoCaregiver by inject()

    private val _pairingRecordLiveData =  MutableLiveData <PairingBase.PairingRecord?>()
    val pairingRecordLiveData : LiveData<PairingBase.PairingRecord?> = _pairingRecordLiveData
    val pairingRecord : PairingBase.PairingRecord?
        get() { return pairingRecordLiveData.value }
    fun clearPairingRecord() {
        appLogger.d(LOG_TAG, "PAIR_STATE:2 clearPairingRecord")
        _pairingRecordLiveData.postValue(null)
    }

    fun setPairingRecord(newPairingRecord: PairingBase.PairingRecord?) {
        if (newPairingRecord == null) {
            appLogger.d(LOG_TAG, "PAIR_STATE:2 setPairingRecord with null")
        }
        hasLoadedData = true;
        _pairingRecordLiveData.postValue(newPairingRecord)
    }

    // Get the guid from the pairing record.
    val pairingGuid : String?
        get() = pairingRecordLiveData.value?.pairing_guid

    // Get the phone
    val patientPhoneName : String
        get() = pairingRecordLiveData.value?.patient_device_names?.firstOrNull() ?: ""

    /**
     * True for any non-null record, whatever its fields hold. A record with no device names still
     * counts as paired, and patientPhoneName then falls back to an empty string.
     */
    val isPaired : Boolean
        get() { return pairingRecordLiveData.value != null }

    fun startWatching() {
        backendHelper?.startWatchPairingRecordChanges()
    }

    fun stopWatchingToBackend() {
        backendHelper?.stopWatchPairingRecordChanges()
    }
}
