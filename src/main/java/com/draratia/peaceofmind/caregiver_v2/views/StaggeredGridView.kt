/*
 * Rearranges the child views declared inside this layout into two columns the first time it is
 * attached to a window. It collects the children, removes them, inflates a two-column layout into
 * itself, and then re-adds them by index.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.draratia.peaceofmind.caregiver_v2.databinding.ViewStaggeredGridBinding
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG

class StaggeredGridView : LinearLayout {

    private lateinit var binding: ViewStaggeredGridBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Once the binding exists, the children are the inflated columns, so a later re-attach
        // must not split them again.
        if (::binding.isInitialized) return
        Log.i(LOG_TAG, "StaggeredView with number of children: $childCount")
        // Children are split alternately between the two columns of the inflated layout
        val views: List<View> = this.children.toList()
        // With five children, indices 0, 2 and 4 go to the first column and 1 and 3 go to the
        // second.
        val evenViews: List<View> = views.filterIndexed { index, _ ->
            index % 2 == 0
        }
        val oddViews: List<View> = views.filterIndexed { index, _ ->
            index % 2 != 0
        }
        // A view with a parent cannot be added elsewhere, so the children must be detached before
        // they move into the columns.
        removeAllViews()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ViewStaggeredGridBinding.inflate(inflater, this, true)
        evenViews.forEach {
            binding.firstColumn.addView(it)
        }
        oddViews.forEach {
            binding.secondColumn.addView(it)
        }
    }
}
