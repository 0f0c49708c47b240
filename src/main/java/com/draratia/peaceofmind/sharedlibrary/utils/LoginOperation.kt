/*
 * Login state changes, logged in or out, each with a camelCase label.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

enum class LoginOperation(s: String) {
    LoggedIn("loggedIn"),
    LoggedOut("loggedOut")
}
