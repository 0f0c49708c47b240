/*
 * Base adapter that requires subclasses to implement view holder creation and item count.
 */
package com.draratia.peaceofmind.caregiver_v2.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter<T: RecyclerView.ViewHolder>: RecyclerView.Adapter<T>() {

    abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T
    abstract override fun getItemCount(): Int

}
