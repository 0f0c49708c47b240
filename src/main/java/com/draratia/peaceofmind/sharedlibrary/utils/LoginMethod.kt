/*
 * Login methods, Google or email, each built with a lowercase label.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

enum class LoginMethod(s: String) {
    Google("google"), Email("email")
}
