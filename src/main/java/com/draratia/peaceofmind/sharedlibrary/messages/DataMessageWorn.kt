/*
 * Carries a single Boolean saying whether the device is worn, and maps that flag onto the
 * four-valued WornStatus for callers.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

class DataMessageWorn(
    isDeviceWorn: Boolean
) : DataMessageBase() {
    @JvmField
    @PropertyName("deviceWorn")
    @SerializedName("deviceWorn")
    var mIsDeviceWorn = isDeviceWorn

    // Firestore needs a zero argument constructor
    constructor() : this(false)

    override fun toString(): String {
        return "DataMessageWorn {" +
                "isDeviceWorn = $mIsDeviceWorn" +
                ", timeGenerated = ${timeGenerated!!.toLocalDateTime()}" +
                "}"
    }

    @Exclude
    fun getWornStatus(): WornStatus {
        return if (mIsDeviceWorn)
            WornStatus.WORN
        else
            WornStatus.NOT_WORN
    }

    enum class WornStatus {
        NOT_WORN, WORN, POSSIBLY_NOT_WORN, UNKNOWN;

        /**
         * POSSIBLY_NOT_WORN and UNKNOWN both count as not worn here.
         */
        fun isWorn(): Boolean = this == WORN
    }
}
