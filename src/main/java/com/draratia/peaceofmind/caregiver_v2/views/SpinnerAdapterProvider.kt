/*
 * Builds a new, empty string adapter with the platform's simple list item row layout on each
 * invocation.
 */
package com.draratia.peaceofmind.caregiver_v2.views

import android.content.Context
import android.widget.ArrayAdapter

private class SpinnerAdapterProvider(private val context: Context) : () -> ArrayAdapter<String> {
    override operator fun invoke(): ArrayAdapter<String> {
        return ArrayAdapter(context, android.R.layout.simple_list_item_1)
    }
}
