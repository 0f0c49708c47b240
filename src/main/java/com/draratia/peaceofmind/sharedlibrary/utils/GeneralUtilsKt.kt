package com.draratia.peaceofmind.sharedlibrary.utils

import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.pm.PackageInfoCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Get the app's version information, the int version code is cast from the long version code
 *
 * @return the long version code, int version code and version name
 */
fun getVersionInfo(context: Context) : AppVersionInfo {

    // Flags 0 request only the basic package info.
    val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    val versionName = pInfo.versionName
    val longVersionCode = PackageInfoCompat.getLongVersionCode(pInfo)
    // getLongVersionCode puts versionCodeMajor in the high 32 bits. toInt keeps only the low 32
    // bits.
    val versionCode = longVersionCode.toInt()

    return AppVersionInfo(longVersionCode, versionCode, versionName)
}

/**
 * Get the current build version string
 */
fun getBuildVersionString(context: Context, formatStringId: Int) : String{
    // The format resource must take the version name as its argument.
    return context.getString(formatStringId, getVersionInfo(context).versionName)
}

/**
 * Is Google fit installed?
 */
fun isGoogleFitInstalled(context: Context) : Boolean{
    return try {
        // A NameNotFoundException means the package is absent. The returned info is not used.
        context.packageManager.getPackageInfo("com.google.android.apps.fitness", PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * Is Google Play available? If not, could be emulator etc
 */
fun isGooglePlayServicesAvailable(context: Context) : Boolean {
    val googleApiAvailability = GoogleApiAvailability.getInstance()
    val status = googleApiAvailability.isGooglePlayServicesAvailable(context)
    // Any status other than SUCCESS counts as unavailable, including states where an update is
    // required.
    return if (status != ConnectionResult.SUCCESS) {
        false
    } else {
        true
    }
}
