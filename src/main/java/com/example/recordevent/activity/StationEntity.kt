/*
 * Holds one station's id, name, stake number, text coordinates and an optional direction list.
 */
package com.example.recordevent.activity

data class StationEntity(
    val stationId: String = "",
    val fullName: String = "",
    val opmaStakeNum: String = "",
    val lat: String = "",
    val lng: String = "",
    val stationDirectionList: List<Any>? = null
)
