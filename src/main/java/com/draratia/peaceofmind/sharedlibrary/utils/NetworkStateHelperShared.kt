/*
 * Tracks whether the device has a default network and what kind it is. It keeps a cached online
 * flag and a PMNetworkInfo snapshot of type, name and signal level. initialize registers a
 * ConnectivityManager default-network callback and reads the current network at once, so the cache
 * is filled before any event arrives, and cleanup unregisters the callback. The inner callback
 * updates the cache on loss, availability and capability changes, and calls the stored
 * state-change listener only when the flag flips or the snapshot differs.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import com.draratia.peaceofmind.sharedlibrary.messages.NetworkType

class NetworkStateHelperShared(val context: Context, val appLogger: AppLogger) {

    /**
     * Single listener slot: setting a new one replaces the old, and while it is null every change
     * is recorded without notice.
     */
    private var stateChangeCallback: (() -> Unit)? = null
    fun setStateChangeCallback(callback: () -> Unit) {
        stateChangeCallback = callback
    }

    /**
     * Compared by value, so two snapshots with equal type, name and strength count as unchanged in
     * processCapabilitiesChanged.
     */
    data class PMNetworkInfo(val networkType: NetworkType, val networkName: String, val networkStrength: Int)

    /**
     * Non-null exactly while a callback is registered; initialize and cleanup use it to guard
     * against double registration and double unregistration.
     */
    private var connectivityCallback: ConnectivityManager.NetworkCallback? = null
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    var isOnline: Boolean = false
        private set

    /**
     * Starts as Unknown with strength 0; after a loss it becomes Unavailable with strength -1, and
     * the pre-Q check in onAvailable treats both types the same way.
     */
    var lastNetworkInfo: PMNetworkInfo = PMNetworkInfo(NetworkType.Unknown, "", 0)
        private set

    /**
     * Two constructors let initialize pass FLAG_INCLUDE_LOCATION_INFO on Android S and later,
     * where Wi-Fi info in capabilities otherwise arrives with location-sensitive fields redacted.
     */
    inner class NetworkCallbackImpl : ConnectivityManager.NetworkCallback {
        constructor() : super()

        @RequiresApi(Build.VERSION_CODES.S)
        constructor(flags: Int) : super(flags)

        override fun onLost(network: Network) {
            super.onLost(network)
            // Only a change from online fires the listener; a repeated onLost while already
            // offline changes nothing.
            if (isOnline) {
                isOnline = false
                lastNetworkInfo = makeUnavailableNetworkInfo()
                stateChangeCallback?.invoke()
                appLogger.d(LOG_TAG, "onLost: isOnline:$isOnline")
            }
        }

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            if (!isOnline) {
                isOnline = true
                appLogger.d(LOG_TAG, "onAvailable: isOnline:$isOnline")
                // On older releases the Wi-Fi or cell details are read directly when no real
                // snapshot exists yet; if onCapabilitiesChanged later reports the same values, the
                // equality check there suppresses a second notification.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                    (lastNetworkInfo.networkType == NetworkType.Unavailable ||
                            lastNetworkInfo.networkType == NetworkType.Unknown)) {
                    appLogger.i(LOG_TAG, "As there is a bug in pre android Q phones, we set the network name synchronously as we cannot depend on onCapabilitiesChanged being fired ")
                    @Suppress("DEPRECATION")
                    saveNetworkStateSynchronously()
                }
                // Fired after the optional synchronous read, so the listener sees the refreshed
                // snapshot together with isOnline true.
                stateChangeCallback?.invoke()
            }
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)

            // Capability events update only the snapshot and never touch isOnline.
            processCapabilitiesChanged(networkCapabilities, network)
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties)
            appLogger.d(LOG_TAG, "onLinkPropertiesChanged: Online:$isOnline")
        }
    }

    fun initialize(): Boolean {
        // Returns false without registering when already initialized, so repeated calls are
        // harmless.
        if (connectivityCallback != null) {
            return false
        }
        val networkCallback = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            NetworkCallbackImpl(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO)
        } else {
            NetworkCallbackImpl()
        }
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
        connectivityCallback = networkCallback

        // Reads the current network right away because the registered callback reports
        // asynchronously; the listener is not invoked for this initial read.
        saveNetworkStateSynchronously()
        return true
    }

    /**
     * Fills the snapshot from the active network. A null active network yields null capabilities
     * and falls to the final branch, which only logs and leaves isOnline and lastNetworkInfo
     * untouched; the Wi-Fi and cellular branches also set isOnline true.
     */
    private fun saveNetworkStateSynchronously() {
        val networkInfo = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(networkInfo)
        if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
            val wifiInfo = getWifiConnectionInfoPreQ()
            lastNetworkInfo = PMNetworkInfo(NetworkType.WiFi, wifiInfo.ssid, calculateSignalLevel(wifiInfo.rssi))
            appLogger.d(LOG_TAG, "PreQ: Setting last network info for wifi to $lastNetworkInfo")
            isOnline = true
        } else if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val networkName = telephonyManager.networkOperatorName
            // On P and later the level comes from SignalStrength, falling back to -1 when that is
            // null.
            val signalLevel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                telephonyManager.signalStrength?.level ?: -1
            } else {
                @Suppress("DEPRECATION")
                connectivityManager.getNetworkInfo(networkInfo)?.subtype ?: -1
            }
            lastNetworkInfo = PMNetworkInfo(NetworkType.Mobile, networkName, signalLevel)
            appLogger.d(LOG_TAG, "PreQ: Setting last network info for cell to $lastNetworkInfo")
            isOnline = true
        } else {
            appLogger.w(LOG_TAG, "PreQ: Unknown transport when connection is available with lastNetworkInfo: $lastNetworkInfo")
        }
    }

    private fun processCapabilitiesChanged(networkCapabilities: NetworkCapabilities, network: Network) {

        // Wi-Fi is checked before cellular, so a network that reports both transports is recorded
        // as Wi-Fi.
        val networkInfo = when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                // From Q the WifiInfo carried in the capabilities is used; when it is absent, or
                // on older releases, WifiManager's connection info is queried instead.
                val wifiInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && networkCapabilities.transportInfo != null) {
                    appLogger.v(LOG_TAG, "processCapabilitiesChanged: Has wifi transport using Android Q and later")
                    networkCapabilities.transportInfo as WifiInfo
                } else {
                    appLogger.v(LOG_TAG, "processCapabilitiesChanged: Has wifi transport using before Android Q")
                    @Suppress("DEPRECATION")
                    getWifiConnectionInfoPreQ()
                }
                PMNetworkInfo(NetworkType.WiFi, wifiInfo.ssid, calculateSignalLevel(wifiInfo.rssi))
            }
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                appLogger.v(LOG_TAG, "processCapabilitiesChanged: Has cellular transport")
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val networkName = telephonyManager.networkOperatorName
                val signalLevel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    telephonyManager.signalStrength?.level ?: -1
                } else {
                    @Suppress("DEPRECATION")
                    connectivityManager.getNetworkInfo(network)?.subtype ?: -1
                }
                PMNetworkInfo(NetworkType.Mobile, networkName, signalLevel)
            }
            else -> {
                appLogger.v(LOG_TAG, "processCapabilitiesChanged: Does not have wifi or cellular transport isOnline:$isOnline")
                makeUnavailableNetworkInfo()
            }
        }
        // Fires only on a real difference: for example an RSSI move from -80 to -78 stays at level
        // 1 and produces no notification.
        if (lastNetworkInfo != networkInfo) {
            appLogger.d(LOG_TAG, "Network info changed from $lastNetworkInfo to $networkInfo")
            lastNetworkInfo = networkInfo
            stateChangeCallback?.invoke()
        }
    }

    @Suppress("DEPRECATION")
    private fun getWifiConnectionInfoPreQ(): WifiInfo {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        return wifiInfo
    }

    /**
     * Strength -1 marks no signal, distinct from level 0, which calculateSignalLevel returns for
     * weak Wi-Fi.
     */
    private fun makeUnavailableNetworkInfo(): PMNetworkInfo {
        return PMNetworkInfo(NetworkType.Unavailable, "", -1)
    }

    fun cleanup() : Boolean {
        // Returns false when nothing is registered; afterwards initialize can register again, and
        // isOnline and lastNetworkInfo keep their last values.
        val connectivityCallback = connectivityCallback ?: return false
        connectivityManager.unregisterNetworkCallback(connectivityCallback)
        this.connectivityCallback = null
        return true
    }

    /**
     * RSSI bounds in dBm for the five-level scale used by calculateSignalLevel.
     */
    private val MIN_RSSI = -100
    private val MAX_RSSI = -55

    // Maps an RSSI value onto a signal level from 0 to 4.
    private fun calculateSignalLevel(rssi: Int): Int {
        return when {
            rssi <= MIN_RSSI -> 0
            rssi >= MAX_RSSI -> 4
            else -> {
                // Linear scale over the 45 dBm span, truncated: -80 gives 20*4/45 = 1.77, so level
                // 1; -56 gives 3.91, so level 3; only -55 or stronger reaches 4.
                val normalizedRssi = (rssi - MIN_RSSI).toDouble()
                val range = (MAX_RSSI - MIN_RSSI).toDouble()
                (normalizedRssi * 4 / range).toInt()
            }
        }
    }
}
