package com.draratia.peaceofmind.caregiver_v2.views

/**
 * Clears the "new" flag on every partial pairing record that still has it.
 */
internal suspend fun PartialPairingsView.markAllRecordsOld() {
    //  Mark all new records as NOT new
    repPartialPairings.partialPairingRecordLiveData.value
        ?.filter { it.new_record }
        ?.map { it.pairing_guid }
        ?.forEach { guid ->
            backendHelper.setPairingRecordNewFlag(guid, false)
        }
}
