/*
 * Reports a battery reading, with level, charging and plugged-in flags, inside the shared
 * envelope, using Firestore and Gson keys that differ from the m-prefixed property names.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

import com.draratia.peaceofmind.sharedlibrary.utils.timeSentAsDateTime
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

class DataMessageBattery(
    @get:PropertyName("batteryLevel")
    @set:PropertyName("batteryLevel")
    @SerializedName("batteryLevel")
    var mBatteryLevel: Int,

    @get:PropertyName("isCharging")
    @set:PropertyName("isCharging")
    @SerializedName("isCharging")
    var mIsCharging: Boolean,

    @get:PropertyName("isPluggedInToAC")
    @set:PropertyName("isPluggedInToAC")
    @SerializedName("isPluggedInToAC")
    var mIsPluggedIn: Boolean,
) : DataMessageBase() {

    /**
     * timeGenerated!! requires a generation time; the base constructor always sets one, so this
     * throws only if something later set it to null.
     */
    override fun toString(): String {
        return "DataMessageBattery {batteryLevel = $mBatteryLevel, " +
                "isCharging = $mIsCharging, " +
                "isPluggedIn = $mIsPluggedIn," +
                " timeGenerated = ${timeGenerated!!.toLocalDateTime()}, timeSent = ${timeSentAsDateTime()}}"
    }

    /**
     * No-argument form for Firestore mapping, which needs one; it starts at level 0, not charging
     * and not plugged in.
     */
    constructor() : this(
        0,
        false,
        false)
}
