/*
 * Collects app-wide helpers for screen-unit and temperature conversion, for moving times between
 * epoch millis, threeten types and Firebase Timestamps, for main-thread dispatch, toasts, LiveData
 * updates and error reporting. Koin supplies AppLogger, AppErrorHandler and AppCommunicationHelper
 * lazily, so the Koin graph must be started before any helper that uses them runs. Shared
 * file-level state is the display density, read once, and mToast, the last toast shown, which
 * makeToast cancels before it shows the next one. Several helpers read the device's default zone
 * and locale at call time, so their results follow the system settings.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.draratia.peaceofmind.sharedlibrary.communication.AppCommunicationHelper
import com.draratia.peaceofmind.sharedlibrary.communication.PairingBase
import com.google.firebase.Timestamp
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import java.text.NumberFormat
import java.util.Date
import java.util.Locale

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * Input to toLocaleDateTime must match this exactly (four-digit year, two-digit month and day);
 * any other shape makes LocalDate.parse throw DateTimeParseException.
 */
private const val DATE_PATTERN = "yyyy-MM-dd"

/**
 * Written only inside onUiThread blocks in makeToast, so that each new toast can cancel the one
 * before it.
 */
var mToast: Toast? = null

private val appCommunicationHelper: AppCommunicationHelper by lazy { getKoinInstance() }

// Longer log tags are allowed from API 26 on
private val maxLogTagLen: Int = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
    23
} else {
    64
}

// Resolves a dependency from Koin outside of a KoinComponent
inline fun <reified T : Any> getKoinInstance(): T {
    // A throwaway KoinComponent is built on each call; reading value at once forces resolution
    // from the global Koin context, which throws if T has no definition.
    return object : KoinComponent {
        val value: T by inject()
    }.value
}

val Any.LOG_TAG: String
    get() {
        // Walks out to the outermost class, so a nested class such as Outer.Inner logs under
        // "Outer".
        var className: Class<*> = javaClass

        while (className.enclosingClass != null) {
            className = className.enclosingClass!!
        }

        return if (!className.isAnonymousClass) {
            val name = className.simpleName
            // Android limits log tag length, so a 30-character name on API 25 keeps only its first
            // 23 characters.
            if (name.length <= maxLogTagLen) name else name.take(maxLogTagLen)
        } else {
            val name = className.name
            // The simple name of an anonymous class is empty, so the qualified name is used and
            // its end, the most specific part, is kept.
            if (name.length <= maxLogTagLen) name else name.takeLast(maxLogTagLen)
        }
    }

/**
 * Taken from system resources once and reused for every conversion below.
 */
private val density by lazy { Resources.getSystem().displayMetrics.density }

private val appLogger: AppLogger by KoinJavaComponent.inject<AppLogger>(AppLogger::class.java)

/**
 * Rounds to the nearest pixel: with density 2.75, 10 dp gives 27.5, which becomes 28.
 */
fun Int.dpToPx(): Int = (this * density).roundToInt()
fun Int.pxToDp(): Int = (this / density).roundToInt()
fun Float.dpToPx(): Float = this * density
fun Float.pxToDp(): Float = this / density

fun Long.toFormattedDateTime(): String {
    return LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault()).toString()
}

/**
 * Only the Fahrenheit result is rounded: 21.5 gives 21.5 * 1.8 + 32 = 70.7, shown as "71° F",
 * while formatAsCelsius prints 21.5 as "21.5° C".
 */
fun celsiusToFahrenheit(celsius: Double): String =
    "${(celsius * 1.8 + 32).roundToInt()}° F"

fun formatAsCelsius(celsius: Double): String = "$celsius° C"

fun temperatureForLocale(temperatureInCelsius: Double): String {
    // Locale equality also compares language, so only en_US picks Fahrenheit and es_US still gets
    // Celsius.
    return if (Locale.getDefault() == Locale.US) {
        celsiusToFahrenheit(temperatureInCelsius)
    } else formatAsCelsius(temperatureInCelsius)
}

