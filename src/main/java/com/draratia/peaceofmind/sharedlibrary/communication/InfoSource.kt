/*
 * Two-valued enum telling whether information comes from caregiver or patient.
 */
package com.draratia.peaceofmind.sharedlibrary.communication

enum class InfoSource {
    Caregiver,
    Patient
}
