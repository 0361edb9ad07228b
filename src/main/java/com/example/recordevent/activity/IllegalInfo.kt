/*
 * Holds one mutable violation record built on RecordInfo, with the same shape as the disease model
 * but different field names. Values come in through the constructor and can be replaced wholesale
 * by copy. clearUnusedFields then drops the source remark and the title when they do not match the
 * current source or type. That step depends on the inherited _eventSource and on eventType already
 * being set.
 */
package com.example.recordevent.activity

/**
 * 违章信息数据模型
 * 用于存储和管理违章的详细信息
 */
class IllegalInfo(
    startTime: String = "",
    endTime: String = "",
    roadId: String = "",
    eventType: String = "",
    eventSource: String = "",
    otherSourceRemarks: String = "",
    eventTitle: String = "",
    eventDescribe: String = "",
    roadCode: String = "",
    directionId: String = "",
    posLongitude: String = "",
    posLatitude: String = "",
    startPile: String = "",
    isTunnel: String = ""
) : RecordInfo() {

    /**
     * These are var properties seeded from the constructor parameters, so they stay writable after
     * construction.
     */
    var startTime: String = startTime                     // 事件发生时间
    var endTime: String = endTime                         // 事件结束时间
    var roadId: String = roadId                           // 路线ID
    var eventType: String = eventType                     // 事件类型
    var eventSource: String = eventSource                 // 事件来源
    var otherSourceRemarks: String = otherSourceRemarks   // 其他来源备注
    var eventTitle: String = eventTitle                   // 表格类型/事件标题
    var eventDescribe: String = eventDescribe             // 事件描述
    var roadCode: String = roadCode                       // 路编
    var directionId: String = directionId                 // 线位（方向）ID
    var posLongitude: String = posLongitude               // 经度
    var posLatitude: String = posLatitude                 // 纬度
    var startPile: String = startPile                     // 路线桩号
    var isTunnel: String = isTunnel                       // 是否隧道

    /**
     * 复制方法
     */
    fun copy(other: IllegalInfo) {
        // The inherited RecordInfo state is delegated to super.copy, and then each of the fourteen
        // subclass fields is assigned from other.
        super.copy(other)
        startTime = other.startTime
        endTime = other.endTime
        roadId = other.roadId
        eventType = other.eventType
        eventSource = other.eventSource
        otherSourceRemarks = other.otherSourceRemarks
        eventTitle = other.eventTitle
        eventDescribe = other.eventDescribe
        roadCode = other.roadCode
        directionId = other.directionId
        posLongitude = other.posLongitude
        posLatitude = other.posLatitude
        startPile = other.startPile
        isTunnel = other.isTunnel
    }

    /**
     * 清除与当前来源无关的字段
     * 来源判断使用 RecordInfo 中的 _eventSource
     */
    fun clearUnusedFields() {
        // 清除其他来源备注（如果来源不是"其他"）
        if (_eventSource.dictName != "其他") {
            // Only a _eventSource.dictName of exactly "其他" keeps the remark. The separate
            // eventSource string is never consulted here, so the two can disagree.
            otherSourceRemarks = ""
        }
        // 如果违章类型不是 25504，清除表格类型
        if (eventType != "25504") {
            // eventTitle survives only when eventType equals "25504". For example, with eventType
            // "25501" the title becomes "".
            eventTitle = ""
        }
    }
}
