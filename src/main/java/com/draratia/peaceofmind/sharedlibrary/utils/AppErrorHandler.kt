package com.draratia.peaceofmind.sharedlibrary.utils

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

class AppErrorHandler(private val appLogger: AppLogger) {

    /**
     * Process exceptions.
     *
     * @param error         The error object to process.
     * @param logTag        The tag that generated the error to be logged.
     * @param description   The optional message to display for this exception.
     */
    fun processException(error: Throwable, logTag: String, description: String? = null) {
        // Crashlytics records the error first. AppLogger.e then always logs it to Logcat and
        // Bugfender, and a null description becomes a generic message.
        Firebase.crashlytics.recordException(error)
        appLogger.e(error, logTag, description ?: "Exception was thrown")
    }
}
