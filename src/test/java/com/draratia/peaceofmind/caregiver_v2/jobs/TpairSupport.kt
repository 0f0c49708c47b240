package com.draratia.peaceofmind.caregiver_v2.jobs

import androidx.lifecycle.ProcessLifecycleOwner

/**
 * ProcessLifecycleOwner is one per JVM, and its activity counters outlive a test (Robolectric never stops the
 * activities). Puts them back to a fresh process's values, so the next activity start sends ON_START again.
 * (Until AppTestBase does this itself; see CROSS.md.)
 */
internal fun freshProcessLifecycle() {
    val owner = ProcessLifecycleOwner.get()
    mapOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true).forEach { (name, value) ->
        ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
    }
}
