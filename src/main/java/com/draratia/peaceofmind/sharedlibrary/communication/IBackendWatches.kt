/*
 * Declares matching start and stop calls for watching backend subscriptions and pairing requests.
 */
package com.draratia.peaceofmind.sharedlibrary.communication

interface IBackendWatches {
    fun startWatchSubscriptionsFromBackend()
    fun stopWatchSubscriptionsFromBackend()
    fun startWatchPairingRequestsFromBackend()
    fun stopWatchPairingRequestsFromBackend()
}
