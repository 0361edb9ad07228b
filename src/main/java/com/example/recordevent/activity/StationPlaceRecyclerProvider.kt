/*
 * Supplies the layout's rv, read again on each call, so a replaced rv is picked up.
 */
package com.example.recordevent.activity

import androidx.recyclerview.widget.RecyclerView
import com.example.recordevent.ui.CustomSelectLayout

internal class StationPlaceRecyclerProvider(private val layout: CustomSelectLayout) : () -> RecyclerView by layout::rv
