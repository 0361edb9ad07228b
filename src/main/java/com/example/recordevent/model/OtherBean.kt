/*
 * Groups five text fields that all default to empty; only ADD_TIME can change after construction.
 */
package com.example.recordevent.model

data class OtherBean(
    var ADD_TIME: String = "",
    val AFFECT_LANE: String = "",
    val DETAIL_ADDRESS: String = "",
    val END_PILE_NO: String = "",
    val START_PILE_NO: String = ""
)
