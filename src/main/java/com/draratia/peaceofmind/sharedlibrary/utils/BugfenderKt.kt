package com.draratia.peaceofmind.sharedlibrary.utils

import android.app.Application

import com.bugfender.sdk.Bugfender

/**
 * Initialize Bugfender logging API for this application
 */
fun initBugfender(app: Application) {
    Bugfender.init(app, "YOUR_BUGFENDER_APP_KEY", false)
    // These calls come after init, so crash reports and UI events go to the initialised client.
    Bugfender.enableCrashReporting()
    Bugfender.enableUIEventLogging(app)
}
