package com.example.recordevent.common.ui

/**
 * One option of a selectable list: the option, the text shown for it and whether it is selected.
 */
data class CommonOptionDatum<O>(val option: O, val string: String, var selected: Boolean = false)
