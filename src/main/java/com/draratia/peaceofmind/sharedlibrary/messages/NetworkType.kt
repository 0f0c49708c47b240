/*
 * Lists the kinds of network connection a report can name.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

enum class NetworkType {
    WiFi,
    Mobile,
    Unavailable,
    Unknown,
    Other,
}
