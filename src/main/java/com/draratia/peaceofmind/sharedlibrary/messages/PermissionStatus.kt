package com.draratia.peaceofmind.sharedlibrary.messages

/**
 * Status of the permission
 */
enum class PermissionStatus {
    /**
     * Stored by name in system status messages, which default all four permissions to Denied.
     */
    Allowed, Denied, PermanentlyDenied
}
