/*
 * Hands out the layout's current rv, read again on every invoke rather than captured once.
 */
package com.example.recordevent.activity

import androidx.recyclerview.widget.RecyclerView
import com.example.recordevent.ui.CustomSelectLayout

internal class WhetherInTunnelRecyclerProvider(private val layout: CustomSelectLayout) : () -> RecyclerView by layout::rv
