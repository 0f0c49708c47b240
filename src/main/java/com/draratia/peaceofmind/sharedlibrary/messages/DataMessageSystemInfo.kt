/*
 * System-information message recording the app version code and name, operating-system release
 * details and device manufacturer, model and product. The class reads nothing from the device;
 * every value comes from the constructor and is copied into an m-prefixed field serialized under
 * the unprefixed name.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, 0 for the version code and an empty string for the rest, so
 * Kotlin also emits the parameterless constructor that Firestore and Gson use before filling
 * fields.
 */
class DataMessageSystemInfo(appVersionCode: Long = 0,
                            appVersion: String = "",
                            osReleaseName: String = "",
                            osCodeName: String = "",
                            osVersion: String = "",
                            osIncrVersion: String = "",
                            manufacturer: String = "",
                            model: String = "",
                            product: String = ""
) : DataMessageBase() {
    /**
     * Numeric version code, the only non-string field here; defaults to 0.
     */
    @PropertyName("appVersionCode")
    @SerializedName("appVersionCode")
    @JvmField
    var mAppVersionCode: Long = appVersionCode

    @PropertyName("appVersion")
    @SerializedName("appVersion")
    @JvmField
    var mAppVersion: String = appVersion

    @PropertyName("osReleaseName")
    @SerializedName("osReleaseName")
    @JvmField
    var mOsReleaseName: String = osReleaseName

    @PropertyName("osCodeName")
    @SerializedName("osCodeName")
    @JvmField
    var mOsCodeName: String = osCodeName

    @PropertyName("osVersion")
    @SerializedName("osVersion")
    @JvmField
    var mOsVersion: String = osVersion

    @PropertyName("osIncrVersion")
    @SerializedName("osIncrVersion")
    @JvmField
    var mOsIncrVersion: String = osIncrVersion

    @PropertyName("manufacturer")
    @SerializedName("manufacturer")
    @JvmField
    var mManufacturer: String = manufacturer

    @PropertyName("model")
    @SerializedName("model")
    @JvmField
    var mModel: String = model

    @PropertyName("product")
    @SerializedName("product")
    @JvmField
    var mProduct: String = product

    /**
     * Labels mOsReleaseName as osRelease and prints osCodeName after the incremental version,
     * omitting importance; timeGenerated must be non-null because of the !!.
     */
    override fun toString(): String {
        return "DataMessageSystemInfo {AppVersionCode = $mAppVersionCode, " +
                "appVersion = $mAppVersion, " +
                "osRelease = $mOsReleaseName, " +
                "osVersion = $mOsVersion, " +
                "osIncrVersion = $mOsIncrVersion, " +
                "osCodeName = $mOsCodeName, " +
                "manufacturer = $mManufacturer, " +
                "model = $mModel, " +
                "product = $mProduct, " +
                "timeGenerated = ${timeGenerated!!.toLocalDateTime()}" +
                "}"
    }
}
