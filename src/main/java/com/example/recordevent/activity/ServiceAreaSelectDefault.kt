package com.example.recordevent.activity

// An empty option list is replaced by a single "无" placeholder entry
object ServiceAreaSelectDefault : (List<ServiceAreaEntity>) -> List<ServiceAreaEntity> by go@{
    /**
     * Keeps the option list non-empty, so a picker always has one row to show.
     */
    if (it.isEmpty()) return@go listOf(ServiceAreaEntity(serviceName = "无"))
    return@go it
}
