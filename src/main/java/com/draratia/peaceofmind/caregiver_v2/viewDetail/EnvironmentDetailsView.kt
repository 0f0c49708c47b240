/*
 * Shows environment details for a caregiver: indoor beacon readings, outdoor weather and
 * extreme-weather alerts. With no historic message, the view inflates its layout through data
 * binding and the injected view model drives it. With a historic message, it inflates the same
 * layout without binding and fills it once by hand. On that path the alert text, time segments and
 * place come from the historic message, while beacon and weather readings come from the
 * repository's latest values. Both paths end with an analytics report that names this panel.
 */
package com.draratia.peaceofmind.caregiver_v2.viewDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageBeacon
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageExtremeWeather
import com.draratia.peaceofmind.caregiver_v2.data.caregiver_messages.CaregiverDataMessageWeather
import com.draratia.peaceofmind.caregiver_v2.databinding.EnvironmentDetailsContentBinding
import com.draratia.peaceofmind.caregiver_v2.repository.EnvironmentRepository
import com.draratia.peaceofmind.caregiver_v2.viewmodel.EnvironmentViewModel
import com.draratia.peaceofmind.sharedlibrary.utils.AppDateTimeUtils
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import com.draratia.peaceofmind.sharedlibrary.utils.makeToast
import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * JvmOverloads generates the one-, two- and three-argument constructors Android needs to inflate
 * this view from XML, and KoinComponent lets the fields below resolve their dependencies through
 * inject().
 */
class EnvironmentDetailsView @kotlin.jvm.JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseDetailsView(context, attrs, defStyleAttr), KoinComponent
{
	// Only the non-historic path in onAttachedToWindow sets this, so reading it after a historic
	// inflation throws UninitializedPropertyAccessException.
	private lateinit var binding: EnvironmentDetailsContentBinding
	// Koin resolves this lazily on first access, as it does the view model and repository below.
	private val appLogger: AppLogger by inject()
	private val environmentViewModel: EnvironmentViewModel by inject()
	private val environmentRepository: EnvironmentRepository by inject()


	companion object
	{
		private const val BleUrl = "https://www.amazon.com/Bluetooth-BLE-iBeacon-BC037-iBeacon-configure/dp/B07FC5FMHW/ref=sr_1_1?keywords=ble+beacon&qid=1573128536&sr=8-1"
	}

	override fun onAttachedToWindow()
	{
		super.onAttachedToWindow()

		// Non historic messages
		if(mHistoricMessage == null)
		{
			val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
			// Passing true for attachToRoot adds the inflated layout as a child of this view.
			binding = EnvironmentDetailsContentBinding.inflate(inflater, this, true)
			binding.viewmodel = environmentViewModel
			binding.lifecycleOwner = mLifecycleOwner
			// Exposes this view to the layout as its callback variable, so binding expressions can
			// call its public methods such as getABeaconClicked.
			binding.callback = this
		}
		// Historic messages
		else
		{
			// Plain inflation leaves the layout's binding variables unset, so setHistoricUI must
			// write each shown field itself.
			val view = inflate(context, R.layout.environment_details_content, this)

			setHistoricUI(view)
		}

		panelAnalyticReport("EnvironmentDetailsView")
	}

	//-------------------- Historic UI ---------------------------------------------------------------------------

