/*
 * Reports weather alerts for a location: country, city and state strings, a list of WeatherAlert
 * entries and an integer time zone, all in the shared envelope.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

import com.draratia.peaceofmind.sharedlibrary.utils.timeSentAsDateTime
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

class DataMessageExtremeWeather(
    @get:PropertyName("country")
    @set:PropertyName("country")
    @SerializedName("country")
    var mCountry: String,


    @get:PropertyName("city")
    @set:PropertyName("city")
    @SerializedName("city")
    var mCity: String,

    @get:PropertyName("state")
    @set:PropertyName("state")
    @SerializedName("state")
    var mState: String,

    @get:PropertyName("alertList")
    @set:PropertyName("alertList")
    @SerializedName("alertList")
    var mAlertList: List<WeatherAlert>,

    @get:PropertyName("timeZone")
    @set:PropertyName("timeZone")
    @SerializedName("timeZone")
    var mTimeZone: Int,

) : DataMessageBase() {
    /**
     * Prints the alert list under the label alertType and needs a non-null timeGenerated because
     * of the !! assertion.
     */
    override fun toString(): String {
        return "DataMessageExtremeWeather {state = $mState, alertType = $mAlertList} " +
                "Country = $mCountry, City = $mCity,, " +
                "timeZone = $mTimeZone, " +
                "timeGenerated = ${timeGenerated!!.toLocalDateTime()}, " +
                "timeSent = ${timeSentAsDateTime()}, " +
                "importance = $importance"+
                "}"
    }

    /**
     * The no-argument form uses empty strings, no alerts and time zone 0, so a fresh instance
     * reports no alerts until its fields are set.
     */
    constructor() : this(
        "",
        "",
        "",
        emptyList(),
        0)
}
