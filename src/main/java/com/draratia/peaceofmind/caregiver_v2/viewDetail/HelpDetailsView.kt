/*
 * Shows a static help panel: each attach inflates the info_details_content layout into this view,
 * with no view model or binding, then reports the panel to analytics.
 */
package com.draratia.peaceofmind.caregiver_v2.viewDetail

import android.content.Context
import android.util.AttributeSet
import com.draratia.peaceofmind.caregiver_v2.R

class HelpDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDetailsView(context, attrs, defStyleAttr) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        inflate(context, R.layout.info_details_content, this)
        panelAnalyticReport("HelpDetailsView")
    }
}
