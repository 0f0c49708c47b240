/*
 * Keeps caregiver message settings in memory under two keys: a pairing guid and a caregiver
 * Firebase id. Adding by pairing guid also files the same settings object under the Firebase id
 * when one is given. Both lookups fall back to a freshly built default (night from 23 to 7) that
 * is never stored. Clearing empties only the Firebase-id map.
 */
package com.draratia.peaceofmind.sharedlibrary.repository

import android.util.ArrayMap
import com.draratia.peaceofmind.sharedlibrary.messages_from_caregiver.ToPatientMessageSettings

class RepCaregiverSettings {
    private val careGiverSettingsByCaregiverFirebaseId = ArrayMap<String, ToPatientMessageSettings>()
    private val careGiverSettingsByPairingGuid = ArrayMap<String, ToPatientMessageSettings>()
    /**
     * Builds a new object on every call, so edits to a returned default are not kept anywhere.
     */
    private fun makeDefaultSettings(): ToPatientMessageSettings {
        val settings = ToPatientMessageSettings()
        settings.nightEndTime = 7
        settings.nightStartTime = 23
        return settings
    }

    /**
     * A missing id gives a new default rather than null, and that default is not added to the map.
     */
    fun getCaregiverSettingsByFirebaseIs(caregiverFirebaseID: String): ToPatientMessageSettings {
        return if (careGiverSettingsByCaregiverFirebaseId.containsKey(caregiverFirebaseID))
            careGiverSettingsByCaregiverFirebaseId[caregiverFirebaseID]!!
        else
            makeDefaultSettings()
    }

    fun getCaregiverSettingsByPairingGuid(guid: String): ToPatientMessageSettings {
        return if (careGiverSettingsByPairingGuid.containsKey(guid))
            careGiverSettingsByPairingGuid[guid]!!
        else
            makeDefaultSettings()
    }

    private fun addCaregiverSettingsByFirebaseId(caregiverFirebaseID: String, settings: ToPatientMessageSettings) {
        careGiverSettingsByCaregiverFirebaseId[caregiverFirebaseID] = settings
    }

    fun addCaregiverSettingsByPairingGuid(
        guid: String,
        caregiverFirebaseID: String?,
        settings: ToPatientMessageSettings
    ) {
        // Both maps hold the same instance, so changing settings read by either key changes what
        // the other key returns.
        careGiverSettingsByPairingGuid[guid] = settings
        // With a null Firebase id the settings can only be found by pairing guid.
        if (caregiverFirebaseID != null)
            addCaregiverSettingsByFirebaseId(caregiverFirebaseID, settings)
    }

    /**
     * Pairing-guid entries survive this call, so lookups by guid still return stored settings.
     */
    fun clearCaregiverSettings() {
        careGiverSettingsByCaregiverFirebaseId.clear()
    }

}
