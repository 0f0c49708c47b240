package com.draratia.peaceofmind.sharedlibrary.messages_from_caregiver

import com.draratia.peaceofmind.sharedlibrary.utils.toLocalDateTime
import com.google.firebase.firestore.Exclude
import org.threeten.bp.ZoneId

/**
 * Builds an index from the time sent and the first 8 characters of the given message id
 */
@Exclude
fun DataMessageBaseCaregiver.createIndexForFirestore(mMessageId: String): String {
    // Throws if timeSent is null.
    val mTimeSent = timeSent!!.toLocalDateTime()
    val timeStampZoned = mTimeSent.atZone(ZoneId.systemDefault())
    val timeStampInstant = timeStampZoned.toInstant()
    val millis = timeStampInstant.toEpochMilli()
    // Tenths of a millisecond, 0 to 9999, padded to 4 digits: nano 123456789 gives "1234".
    val nanos = String.format("%04d", timeStampInstant.nano / 100000);
    // mMessageId needs at least 8 characters or substring throws.
    return "$millis.$nanos.${mMessageId.substring(0,8)}"
}
