/*
 * Stops touches from reaching child views: each gesture event passing through this frame is
 * intercepted, forwarded to the frame's own onTouchEvent and logged.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A wrapper Frame, which intercepts the touch events of its children
 * and handles them itself.
 */
class InterceptTouchFrame @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    private val appLogger: AppLogger by inject()

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        onTouchEvent(ev)
        appLogger.i(LOG_TAG, "Child touch intercepted")
        // Returning true makes this frame the target for the rest of the gesture, and any child
        // already touched gets a cancel.
        return true
    }
}