fun makeToast(context: Context, toastMessage: String, toastLength: Int? = null) {
    // Toasts are created and cancelled on the main thread; cancelling first keeps toasts from
    // queuing behind each other.
    onUiThread {
        mToast?.cancel()
        val newToast = Toast.makeText(context, toastMessage, toastLength ?: Toast.LENGTH_SHORT)
        newToast.show()
        mToast = newToast
        // Drops the stored reference once the timer fires.
        AppTimer(3600L, false) {
            mToast = null
        }
    }
}

fun makeToast(context: Context, toastMessageId: Int, toastLength: Int? = null) {
    makeToast(context, context.getString(toastMessageId), toastLength)
}

fun Activity.isFinishingOrDestroyed() = isFinishing || isDestroyed

/**
 * nano is the nanosecond within the second, which is the form Timestamp expects, so no precision
 * is lost.
 */
fun LocalDateTime.toTimestampAtZone(zone: ZoneId = ZoneId.systemDefault()): Timestamp {
    val zonedDateTime = this.atZone(zone)
    return Timestamp(zonedDateTime.toEpochSecond(), zonedDateTime.nano)
}

fun ZonedDateTime.toTimestamp(): Timestamp {
    return Timestamp(this.toEpochSecond(), this.nano)
}

fun toShortTimeString(time: LocalDateTime): String {
    return time.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)).toString()
}

fun toLocaleDateTime(dateStr: String): LocalDate {
    val formatter = DateTimeFormatter.ofPattern(DATE_PATTERN)
    return LocalDate.parse(dateStr, formatter)
}

/**
 * Goes through milliseconds, so sub-millisecond detail is dropped: 1 s and 1,999,999 ns gives 1001
 * ms.
 */
fun Timestamp.toLocalDateTime(zone: ZoneId = ZoneId.systemDefault()): LocalDateTime {
    return LocalDateTime.ofInstant(
        Instant.ofEpochMilli(seconds * 1000 + nanoseconds / 1000000),
        zone
    )
}

fun Timestamp.toZonedDateTime(zone: ZoneId = ZoneId.systemDefault()): ZonedDateTime {
    return ZonedDateTime.ofInstant(
        Instant.ofEpochMilli(seconds * 1000 + nanoseconds / 1000000),
        zone
    )
}

/**
 * Goes through Date, so the Timestamp has millisecond precision.
 */
fun Long.toTimeStamp(): Timestamp {
    return Timestamp(Date(this))
}

/**
 * Lowercases only the first character and keeps the rest: "FooBar" becomes "fooBar".
 */
fun String.toCamelCase(): String {
    return if (this.length == 1) {
        this.first().toString().toLowerCase(Locale.ROOT)
    } else {
        this.first().toString().toLowerCase(Locale.ROOT) + this.substring(1)
    }
}

/**
 * Any Throwable from code is caught and reported under the receiver's LOG_TAG, not rethrown;
 * function runs in finally after success or failure alike.
 */
fun Any.handleExceptions(customMessage: String? = null,
                         function: (() -> Unit)? = null,
                         code: () -> Unit) {
    try {
        code()
    } catch (e: Throwable) {
        // Resolved only when a failure occurs.
        val errorHandler: AppErrorHandler = getKoinInstance()
        errorHandler.processException(e, this.LOG_TAG, customMessage ?: "")
    } finally {
        function?.invoke()
    }
}

fun Context.startBackgroundServiceSmart(intent: Intent) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // On API 26+ a service started this way must call startForeground soon after it starts.
        this.startForegroundService(intent)
    } else {
        this.startService(intent)
    }
}

/**
 * Uses setValue, so it must run on the main thread; returns the receiver for chaining.
 */
fun <T> MediatorLiveData<T>.default(initialValue: T) =
    apply { this.value = initialValue }

fun <T> MediatorLiveData<T>.default_(initialValue: T) = default(initialValue)

fun View.clickWithDebounce(debounceTime: Long = 200L, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        // Kept per listener, so each view debounces on its own.
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // With debounce 200 and an action that ends at 1050 ms, a click at 1200 is ignored
            // (150 < 200) and one at 1260 runs; the window counts from the end of the last action.
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) {
                return
            }
            action()
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

