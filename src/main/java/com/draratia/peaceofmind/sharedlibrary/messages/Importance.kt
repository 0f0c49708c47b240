package com.draratia.peaceofmind.sharedlibrary.messages

/**
 * Importance level of a message
 */
enum class Importance {
    /**
     * Declaration order sets ordinals, so Normal < Warning < Emergency under compareTo.
     */
    Normal, Warning, Emergency
}
