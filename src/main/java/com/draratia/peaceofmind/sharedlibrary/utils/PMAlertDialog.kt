/*
 * Holds only an AppLogger and declares no behaviour of its own.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

@Suppress("unused")
class PMAlertDialog(val appLogger: AppLogger)
