// Stand-in for com.google.firebase.functions (Cloud Functions for Firebase; firebase-functions is not served by Maven
// Central): the callables the app calls, answered in-process by name, as completed play-services Tasks.
// - sendEmail, sendGenericEmail, sendGenericSMS: no mail or SMS server here; each message is kept with a copy of its
//   data in FirebaseFunctions.outbox (read back / clearOutbox() by tests) and the call succeeds.
// - getPurchaseExpirationDate, validatePurchaseAndCreateRecord (billing): they answer unpaid: no purchase is ever
//   valid, so the task fails with FirebaseFunctionsException NOT_FOUND (the callers turn a failed call into a
//   failure / false).
// - any other name fails with NOT_FOUND, as an undeployed function does.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseFunctions private constructor(val region: String) {

    fun getHttpsCallable(name: String): HttpsCallableReference = HttpsCallableReference(this, name)

    internal fun invoke(name: String, data: Any?): Task<HttpsCallableResult> {
        val copy = copyOf(data)
        return when (name) {
            "sendEmail", "sendGenericEmail", "sendGenericSMS" -> {
                synchronized(outboxList) { outboxList.add(name to copy) }
                Tasks.forResult(HttpsCallableResult(null))
            }
            "getPurchaseExpirationDate", "validatePurchaseAndCreateRecord" -> Tasks.forException(
                FirebaseFunctionsException("$name: no valid purchase for this token", FirebaseFunctionsException.Code.NOT_FOUND)
            )
            else -> Tasks.forException(
                FirebaseFunctionsException("Function $name is not deployed in $region", FirebaseFunctionsException.Code.NOT_FOUND)
            )
        }
    }

    companion object {
        private val instances = HashMap<String, FirebaseFunctions>()
        private val outboxList = ArrayList<Pair<String, Any?>>()

        @JvmStatic
        fun getInstance(region: String): FirebaseFunctions = synchronized(instances) {
            instances.getOrPut(region) { FirebaseFunctions(region) }
        }

        /** Test hook: every message sent through sendEmail / sendGenericEmail / sendGenericSMS, as (name, data). */
        @JvmStatic
        val outbox: List<Pair<String, Any?>>
            get() = synchronized(outboxList) { outboxList.toList() }

        /** Test hook. */
        @JvmStatic
        fun clearOutbox() = synchronized(outboxList) { outboxList.clear() }

        private fun copyOf(data: Any?): Any? = when (data) {
            is Map<*, *> -> HashMap(data)
            is List<*> -> ArrayList(data)
            else -> data
        }
    }
}

class HttpsCallableReference internal constructor(private val functions: FirebaseFunctions, private val name: String) {
    fun call(data: Any?): Task<HttpsCallableResult> = functions.invoke(name, data)
}

class HttpsCallableResult internal constructor(val data: Any?)

class FirebaseFunctionsException internal constructor(message: String, val code: Code) : Exception(message) {
    enum class Code { NOT_FOUND }
}
