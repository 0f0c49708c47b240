/*
 * Provides a success-or-failure container with helpers to build, inspect, transform and recover
 * it. A success stores its value as is, while a failure stores a Failure wrapper around the
 * Throwable, so every check reduces to an is-Failure test on the single stored value. runCatching
 * builds results from blocks, and the extension functions chain on them, passing an existing
 * failure through unchanged.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

class PMResult<T> @PublishedApi internal constructor(
    @PublishedApi
    internal val value: Any?
) {
    val isSuccess: Boolean get() = value !is Failure

    @Suppress("UNCHECKED_CAST")
    fun getOrNull(): T? = if (isFailure) null else value as T

    fun exceptionOrNull(): Throwable? = when(value) {
        is Failure -> value.exception
        else -> null
    }

    /**
     * On success the new IllegalStateException with the given text is returned, not thrown.
     */
    fun exceptionOrDefault(exceptionText: String): Throwable = when(value) {
        is Failure -> value.exception
        else -> IllegalStateException(exceptionText)
    }

    val isFailure: Boolean get() = value is Failure

    /**
     * Equality uses the wrapped exception, so two failures carrying the same exception compare
     * equal.
     */
    internal class Failure(@JvmField val exception: Throwable) {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }

    override fun toString(): String = if (isFailure) value.toString() else "Success($value)"

    companion object {
        fun <T> failure(exception: Throwable): PMResult<T> =
            PMResult(value = createFailure(exception))

        fun <T> success(value: T): PMResult<T> = PMResult(value)
    }
}

fun createFailure(exception: Throwable): Any = PMResult.Failure(exception)

fun <T> PMResult<T>.throwOnFailure() {
    if (value is PMResult.Failure){
        throw (value as PMResult.Failure).exception
    }
}

/**
 * Catches every Throwable, including errors, and wraps it as a failure. Being declared in this
 * package, it is the runCatching that mapCatching and recoverCatching here resolve to.
 */
fun <R> runCatching(block: () -> R): PMResult<R> {
    return try {
        PMResult.success(block())
    } catch (e: Throwable) {
        PMResult.failure(e)
    }
}

fun <T,R> T.runCatching(block: T.() -> R): PMResult<R> {
    return try {
        PMResult.success(block())
    } catch (e: Throwable) {
        PMResult.failure(e)
    }
}

inline fun <T> PMResult<T>.getOrThrow(): T {
    throwOnFailure()
    return value as T
}

inline fun <R, T : R> PMResult<T>.getOrElse(onFailure: (exception: Throwable) -> R): R {
    return when (val exception = exceptionOrNull()) {
        null -> value as T
        else -> onFailure(exception)
    }
}

fun <R, T : R> PMResult<T>.getOrDefault(defaultValue: R): R {
    if (isFailure) return defaultValue
    return value as T
}

/**
 * An exception from transform propagates to the caller; on failure the same Failure object is
 * rewrapped without calling transform.
 */
inline fun <R, T> PMResult<T>.map(transform: (value: T) -> R): PMResult<R> {
    return when {
        isSuccess -> PMResult.success(transform(value as T))
        else -> PMResult(value)
    }
}

/**
 * Unlike map, an exception thrown by transform becomes a failure result.
 */
inline fun <R, T> PMResult<T>.mapCatching(crossinline transform: (value: T) -> R): PMResult<R> {
    return when {
        isSuccess -> runCatching { transform(value as T) }
        else -> PMResult(value)
    }
}

inline fun <R, T : R> PMResult<T>.recover(transform: (exception: Throwable) -> R): PMResult<R> {
    return when (val exception = exceptionOrNull()) {
        // A success is returned as is, since T is a subtype of R.
        null -> this as PMResult<R>
        else -> PMResult.success(transform(exception))
    }
}

inline fun <R, T : R> PMResult<T>.recoverCatching(crossinline transform: (exception: Throwable) -> R): PMResult<R> {
    val exception = exceptionOrNull()
    return when {
        exception == null -> this
        else -> runCatching { transform(exception) }
    } as PMResult<R>
}

/**
 * Both callbacks return the same result, so they can be chained, for example onSuccess followed by
 * onFailure.
 */
inline fun <T> PMResult<T>.onFailure(action: (exception: Throwable) -> Unit): PMResult<T> {
    exceptionOrNull()?.let { action(it) }
    return this
}

inline fun <T> PMResult<T>.onSuccess(action: (value: T) -> Unit): PMResult<T> {
    if (isSuccess) {
        action(value as T)
    }
    return this
}
