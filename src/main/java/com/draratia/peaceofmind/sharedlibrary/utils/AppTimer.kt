/*
 * Runs a callback on the main thread after a delay, either once or repeatedly, through a Handler
 * on the main Looper. The timer starts as soon as it is constructed. The first run waits
 * initialTimeoutMS, and each later periodic run waits timeoutMS. mRunning records whether a run is
 * pending. pause and stop remove the pending run, resume schedules one only if none is pending,
 * and reset does both.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

import android.os.Handler
import android.os.Looper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppTimer(
    private val initialTimeoutMS: Long = 0L,
    private val timeoutMS: Long,
    private val isPeriodic: Boolean = false,
    private val callback: () -> Unit
) : KoinComponent {
    private val appLogger by inject<AppLogger>()
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * A periodic timer schedules its next run before calling the callback, so a callback that
     * calls pause or stop cancels it. A one-shot timer clears mRunning first, so its callback may
     * call resume to run again.
     */
    private val myRunnable: Runnable = Runnable {
        if (mRunning) {
            appLogger.v(LOG_TAG, "Timer $this callback called")

            if (isPeriodic) {
                pause(true)
                startTimer(false)
            } else {
                mRunning = false
            }
            callback()
        }
    }
    private var mRunning: Boolean = false

    /**
     * Uses one timeout for both the first and the later runs, so AppTimer(1000, true) fires at
     * about 1000, 2000 and 3000 ms.
     */
    constructor(
        timeout: Long,
        periodic: Boolean = false,
        callback: () -> Unit,
    ) : this(timeout, timeout, periodic, callback)

    /**
     * Negative delays are rejected before anything is scheduled. Construction also resolves
     * AppLogger through Koin, because startTimer logs.
     */
    init {
        if (timeoutMS < 0L)
            throw IllegalArgumentException("Timer timeout cannot be a negative number, found $timeoutMS")

        if (initialTimeoutMS < 0L)
            throw IllegalArgumentException("Timer initial timeout cannot be a negative number, found $initialTimeoutMS")

        startTimer(true)
    }

    private fun startTimer(useFirstTimeout: Boolean, doNotLog: Boolean = false) {
        mRunning = true
        if (!doNotLog)
            appLogger.v(LOG_TAG, "Timer $this started with useFirstTimeout:$useFirstTimeout")

        mHandler.postDelayed(
            myRunnable,
            if(useFirstTimeout) initialTimeoutMS else timeoutMS
        )
    }

    fun pause(doNotLog: Boolean = false) {
        if (mRunning) {
            if (!doNotLog)
                appLogger.v(LOG_TAG, "Timer $this paused")

            mRunning = false
            mHandler.removeCallbacks(myRunnable)
        }
    }

    fun stop(doNotLog: Boolean = false) {
        pause(doNotLog = doNotLog)
    }

    fun resume(useFirstTimeout: Boolean = true, doNotLog: Boolean = false) {
        if (!mRunning) {
            if (!doNotLog)
                appLogger.v(LOG_TAG, "Timer $this resumed with useFirstTimeout:$useFirstTimeout")

            startTimer(useFirstTimeout = useFirstTimeout, doNotLog = true)
        }
    }

    fun reset(useFirstTimeout: Boolean = true) {
        appLogger.v(LOG_TAG, "Timer $this reset with useFirstTimeout:$useFirstTimeout")

        pause(doNotLog = true)
        resume(useFirstTimeout = useFirstTimeout, doNotLog = true)
    }

    fun isRunning(): Boolean {
        return mRunning
    }

    override fun toString(): String {
        return "AppTimer(${System.identityHashCode(this)}, initialTimeoutMS=$initialTimeoutMS, timeoutMS=$timeoutMS, isPeriodic=$isPeriodic, mRunning=$mRunning)"
    }
}
