package com.example.recordevent.activity

/**
 * 匝道实体
 * @property interchange_id 所属立交ID
 *
 */
data class RampEntity (
    val interchange_id: String = "",
    val interchange_name : String = "",
    val lat : String = "",
    val lng : String = "",
    val ramps : List<RampDetailEntity> = listOf()
)
