/*
 * Shows the wear-status detail panel. On each attachment it inflates a data-bound layout into this
 * view and gives it the wear view model and the base lifecycle owner. It also sets up an empty
 * history list. It then reports the panel to analytics.
 */
package com.draratia.peaceofmind.caregiver_v2.viewDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.draratia.peaceofmind.caregiver_v2.R
import com.draratia.peaceofmind.caregiver_v2.adapter.HistoryRecyclerViewAdapter
import com.draratia.peaceofmind.caregiver_v2.databinding.WearDetailContentBinding
import com.draratia.peaceofmind.caregiver_v2.viewmodel.WearStatusViewModel
import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.onUiThread

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WearDetailsView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  BaseDetailsView(context, attrs, defStyleAttr),
  KoinComponent {

  /**
   * Both are lateinit and assigned only inside the onUiThread block in setViewUI, so reading them
   * before that block runs throws.
   */
  private lateinit var mAdapter: HistoryRecyclerViewAdapter
  private lateinit var mRecyclerView: RecyclerView

  private val appLogger : AppLogger by inject()
  private val wearViewModel : WearStatusViewModel by inject()

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // Passing true adds the inflated content as a child of this view.
    val binding = WearDetailContentBinding.inflate(inflater, this, true)
    setViewUI(binding.root)
    binding.viewmodel = wearViewModel
    binding.lifecycleOwner = mLifecycleOwner
    panelAnalyticReport("WearDetailsView")
  }


  private fun setViewUI(view: View) {

    onUiThread {
      mRecyclerView = view.findViewById(R.id.wear_detail_recycler_view)

      // Starts with an empty list, so the recycler shows no rows until the adapter gets data.
      mAdapter = HistoryRecyclerViewAdapter(context, listOf(), null)
      // Tells RecyclerView that adapter changes do not alter its own size, so it can skip resizing
      // itself.
      mRecyclerView.setHasFixedSize(true)
      mRecyclerView.layoutManager = LinearLayoutManager(context)
      mRecyclerView.setAdapter(mAdapter)
    }
  }
}
