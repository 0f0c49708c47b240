/*
 * Draws a two-thumb range slider and turns touches into thumb values. xOf maps a value to a pixel
 * x and valueAt maps it back, both over the padded width inset by one thumb radius, so the end
 * thumbs stay inside the view. ACTION_DOWN picks the thumb once and keeps it in draggingMin for
 * the rest of the gesture. moveThumb clamps, redraws and reports only real changes, and it and
 * both setters keep minThumbValue no greater than maxThumbValue.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * A seek bar with two thumbs over the whole numbers 0..maxValue; the left thumb never passes the
 * right one. A touch drags the thumb nearer to it. The setters move a thumb without telling the
 * listener; a drag tells it when it starts, at every change and when it stops.
 */
class RangeSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface SeekBarChangeListener {
        fun onValueChanged(minThumbValue: Int, maxThumbValue: Int)
        fun onStartedSeeking()
        fun onStoppedSeeking()
    }

    private val maxValue = 24
    private var minThumbValue = 0
    private var maxThumbValue = maxValue
    /**
     * Which thumb the current gesture moves; set on ACTION_DOWN and read by every later
     * ACTION_MOVE.
     */
    private var draggingMin = true
    private var listener: SeekBarChangeListener? = null

    /**
     * A 10 dp radius in pixels; both stroke widths are half of it.
     */
    private val thumbRadius = 10f * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY; strokeWidth = thumbRadius / 2 }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY; strokeWidth = thumbRadius / 2 }

    fun setSeekBarChangeListener(listener: SeekBarChangeListener) {
        this.listener = listener
    }

    fun setMinThumbValue(value: Int) {
        minThumbValue = value.coerceIn(0, maxThumbValue)
        invalidate()
    }

    fun setMaxThumbValue(value: Int) {
        maxThumbValue = value.coerceIn(minThumbValue, maxValue)
        invalidate()
    }

    /**
     * Pixel distance between the two end thumb centres, at least 1 so valueAt never divides by
     * zero on a view not yet laid out or too narrow.
     */
    private val trackWidth get() = max(1f, width - paddingLeft - paddingRight - 2 * thumbRadius)

    /**
     * Example: paddingLeft 0, thumbRadius 20 and width 520 give trackWidth 480, so value 12 lands
     * at 20 + 480 * 12 / 24 = 260.
     */
    private fun xOf(value: Int) = paddingLeft + thumbRadius + trackWidth * value / maxValue

    /**
     * Inverse of xOf, rounded and clamped, so a touch past either end gives 0 or maxValue; with
     * the numbers above, x 270 gives 250 * 24 / 480 = 12.5, which rounds to 13.
     */
    private fun valueAt(x: Float) = ((x - paddingLeft - thumbRadius) * maxValue / trackWidth).roundToInt().coerceIn(0, maxValue)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = height / 2f
        // Grey full track first, then the chosen range and both thumbs over it.
        canvas.drawLine(xOf(0), y, xOf(maxValue), y, trackPaint)
        canvas.drawLine(xOf(minThumbValue), y, xOf(maxThumbValue), y, rangePaint)
        canvas.drawCircle(xOf(minThumbValue), y, thumbRadius, rangePaint)
        canvas.drawCircle(xOf(maxThumbValue), y, thumbRadius, rangePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val toMin = abs(event.x - xOf(minThumbValue))
                val toMax = abs(event.x - xOf(maxThumbValue))
                // With both thumbs on one spot, a touch left of it takes the left thumb.
                draggingMin = toMin < toMax || (toMin == toMax && event.x < xOf(minThumbValue))
                // Keeps a scrolling parent from taking over the rest of this gesture.
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartedSeeking()
                // The chosen thumb jumps to the touched value at once, before any move.
                moveThumb(valueAt(event.x))
            }
            MotionEvent.ACTION_MOVE -> moveThumb(valueAt(event.x))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onStoppedSeeking()
        }
        // True keeps the rest of the gesture coming here; a disabled view returns false above.
        return true
    }

    private fun moveThumb(value: Int) {
        val oldMin = minThumbValue
        val oldMax = maxThumbValue
        // Clamping to the other thumb lets the thumbs meet but not cross; dragging past it leaves
        // the dragged thumb on the other's value.
        if (draggingMin) minThumbValue = value.coerceAtMost(maxThumbValue) else maxThumbValue = value.coerceAtLeast(minThumbValue)
        // A move that rounds to the same values neither redraws nor calls the listener.
        if (oldMin != minThumbValue || oldMax != maxThumbValue) {
            invalidate()
            listener?.onValueChanged(minThumbValue, maxThumbValue)
        }
    }
}
