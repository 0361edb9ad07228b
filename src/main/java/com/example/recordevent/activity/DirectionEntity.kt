package com.example.recordevent.activity

// 方向实体类
data class DirectionEntity(
    val updown: String = "",
    val direction: String = ""
)
