/*
 * Lists the movement categories an activity report can take.
 */
package com.draratia.peaceofmind.sharedlibrary.messages

enum class UserActivityType {
    InVehicle,
    Walking,
    Running,
    Idle,
    Unknown
}
