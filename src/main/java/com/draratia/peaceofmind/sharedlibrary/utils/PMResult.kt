package com.draratia.peaceofmind.sharedlibrary.utils

class PMResult<T> internal constructor(
    @PublishedApi
    internal val value: Any?
) {
    /**
     * Success or failure is decided only by whether value is a Failure wrapper.
     */
    val isSuccess: Boolean get() = value !is Failure

    @Suppress("UNCHECKED_CAST")
    fun getOrNull(): T? = if (isFailure) null else value as T

    fun exceptionOrNull(): Throwable? = when(value) {
        is Failure -> value.exception
        else -> null
    }

    /**
     * For a success this builds a new IllegalStateException with the given text. It never returns
     * null.
     */
    fun exceptionOrDefault(exceptionText: String): Throwable = when(value) {
        is Failure -> value.exception
        else -> IllegalStateException(exceptionText)
    }

    val isFailure: Boolean get() = value is Failure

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
