package com.example.recordevent.activity

// An empty option list is replaced by a single "无" placeholder entry
object StationSelectDefault : (List<StationEntity>) -> List<StationEntity> by go@{
    /**
     * An empty station list becomes one "无" row, so the picker is never empty.
     */
    if (it.isEmpty()) return@go listOf(StationEntity(fullName = "无"))
    return@go it
}
