/*
 * Defines the envelope every typed message extends: routing ids, version, urgency, importance,
 * timestamps and a notification flag, mapped to underscore-prefixed keys for Firestore and Gson.
 * The no-argument constructor stamps the version, the generation time and a short random id, while
 * the full constructor copies caller-supplied values.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

import com.draratia.peaceofmind.sharedlibrary.utils.toTimestampAtZone
import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName
import java.util.UUID
import org.threeten.bp.LocalDateTime
import com.draratia.peaceofmind.sharedlibrary.utils.SharedConfig

/*
    common envelope fields shared by all typed data messages
*/
abstract class DataMessageBase {

    // the type is derived from the concrete class; incoming values are ignored
    @get:PropertyName("_messageType")
    @set:PropertyName("_messageType")
    @get:SerializedName("_messageType")
    @set:SerializedName("_messageType")
    var messageType: MessageType
        get() = retrieveMessageType()
        set(value) {}

    /**
     * Caches the type found for this object's runtime class, so reads of messageType after the
     * first reuse it.
     */
    @Exclude
    private var messageTypeCached : MessageType? = null

    @Exclude
    private fun retrieveMessageType() : MessageType {
        if (messageTypeCached == null) {
            messageTypeCached = MessageType._getMessageTypeByClass(this::class)
        }
        return messageTypeCached!!
    }

    /**
     * True only for urgency SendNow, which DataMessageFall sets at construction.
     */
    @Exclude
    fun sendImmediately() : Boolean {
        return urgency == Urgency.SendNow
    }

    @PropertyName("_importance")
    @SerializedName("_importance")
    var importance: Importance = Importance.Normal

    @PropertyName("_urgency")
    @SerializedName("_urgency")
    var urgency: Urgency = Urgency.Normal

    @PropertyName("_messageVersion")
    @SerializedName("_messageVersion")
    var messageVersion: Int = 1

    @PropertyName("_fromFirebaseId")
    @SerializedName("_fromFirebaseId")
    var fromFirebaseId: String = ""

    @PropertyName("_fromDeviceId")
    @SerializedName("_fromDeviceId")
    var fromDeviceId: String = ""

    @PropertyName("_toFirebaseId")
    @SerializedName("_toFirebaseId")
    var toFirebaseId: String = ""

    @PropertyName("_messageId")
    @SerializedName("_messageId")
    var messageId: String = ""

    @get:Exclude
    @set:Exclude
    var toFirebaseIdTarget: String = ""

    @get:Exclude
    @set:Exclude
    var toDeviceIdsTarget: MutableList<String> = ArrayList()

    @get:Exclude
    @set:Exclude
    var toPairingGuidTarget: String = ""

    @PropertyName("_timeGenerated")
    @SerializedName("_timeGenerated")
    var timeGenerated : Timestamp? = null

    @PropertyName("_timeSent")
    @SerializedName("_timeSent")
    var timeSent : Timestamp? = null

    @PropertyName("_forceNotification")
    @SerializedName("_forceNotification")
    var forceNotification: Boolean = false

    /**
     * Property initializers run before this body, so every field starts at its default and is then
     * overwritten; importance is not a parameter and stays Normal. Both times pass through
     * toTimestampAtZone, so timeSent is non-null here.
     */
    constructor(
        messageVersion: Int,
        timeGenerated: LocalDateTime,
        timeSent: LocalDateTime,
        fromFirebaseId: String,
        fromDeviceId: String,
        toFirebaseId: String,
        messageId: String,
        forceNotification: Boolean,
        urgency: Urgency
    ) {
        this.messageVersion = messageVersion
        this.timeGenerated = timeGenerated.toTimestampAtZone()
        this.timeSent = timeSent.toTimestampAtZone()
        this.fromFirebaseId = fromFirebaseId
        this.fromDeviceId = fromDeviceId
        this.toFirebaseId = toFirebaseId
        this.messageId = messageId
        this.forceNotification = forceNotification
        this.urgency = urgency
    }

    /**
     * Every shown subclass calls this, so each new message gets a new id and the current local
     * time, with timeSent left null.
     */
    constructor() {
        messageVersion = MESSAGE_VERSION
        val now = LocalDateTime.now()
        timeGenerated = now.toTimestampAtZone()
        timeSent = null
        // UUID.toString() yields 36 characters, so a MESSAGE_ID_LENGTH above 36 makes substring
        // throw; a length of 8, for example, keeps only the hex digits before the first hyphen.
        messageId = UUID.randomUUID().toString().substring(0, SharedConfig.MESSAGE_ID_LENGTH)
    }
}
