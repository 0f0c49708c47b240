/*
 * Enumerates the two pairing steps: beginning pairing and completing it.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

    enum class PairingOperation(name: String)
    {
        BeginPairing("beginPairing"),
        CompletePairing("completePairing")
    }
