/*
 * Holds caregiver pairing requests in a LiveData list and starts or stops backend watching through
 * the injected IBackendWatches. The list always starts as an empty value, never null. The setter
 * and clear replace the whole value and notify observers. Deletion edits the stored list in place.
 */
package com.draratia.peaceofmind.sharedlibrary.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draratia.peaceofmind.sharedlibrary.communication.IBackendWatches
import com.draratia.peaceofmind.sharedlibrary.communication.PairingRequestFromCaregiver
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RepPairingRequestInfo : KoinComponent {
    private val appLogger: AppLogger by inject()
    private val backendHelperWatches: IBackendWatches by inject()

    /**
     * The empty initial value keeps the non-null assertion in the pairingRequestList getter from
     * failing before anything is set.
     */
    private val _pairingRequestLiveData = MutableLiveData<List<PairingRequestFromCaregiver>>(arrayListOf())
    val pairingRequestLiveData: LiveData<List<PairingRequestFromCaregiver>> get() = _pairingRequestLiveData

    var pairingRequestList: List<PairingRequestFromCaregiver>
        get() {
            return _pairingRequestLiveData.value!!
        }
        set(partialPairings) {
            // Copying into a mutable list lets deletePairingFromPairingRequestList cast the value
            // and remove from it. The value is set directly, so this must run on the main thread.
            _pairingRequestLiveData.value = partialPairings.toMutableList()
        }

    fun deletePairingFromPairingRequestList(partPairing: PairingRequestFromCaregiver) {
        // Removal finds the first element equal to the argument. The value is not reassigned, so
        // observers get no notification, though pairingRequestList reflects the change.
        val temp = _pairingRequestLiveData.value as MutableList<PairingRequestFromCaregiver>?
        temp?.remove(partPairing)
    }

    /**
     * Returns true when at least one request has new_record set. An empty list gives false.
     */
    fun hasANewRecord(): Boolean {
        var resval = false
        if (pairingRequestLiveData.value != null) {
            resval = pairingRequestLiveData.value!!.any { aPairing -> aPairing.new_record }
        }
        return resval
    }

    fun clear() {
        _pairingRequestLiveData.value = arrayListOf()
    }

    fun startWatchingBackendChanges() {
        appLogger.v(LOG_TAG, "startWatchingBackendChanges")
        backendHelperWatches.startWatchPairingRequestsFromBackend()
    }

    fun stopWatchingServerChanges() {
        appLogger.v(LOG_TAG, "stopWatchingServerChanges")
        backendHelperWatches.stopWatchPairingRequestsFromBackend()
    }
}