	private fun setHistoricUI(view: View)
	{
		val frameLayout = view.findViewById<ConstraintLayout>(R.id.extreme_weather_layout)
		frameLayout.visibility = View.VISIBLE

		val historicDate = view.findViewById<TextView>(R.id.extreme_weather_history_date)
		historicDate.visibility = View.VISIBLE

		// The cast requires the historic message to be an extreme-weather message; any other type
		// throws ClassCastException here.
		val extremeWeatherMsg = mHistoricMessage as CaregiverDataMessageExtremeWeather

		// Get the latest message for non changeable messages.
		val weatherRepoMessage = environmentRepository.lastWeatherMessage.value as CaregiverDataMessageWeather?
		val beaconRepoMessage = environmentRepository.lastBeaconMessage.value as CaregiverDataMessageBeacon?

		// Extreme messages
		val extremeWeatherFullDescription: TextView = view.findViewById(R.id.extreme_weather_full_description)
		// joinToString uses its default comma-and-space separator, and a null alert list gives
		// null here, which leaves the text view empty.
		val joinedFullDescription =
			extremeWeatherMsg.mAlertList?.joinToString { caregiverDataAlerts -> environmentViewModel.determineAlertType(caregiverDataAlerts.alertFullDescription) }
		extremeWeatherFullDescription.text = joinedFullDescription

		val timeSegmentDescription: TextView = view.findViewById(R.id.extreme_weather_time_segment_text)
		// A null alert list is passed on as an empty list.
		val joinedTimeSegmentDescription = environmentViewModel.makeForecastAlertString(extremeWeatherMsg.mAlertList ?: emptyList())
		timeSegmentDescription.text = joinedTimeSegmentDescription

		// timeGenerated must be non-null, or the !! throws NullPointerException.
		val historicDateString = AppDateTimeUtils.toShortDateString(extremeWeatherMsg.timeGenerated!!.toLocalDateTime())
		historicDate.text = context.getString(R.string.historic_data_for_extreme_weather, historicDateString)

		// Location
		val parentViewForBeaconFound = view.findViewById<ConstraintLayout>(R.id.parent_view_for_beacon_found)
		val parentViewForBeaconNotFound = view.findViewById<ConstraintLayout>(R.id.parent_view_for_beacon_not_found)
		val localCity = view.findViewById<TextView>(R.id.local_city)

		val localCityText = environmentViewModel.makePlaceString(extremeWeatherMsg.mCity, extremeWeatherMsg.mCountry)
		localCity.text = localCityText

		// Exactly one of the beacon-found and beacon-not-found panels becomes visible, depending
		// on whether the repository holds a beacon reading.
		if(beaconRepoMessage != null)
		{
			parentViewForBeaconFound.visibility = View.VISIBLE
			parentViewForBeaconNotFound.visibility = View.GONE

			// indoors
			val indoorTemperature = view.findViewById<TextView>(R.id.env_details_indoor_temp)
			val outdoorHumidity = view.findViewById<TextView>(R.id.env_details_batteryLevel)
			val lightLevel = view.findViewById<TextView>(R.id.env_details_light)

			val beaconSignalStrength = view.findViewById<TextView>(R.id.env_details_indoor_pressure)

			beaconSignalStrength.text = environmentViewModel.getBeaconRssiString(beaconRepoMessage.mBeaconRssi)
			lightLevel.text = environmentViewModel.getBeaconHumidityString(beaconRepoMessage.mBeaconHumidity)
			indoorTemperature.text = environmentViewModel.calculateInsideTemperatureString(beaconRepoMessage.mInsideTemperature)
			outdoorHumidity.text = environmentViewModel.getBeaconBatteryLevelString(beaconRepoMessage.mBeaconBatteryLevel)
		}
		else
		{
			parentViewForBeaconFound.visibility = View.GONE
			parentViewForBeaconNotFound.visibility = View.VISIBLE
		}


		// With no weather reading, the outdoor views keep whatever the layout sets by default,
		// because weather has no separate not-found panel.
		if(weatherRepoMessage != null)
		{
			// outdoors
			val outdoorTemperature = view.findViewById<TextView>(R.id.env_details_outdoor_temp)
			val wind = view.findViewById<TextView>(R.id.env_details_wind)
			val outdoorIcon = view.findViewById<ImageView>(R.id.env_details_outdoor_temp_image)
			val outdoorHumidity = view.findViewById<TextView>(R.id.env_details_humidity)
			val airPressure = view.findViewById<TextView>(R.id.env_details_outdoor_pressure)

			airPressure.text = environmentViewModel.getPressure(weatherRepoMessage.mPressure)
			outdoorHumidity.text = environmentViewModel.getHumidity(weatherRepoMessage.mHumidity)
			outdoorTemperature.text = environmentViewModel.getOutsideTemperatureString(weatherRepoMessage.mOutdoorTemperature)
			wind.text = environmentViewModel.getWind(weatherRepoMessage.mWindSpeed)

			// Glide shows ic_cloud while the image at mIconLink loads, and the request is tied to
			// the icon view's context.
			Glide.with(outdoorIcon.context).load(weatherRepoMessage.mIconLink).placeholder(R.drawable.ic_cloud).into(outdoorIcon)
		}
	}


	/**
	 * Called by UI. The user has clicked the "get a BLE device button".
	 *
	 * @param view The view for context.
	 */
	fun getABeaconClicked(view: View)
	{
		appLogger.d(LOG_TAG, "User clicked get a beacon ")

		val message = context.getString(R.string.coming_soon)
		makeToast(context, message, 0)
	}


}
