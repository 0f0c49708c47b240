/*
 * Holds the version number that new messages are stamped with.
 */
@file:JvmName("DataMessageBaseKt")

package com.draratia.peaceofmind.sharedlibrary.messages

const val MESSAGE_VERSION = 1
