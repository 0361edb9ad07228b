/*
 * Holds one interchange's id, name, string coordinates and its list of ramps.
 */
package com.example.recordevent.activity

data class IntersectionEntity (
    val interchange_id: String = "",//立交id
    val interchange_name: String = "",//立交名称
    val lat: String = "",//纬度
    val lng: String = "",//经度
    val ramps: List<RampDetailEntity> = emptyList(),//匝道列表
)
