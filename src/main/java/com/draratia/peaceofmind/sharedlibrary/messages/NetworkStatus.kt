/*
 * Lists the states a network connection can be reported in.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

enum class NetworkStatus {
    Available,
    Unavailable,
    Lost,
    Unknown
}
