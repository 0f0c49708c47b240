package com.draratia.peaceofmind.sharedlibrary.messages_from_caregiver

import kotlin.reflect.KClass

/**
 * Types of messages sent by the caregiver, each with the class that carries its data
 */
enum class CaregiverMessageType (val handler: KClass<*>) {
    /**
     * Entries are stored by name, so renaming one changes the value kept in "_messageType".
     */
    PullToRefreshMessage(ToPatientMessagePullToRefresh::class),
    SettingsMessageType(ToPatientMessageSettings::class)
}
