package com.draratia.peaceofmind.sharedlibrary.utils

// Callable form of the LOG_TAG extension property (its JVM getter cannot be called by name from Kotlin)
fun getLOG_TAG(any: Any): String = any.LOG_TAG
