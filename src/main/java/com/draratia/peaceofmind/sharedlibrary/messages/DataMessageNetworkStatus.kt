/*
 * Network-status message holding a status, type, name and strength, with each constructor argument
 * copied into an m-prefixed public field that Firestore and Gson map under an unprefixed key.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

class DataMessageNetworkStatus(networkStatus: NetworkStatus = NetworkStatus.Unknown,
                               networkType: NetworkType = NetworkType.Unknown,
                               networkName: String = "",
                               networkStrength: Int = 0
) :
        DataMessageBase() {
    /**
     * The status enum is stored under the key "isNetworkConnected", not "networkStatus", so
     * readers of stored documents must use that key.
     */
    @PropertyName("isNetworkConnected")
    @SerializedName("isNetworkConnected")
    @JvmField
    var mNetworkStatus: NetworkStatus = networkStatus

    @PropertyName("networkType")
    @SerializedName("networkType")
    @JvmField
    var mNetworkType: NetworkType = networkType

    @PropertyName("networkName")
    @SerializedName("networkName")
    @JvmField
    var mNetworkName: String = networkName

    /**
     * Defaults to 0 when no strength is supplied; no range is enforced.
     */
    @PropertyName("networkStrength")
    @SerializedName("networkStrength")
    @JvmField
    var mNetworkStrength: Int = networkStrength

    /**
     * Prints enums by name and requires timeGenerated to be non-null.
     */
    override fun toString(): String {
        return "DataMessageNetworkStatus {networkStatus = ${mNetworkStatus.name}, " +
                "networkType = ${mNetworkType.name}" +
                ", networkName = $mNetworkName" +
                ", networkStrength = $mNetworkStrength" +
                ", timeGenerated = ${timeGenerated!!.toLocalDateTime()}" +
                ", importance = $importance" +
                "}"
    }
}
