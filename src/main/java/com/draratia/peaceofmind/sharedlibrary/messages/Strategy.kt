/*
 * Three named strategy options, and the enum has no behavior of its own.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

enum class Strategy {
    Normal, LastOnly, Custom
}
