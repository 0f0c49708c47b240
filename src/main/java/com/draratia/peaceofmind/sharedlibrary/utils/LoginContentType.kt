/*
 * Two login outcomes, each built with a lowercase string label.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

enum class LoginContentType(s: String) {
    Success("success"),
    Failed("failed")
}
