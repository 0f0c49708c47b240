/*
 * Holds the app's version code as both long and int, plus its name.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

data class AppVersionInfo(val longVersionCode: Long, val versionCode: Int,
                          val versionName:  String)
