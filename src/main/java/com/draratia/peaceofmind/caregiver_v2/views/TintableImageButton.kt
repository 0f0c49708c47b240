/*
 * Recolors an image view's drawable with a color filter taken from a ColorStateList, choosing the
 * color that matches the view's current drawable state every time that state changes. The list is
 * read from a styled attribute when the view is built. When that list is missing or not stateful,
 * a color-list resource replaces it on the next state change.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.draratia.peaceofmind.caregiver_v2.R

/**
 * Simple class to be able to tint an image button with a stateful drawable.
 */
class TintableImageButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Null when the styled attribute is absent; drawableStateChanged replaces a null or
     * non-stateful value.
     */
    private var tint: ColorStateList? = null

    init {
        context.obtainStyledAttributes(
            attrs, R.styleable.TintableImageButton, defStyleAttr, 0
        ).run {
            // getColorStateList returns null if the attribute was not set; recycle must follow all
            // reads, because the TypedArray cannot be used afterwards.
            tint = getColorStateList(R.styleable.TintableImageButton_tintableImageColor)
            recycle()
        }

        // Clickable and focusable are set so the view can enter pressed and focused states, which
        // drive drawableStateChanged.
        isClickable = true
        isFocusable = true
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // A null or non-stateful tint is swapped for the resource list without setting a filter in
        // this pass, so coloring starts from the following state change.
        if (tint?.isStateful != true) {
            tint = ContextCompat.getColorStateList(context, R.color.tintable_image_drawable)
        } else {
            updateTintColor()
        }
    }

    private fun updateTintColor() {
        tint?.run {
            // The color matching the current drawable state is used, with 0 as the fallback when
            // no state in the list matches.
            val color = getColorForState(drawableState, 0)
            setColorFilter(color)
        }
    }
}
