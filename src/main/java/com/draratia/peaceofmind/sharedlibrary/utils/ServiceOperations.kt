/*
 * Lists service lifecycle events: start, stop, restart, OS kill.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

enum class ServiceOperations(name : String)
{
    Started("service_started"),
    Stopped("service_stopped"),
    Restarted("service_restarted"),
    OsKilled("os_killed")
}
