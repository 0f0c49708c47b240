/*
 * Carries one weather report as ten string fields inside a DataMessageBase message, each mapped to
 * an explicit Firestore and Gson key. Values are kept as text exactly as they are supplied. The
 * no-argument constructor sets every field to an empty string so readers can fill the fields
 * afterwards.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

import com.draratia.peaceofmind.sharedlibrary.utils.timeSentAsDateTime
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

/**
 * All parameters are Strings passed by position, with iconName and iconLink placed before
 * description, unlike the field order below, so a misordered call still compiles.
 */
class DataMessageWeather(
    outdoorTemperature: String,
    windSpeed: String,
    humidity: String,
    pressure: String,
    country: String,
    city: String,
    state: String,
    iconName: String,
    iconLink: String,
    description: String

) : DataMessageBase() {
    //Weather information
    @JvmField
    @PropertyName("temperature")
    @SerializedName("temperature")
    var mOutdoorTemperature = outdoorTemperature

    /**
     * Each key is the name without the m prefix, and changing a key stops data stored under the
     * old key from being read into the field.
     */
    @JvmField
    @PropertyName("windSpeed")
    @SerializedName("windSpeed")
    var mWindSpeed = windSpeed

    @JvmField
    @PropertyName("humidity")
    @SerializedName("humidity")
    var mHumidity = humidity

    @JvmField
    @PropertyName("pressure")
    @SerializedName("pressure")
    var mPressure = pressure

    @JvmField
    @PropertyName("country")
    @SerializedName("country")
    var mCountry = country

    @JvmField
    @PropertyName("city")
    @SerializedName("city")
    var mCity = city

    @JvmField
    @PropertyName("state")
    @SerializedName("state")
    var mState = state

    @JvmField
    @PropertyName("description")
    @SerializedName("description")
    var mDescription = description

    @JvmField
    @PropertyName("iconName")
    @SerializedName("iconName")
    var mIconName = iconName

    @JvmField
    @PropertyName("iconLink")
    @SerializedName("iconLink")
    var mIconLink = iconLink

    // Firestore needs a zero argument constructor
    constructor() : this("", "", "","","","","","","","")

    /**
     * Reads the inherited timeGenerated with !!, so calling this before timeGenerated is set
     * throws a NullPointerException.
     */
    override fun toString(): String =
        "DataMessageWeather {" +
                "Temperature = $mOutdoorTemperature" +
                ", Wind = $mWindSpeed" +
                ", Humidity = $mHumidity" +
                ", Pressure = $mPressure" +
                ",Country = $mCountry" +
                ", City = $mCity"  +
                ", State = $mState" +
                " Condition value = $mDescription" +
                ", iconName = $mIconName" +
                ",iconLink = $mIconLink" +
                ",  timeGenerated = ${timeGenerated!!.toLocalDateTime()}" +
                ",timeSent = ${timeSentAsDateTime()}" +
                ",imporatnce = $importance" +
                "}"
}
