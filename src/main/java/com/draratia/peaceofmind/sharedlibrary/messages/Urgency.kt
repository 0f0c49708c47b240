package com.draratia.peaceofmind.sharedlibrary.messages

/**
 * The way to handle the messages
 */
enum class Urgency {
    /**
     * SendNow has ordinal 0, so it sorts before Normal.
     */
    SendNow,
    Normal,
}
