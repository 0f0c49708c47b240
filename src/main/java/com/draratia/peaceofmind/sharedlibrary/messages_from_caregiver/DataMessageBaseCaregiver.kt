package com.draratia.peaceofmind.sharedlibrary.messages_from_caregiver

import com.draratia.peaceofmind.sharedlibrary.utils.toTimestampAtZone
import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime
import java.util.UUID

/**
 * Base class that all the message types (ToPatientMessagePullToRefresh, ToPatientMessageSettings) extend from
 */
abstract class DataMessageBaseCaregiver {
    // Each value carries both the Firebase PropertyName and the GSON SerializedName,
    // so that both serializers use the same names
    @get:PropertyName("_messageType") @set:PropertyName("_messageType")
    @get:SerializedName("_messageType") @set:SerializedName("_messageType")
    var messageType: CaregiverMessageType = CaregiverMessageType.PullToRefreshMessage
        get() = retrieveMessageType()

    // Version of the message protocol between phones
    @JvmField
    @PropertyName("_messageVersion")
    @SerializedName("_messageVersion")
    var messageVersion = 1

    // Firebase ID of the sender
    @JvmField
    @PropertyName("_fromFirebaseId")
    @SerializedName("_fromFirebaseId")
    var fromFirebaseId = ""

    // Device of the sender
    @JvmField
    @PropertyName("_fromDeviceId")
    @SerializedName("_fromDeviceId")
    var fromDeviceId = ""

    // Firebase ID that this message was sent to
    @JvmField
    @PropertyName("_toFirebaseId")
    @SerializedName("_toFirebaseId")
    var toFirebaseId = ""

    // Devices of the recipient
    @JvmField
    @PropertyName("_toDeviceIds")
    @SerializedName("_toDeviceIds")
    var toDeviceIds: List<String> = mutableListOf()

    // Unique id of the message, by default the first 16 characters of a random UUID
    @JvmField
    @PropertyName("_messageId")
    @SerializedName("_messageId")
    var messageId = ""

    /**
     * Set by both constructors; createIndexForFirestore reads it with !!, so it must not be null
     * there.
     */
    @JvmField
    @PropertyName("_timeSent")
    @SerializedName("_timeSent")
    var timeSent: Timestamp? = null

    /**
     * The messageType getter always returns this, so a value a deserializer writes into
     * messageType is never read back. Each subclass fixes its own type.
     */
    @Exclude
    abstract fun retrieveMessageType(): CaregiverMessageType

    // Sub-classes can override this to give their message a fixed document id
    // Returns null when the message has no fixed document id
    @Exclude
    open fun getMessageDocumentId():String? {
        return null
    }

    // No-argument constructor: time sent is now and the message id is random
    @Suppress("unused")
    constructor() {
        // Deserializers build objects through this constructor and then overwrite these defaults
        // with stored values.
        messageVersion = 1
        val mTimeSent = LocalDateTime.now()
        timeSent = mTimeSent.toTimestampAtZone()
        // Keeps 16 of the 36 UUID characters (8 hex digits, hyphen, 4 hex digits, hyphen, 2 hex
        // digits), e.g. "1b4e28ba-2fa1-11". createIndexForFirestore uses only the first 8.
        messageId = UUID.randomUUID().toString().substring(0,16)
    }

    // Constructor with all values given
    constructor(messageVersion: Int,
                timeSent: LocalDateTime,
                fromFirebaseId: String,
                fromDeviceId: String,
                toFirebaseId: String,
                toDeviceIds: List<String>,
                messageId: String) {
        this.messageVersion = messageVersion
        // Converted the same way as in the no-argument constructor, so both paths store the same
        // kind of Timestamp.
        this.timeSent = timeSent.toTimestampAtZone()
        this.fromFirebaseId = fromFirebaseId
        this.fromDeviceId = fromDeviceId
        this.toFirebaseId = toFirebaseId
        this.toDeviceIds = toDeviceIds
        this.messageId = messageId
    }

    @Exclude
    override fun toString(): String {
        return "DataMessageBaseCaregiver(messageType=$messageType, timeSent=$timeSent, fromFirebaseId='$fromFirebaseId', toFirebaseId='$toFirebaseId',  fromDeviceId='$fromDeviceId', messageId='$messageId')"
    }
}
