/*
 * Hands out the recycler view held by the given select layout, reading the layout's rv on every
 * call rather than keeping its own copy.
 */
package com.example.recordevent.activity

import androidx.recyclerview.widget.RecyclerView

import com.example.recordevent.ui.CustomSelectLayout

class RecordBaseDirectionSelectRv(private val layout: CustomSelectLayout) :
    () -> RecyclerView {
    override fun invoke(): RecyclerView = layout.rv
}