fun Double.toRoundedString(): String {
    // Uses the default locale's separators and grouping; in a US locale 1234.5678 gives "1,234.57"
    // and 2.0 gives "2".
    val formatter = NumberFormat.getNumberInstance()
    formatter.maximumFractionDigits = 2
    return formatter.format(this)
}

fun openOptimizationSettings(activity: Activity) {
    getKoinInstance<AppLogger>().d("EXTENSIONS", "opening, battery optimization settings")
    val pkg = activity.packageName
    val intent = Intent()
    val manufacturer = Build.MANUFACTURER

    // Listed manufacturers and API 30+ get the general optimization list; others get the per-app
    // request dialog for this package.
    if (appCommunicationHelper.optimizationsBlackList.contains(manufacturer) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
    } else {
        intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
        intent.data = Uri.parse("package:$pkg")
    }
    try {
        activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        getKoinInstance<AppLogger>().d("EXTENSIONS", "could not open settings e = $e")
    }
}

fun LocalDateTime.toEpochMillisDefaultZone(): Long {
    return atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
}

fun toMediumDateTimeString(time: LocalDateTime): String {
    return time.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM)).toString()
}

fun onUiThread(call: () -> Unit) {
    // On the main thread, call runs at once; otherwise it is queued in a new scope that no
    // lifecycle cancels.
    if (Looper.getMainLooper().isCurrentThread) call()
    else CoroutineScope(Dispatchers.Main).launch { call() }
}

fun onUiThread(scope: CoroutineScope, call: () -> Unit) {
    // Cancelling the given scope drops calls that are still pending.
    if (Looper.getMainLooper().isCurrentThread) call()
    else scope.launch { withContext(Dispatchers.Main) { call() } }
}

fun <T> MutableLiveData<T>.setIfChanged(newVal: T) {
    // Compares with equals, so observers are not notified for an equal value; setValue needs the
    // main thread.
    if (this.value != newVal) this.value = newVal
}

fun <T> MutableLiveData<T>.postIfChanged(newVal: T) {
    // The check reads the current value, not a value posted earlier that has not yet been
    // delivered.
    if (this.value != newVal) this.postValue(newVal)
}

/**
 * Logs and records the exception, then resumes with ret so the suspended caller continues with
 * that value instead of a thrown exception; a continuation that has already been resumed throws
 * IllegalStateException here.
 */
fun <T> Continuation<T>.crashInDebug(ex: Exception, ret: T, message: String? = null) {
    appLogger.e(ex, LOG_TAG, "Exception: ${message ?: ex.message}")
    Firebase.crashlytics.recordException(ex)
    this.resume(ret)
}

fun Context.getActivity(): Activity? {
    var c = this
    while (true) {
        when (c) {
            is Activity -> {
                return c
            }
            // Application and service contexts end here and give null.
            !is ContextWrapper -> {
                return null
            }
            else -> {
                val bc = c.baseContext
                if (bc == null) return null
                else {
                    c = bc
                }
            }
        }
    }
}

/**
 * On a top-level function the lock is the file's class, so all callers share it. Two records give
 * "2: [a, b]", an empty list "0: []", and null "[]".
 */
@Synchronized
fun List<PairingBase.PairingRecord>?.formatAsString(): String {
    return this?.let { records ->
        records.toList().joinToString(prefix = "${records.size}: [", postfix = "]") { it.toShortString() }
    } ?: "[]"
}

val Context.layoutInflater: LayoutInflater
    get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

fun String.capitalize() : String {
    return if (this.isNotEmpty()) {
        // Only the first character is uppercased, in the ROOT locale; an empty string is returned
        // unchanged.
        this[0].toString().toUpperCase(Locale.ROOT) + this.substring(1)
    } else this
}

fun Firebase.reportExceptionWithText(e : Exception, text: String, logTag: String = "") {
    appLogger.e(e, logTag, text)
    // The text is also recorded as its own exception, so Crashlytics gets two reports: the text
    // and the original.
    val ex = IllegalStateException(text)
    this.crashlytics.recordException(ex)
    this.crashlytics.recordException(e)
}

/**
 * 180.0 gives π, and rad2deg maps π back to 180.0.
 */
fun Double.deg2rad() = this * Math.PI / 180

fun Double.rad2deg() = this * 180 / Math.PI
