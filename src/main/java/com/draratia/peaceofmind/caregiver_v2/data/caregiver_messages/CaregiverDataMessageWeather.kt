/*
 * Adapts a weather data message for the caregiver history, where the outdoor temperature decides
 * everything that is shown. A reading strictly outside the configured min/max range is an
 * Emergency, and only that kind is kept in history. A reading above the max gets the hot text, sun
 * image and urgent color; anything else gets the cold ones.
 */
package com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages

import android.content.Context
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.utils.UnitConversions
import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageWeather
import com.draratia.peaceofmind.sharedlibrary.messages.Importance
import com.draratia.peaceofmind.sharedlibrary.utils.Alias
import com.draratia.peaceofmind.sharedlibrary.utils.SharedConfig
import java.util.Locale

class CaregiverDataMessageWeather(message: DataMessageWeather): CaregiverDataMessageBase(message) {

    val typedMessage: DataMessageWeather
        get() = message as DataMessageWeather

    val mOutdoorTemperature by Alias(typedMessage::mOutdoorTemperature)
    val mWindSpeed by Alias(typedMessage::mWindSpeed)
    val mHumidity by Alias(typedMessage::mHumidity)
    val mPressure by Alias(typedMessage::mPressure)
    val mCountry by Alias(typedMessage::mCountry)
    val mCity by Alias(typedMessage::mCity)
    val mState by Alias(typedMessage::mState)
    val mDescription by Alias(typedMessage::mDescription)
    val mIconName by Alias(typedMessage::mIconName)
    val mIconLink by Alias(typedMessage::mIconLink)

    override fun retrieveImportance(): Importance {
        // Both bounds are exclusive, so a reading exactly equal to OutdoorTempMin or
        // OutdoorTempMax stays Normal.
        return if(mOutdoorTemperature.toDouble() > SharedConfig.OutdoorTempMax || mOutdoorTemperature.toDouble() < SharedConfig.OutdoorTempMin){
            Importance.Emergency
        }
        else{
            Importance.Normal
        }
    }

    override fun shouldBeIncludedInHistory(): Boolean {
        // This limits history to out-of-range readings, which is why makeHistoryString needs only
        // a hot branch and a cold branch.
        return retrieveImportance() != Importance.Normal
    }

    override fun makeHistoryString(context: Context): String {
        val tempData = mOutdoorTemperature.toDouble()
        val formattedTemp = formatForLocale(tempData)
        // Any reading not above the max is reported as too cold, including an in-range one if this
        // method is called directly.
        return if (tempData > SharedConfig.OutdoorTempMax) {
            context.getString(R.string.too_hot_weather_alert, formattedTemp)
        } else {
            context.getString(R.string.too_cold_weather_alert, formattedTemp)
        }
    }

    override val image: Int get() {
        // This uses the same split as makeHistoryString: only a reading strictly above the max
        // counts as hot.
        return if(mOutdoorTemperature.toDouble() > SharedConfig.OutdoorTempMax){
            R.drawable.ic_sun_panel
        }
        else{
            R.drawable.ic_snow
        }
    }

    override val textColor: Int get() {
        return if(mOutdoorTemperature.toDouble() > SharedConfig.OutdoorTempMax){
            R.color.history_urgent
        }
        else{
            R.color.history_important
        }
    }

    // Fahrenheit for the US locale, Celsius elsewhere; decimals are dropped
    private fun formatForLocale(environmentTemp: Double): String {
        // Equality compares both language and country, so only en_US gets Fahrenheit, while en_GB
        // or es_US fall through to Celsius.
        return if (Locale.getDefault() == Locale.US) {
            // toInt truncates toward zero before the conversion, so 29.9 becomes 29 and -3.7
            // becomes -3.
            UnitConversions.celsiusToFahrenheit(environmentTemp.toInt())
        } else {
            UnitConversions.formatAsCelcius(environmentTemp.toInt())
        }
    }

    override val messageColor: Int get() {
        return R.color.color_history_detail_day
    }
}
