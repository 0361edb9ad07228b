/*
 * Holds input coordinates together with the returned coordinates, road name, stake values and
 * direction.
 */
package com.example.recordevent.activity

/**
 * Every field has a default, so it can be built without arguments.
 */
data class ResponsePileFromLatLonEntity(
    val lon: String = "", // 入参经度
    val lat: String = "", // 入参纬度
    val lng: String? = "", // 返回结果经度
    val latWgs: String? = "",
    val lngWgs: String? = "",
    val roadName: String = "", // 道路名称
    val stakeNum: String? = "", // 桩号
    val stakeNo: Double? = 0.0, // 桩号
    val pileNumber: Double = 0.0,
    val direction: Int = 0,
)
