package com.draratia.peaceofmind.sharedlibrary.utils

import com.draratia.peaceofmind.sharedlibrary.messages.DataMessageBase

import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/**
 * Create an index for Firestore
 *
 * This includes the timestamp and first 8 characters of the message ID
 */
fun DataMessageBase.createIndexForFirestore(mMessageId: String): String {
    // timeGenerated must be set. Its local time is read in the device's default zone.
    val dt = timeGenerated!!.toLocalDateTime().atZone(ZoneId.systemDefault()).toInstant()
    val millis = dt.toEpochMilli()
    // convert from nano to 0.1 millis
    val dot = String.format("%04d", dt.nano / 100000)
    // mMessageId needs at least 8 characters, or substring throws.
    val shortId = mMessageId.substring(0, 8)
    // Format is millis.dot.shortId. dot is nano / 100000, giving 0-9999; e.g. 123456789 ns gives
    // "1234".
    return "$millis.$dot.$shortId"
}

/**
 * Get the minutes between now and the time the message was generated
 *
 */
fun DataMessageBase.getMinutesElapsedSinceMessageSent(): Long {
    val currentTime = LocalDateTime.now()
    val timeGeneratedLdt = timeGenerated!!.toLocalDateTime()
    return Duration.between(timeGeneratedLdt, currentTime).toMinutes()
}

/**
 * Get the generated time as a date
 *
 */
fun DataMessageBase.timeGeneratedAsDateTime() : LocalDateTime{
    // Throws if timeGenerated is null.
    return timeGenerated!!.toLocalDateTime()
}

/**
 * Get Firebase sent time as a date
 *
 */
fun DataMessageBase.timeSentAsDateTime() : LocalDateTime?{
    // Null when timeSent is unset, unlike the generated time above.
    return timeSent?.toLocalDateTime()
}
