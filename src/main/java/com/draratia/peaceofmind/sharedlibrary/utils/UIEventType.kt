/*
 * Lists UI event kinds: click, select, generic event, close, EULA accepted.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

    enum class UIEventType(name: String)
    {
        Click("click"),
        Select("select"),
        Event("Event"),
        Close("close"),
        EulaAccepted("eulaAccepted")
    }
