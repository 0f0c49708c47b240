/*
 * Outcomes a pairing attempt can report, from record-deletion failure to success.
 */
package com.draratia.peaceofmind.sharedlibrary.communication

enum class PairingResult {
    RECORD_DELETE_FAILED,
    NO_PAIRING_RECORD,
    RECORD_EXPIRED,
    ALREADY_PAIRED_FULLY,
    ALREADY_PAIRED_EMAIL_ONLY,
    PAIRED_SUCCESSFULLY,
    FAILED
}
