/*
 * Defines the connected and disconnected state message names as string constants.
 */
package com.draratia.peaceofmind.sharedlibrary.communication

object SharedMessageDefinitions {
    // Connection State Messages
    const val CONNECTED_MESSAGE = "ConnectedMessage"
    const val DISCONNECTED_MESSAGE = "DisconnectedMessage"

}
