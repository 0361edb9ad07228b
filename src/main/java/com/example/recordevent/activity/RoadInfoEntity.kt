package com.example.recordevent.activity

/**
 * 道路信息
 */
data class RoadInfoEntity(
    val roadNameRanges: List<String> = listOf(), // 道路名称范围
    val roadId: String = "", // 路ID
    val roadCode: String = "", // 道路编码
    val roadName: String = "", // 道路名称
    val direction: List<DirectionEntity> = listOf() // 方向
)
