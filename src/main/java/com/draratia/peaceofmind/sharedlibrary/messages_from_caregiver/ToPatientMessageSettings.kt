/*
 * Carries the caregiver's night start and end values as a settings message; its type is always
 * SettingsMessageType, and every instance has the same fixed document id.
 */
package com.draratia.peaceofmind.sharedlibrary.messages_from_caregiver

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

/**
 *  ToPatientMessageSettings
 *
 *  This message is the configuration settings
 */
class ToPatientMessageSettings () : DataMessageBaseCaregiver() {
    /**
     * Both values default to 0 and are written and read under the same key by Firestore and GSON.
     */
    @JvmField
    @PropertyName("nightEndTime")
    @SerializedName("nightEndTime")
    var nightEndTime: Int = 0

    @JvmField
    @PropertyName("nightStartTime")
    @SerializedName("nightStartTime")
    var nightStartTime: Int = 0


    @Exclude
    override fun retrieveMessageType(): CaregiverMessageType {
        return CaregiverMessageType.SettingsMessageType
    }

    // Fixed document id for this message type
    companion object {
        private const val SettingsMessageDocumentId = "Settings-f6101559-4c94-467f-845e-fa38af05a592"
    }

    @Exclude
    override fun getMessageDocumentId(): String {
        return SettingsMessageDocumentId
    }
}
