/*
 * Describes a stretch of road by start and end values plus a laneCount, with every field
 * defaulting to empty or zero.
 */
package com.example.recordevent.activity

data class ResponseLaneCountEntity(
    val startLat: String = "",
    val endLat: String = "",
    val startStakeNum: String = "",
    val endStakeNum: String = "",
    val startStake: Double = 0.0,
    val endStake: Double = 0.0,
    val roadId: String = "",
    val roadName: String = "",
    val laneCount: Int = 0
)
