// Stand-in for com.google.firebase.Timestamp (Cloud Firestore's point in time, not served by Maven Central):
// seconds and nanoseconds since the epoch, ordered, as the project's code uses it.
package com.google.firebase

import java.util.Date

class Timestamp(val seconds: Long, val nanoseconds: Int) : Comparable<Timestamp> {
    init {
        require(nanoseconds in 0 until 1_000_000_000) { "Timestamp nanoseconds out of range: $nanoseconds" }
        require(seconds in -62_135_596_800L until 253_402_300_800L) { "Timestamp seconds out of range: $seconds" }
    }

    constructor(date: Date) : this(
        Math.floorDiv(date.time, 1000L),
        (Math.floorMod(date.time, 1000L) * 1_000_000L).toInt()
    )

    override fun compareTo(other: Timestamp): Int =
        if (seconds != other.seconds) seconds.compareTo(other.seconds) else nanoseconds.compareTo(other.nanoseconds)

    override fun equals(other: Any?): Boolean =
        other is Timestamp && other.seconds == seconds && other.nanoseconds == nanoseconds

    override fun hashCode(): Int = 31 * seconds.hashCode() + nanoseconds

    override fun toString(): String = "Timestamp(seconds=$seconds, nanoseconds=$nanoseconds)"

    companion object {
        @JvmStatic
        fun now(): Timestamp = Timestamp(Date())
    }
}
