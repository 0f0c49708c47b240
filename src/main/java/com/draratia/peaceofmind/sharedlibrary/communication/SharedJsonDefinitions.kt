/*
 * Declares an empty singleton object that defines no constants.
 */
package com.draratia.peaceofmind.sharedlibrary.communication

object SharedJsonDefinitions {
}
