package com.draratia.peaceofmind.sharedlibrary.communication

import android.content.Context
import android.provider.Settings

/**
 * Returns the Settings.Secure ANDROID_ID string for the device running this app.
 */
fun getCurrentDeviceId(appContext: Context): String {
    return Settings.Secure.getString(
        appContext.contentResolver,
        Settings.Secure.ANDROID_ID
    )
}
