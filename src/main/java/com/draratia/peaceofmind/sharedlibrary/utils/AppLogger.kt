/*
 * Formats log messages and sends them to Bugfender under an app tag read from a string resource at
 * construction. Errors that carry a Throwable also go to Android's Log. Every public method builds
 * its text through makeContent. Verbose, debug and info messages reach Bugfender only when that
 * text contains BugfenderMark. Warnings, errors and logToBugfender always send.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.annotation.StringRes
import com.bugfender.sdk.Bugfender
import org.koin.core.component.KoinComponent
import java.util.Locale

class AppLogger(private val context: Context, @StringRes appTagResId: Int) : KoinComponent {

    private val sAppTag: String = context.getString(appTagResId)

    private val isBluPhone: Boolean by lazy {

        var retVal = false

        if (Build.BRAND != null) {
            if (Build.BRAND.toLowerCase(Locale.ROOT).contains("blu")) {
                retVal = true
            }
        }

        retVal
    }

    /**
     * Verbose messages reach Bugfender at debug level.
     */
    fun v(logTag: String, format: String, vararg params: Any) {
        val content: String = makeContent(logTag, format, params)
        if (shouldSendToBugfender(content)) {
            Bugfender.d(sAppTag, content)
        }
    }

    fun logToBugfender(logTag: String, format: String, vararg params: Any) {
        val content: String = makeContent(logTag, format, params)
        Bugfender.d(sAppTag, content)
    }

    private fun shouldSendToBugfender(content: String): Boolean {
        return content.contains(BugfenderMark)
    }

    fun d(logTag: String, format: String, vararg params: Any) {
        val content: String = makeContent(logTag, format, params)

        if (shouldSendToBugfender(content)) {
            Bugfender.d(sAppTag, content)
        }
    }

    fun i(logTag: String, format: String, vararg params: Any) {
        val content: String = makeContent(logTag, format, params)

        if (shouldSendToBugfender(content)) {
            Bugfender.i(sAppTag, content)
        }
    }

    fun w(logTag: String, format: String, vararg params: Any) {
        val content: String = makeContent(logTag, format, params)

        Bugfender.w(sAppTag, content)
    }

    fun e(logTag: String, format: String, vararg params: Any) {
        val content: String = makeContent(logTag, format, params)

        Bugfender.e(sAppTag, content)
    }

    /**
     * Only Android's Log receives the Throwable and its stack trace; Bugfender gets just the
     * formatted text.
     */
    fun e(error: Throwable?, logTag: String, format: String, vararg params: Any) {
        val content: String = makeContent(logTag, format, params)

        if (error != null) {
            Log.e(sAppTag, content, error)
        } else {
            Log.e(sAppTag, content)
        }

        Bugfender.e(sAppTag, content)
    }

    // The callers pass their parameter array as the single element of args
    private fun makeContent(logTag: String, format: String, vararg args: Any?): String {
        val ret: String
        // The shown callers always pass their params array as the single element, so they never
        // take this branch and their output is always prefixed with the tag.
        if (args.isEmpty()) {
            ret = format
        } else {
            val params = args[0] as Array<out Any?>
            // With no params, the format string is used verbatim, so a literal % in it is kept
            // rather than read as a specifier. Locale.ENGLISH keeps number formatting the same on
            // every device locale. For example, tag "Net", format "code=%d" and params [5] give
            // "Net:code=5".
            val content: String = if (params.isEmpty()) format else String.format(Locale.ENGLISH, format, *params)
            ret = logTag + ":" + content
        }

        return ret
    }

    companion object {
        /**
         * Putting this text in a message makes v, d and i forward it to Bugfender.
         */
        const val BugfenderMark = "Bugfender:"
    }

}
