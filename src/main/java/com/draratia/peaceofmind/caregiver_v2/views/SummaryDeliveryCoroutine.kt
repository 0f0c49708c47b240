package com.draratia.peaceofmind.caregiver_v2.views

/**
 * execute returns at once without suspending, so awaiting it costs nothing.
 */
class SummaryDeliveryCoroutine {
    // Intentionally does nothing
    suspend fun execute() {}
}
