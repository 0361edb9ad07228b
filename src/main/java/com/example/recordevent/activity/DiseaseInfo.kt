/*
 * Holds one mutable disease record built on RecordInfo. Constructor arguments seed the var
 * properties, copy overwrites all of them in place from another record, and clearUnusedFields
 * blanks fields that do not apply. The clearing step reads the inherited _eventSource and this
 * record's eventType, so both must be set before it is called.
 */
package com.example.recordevent.activity

/**
 * 病害信息数据模型
 * 用于存储和管理病害的详细信息
 */
class DiseaseInfo(
    startTime: String = "",
    endTime: String = "",
    roadId: String = "",
    eventType: String = "",
    equipmentExplain: String = "",
    roadCode: String = "",
    directionId: String = "",
    pile: String = "",
    longitude: String = "",
    latitude: String = "",
    problemDescribe: String = "",
    eventSource: String = "",
    otherSourceRemarks: String = "",
    isTunnel: String = ""
) : RecordInfo() {

    /**
     * Each var starts from the same-named constructor parameter, so it can still be edited later
     * or replaced by copy.
     */
    var startTime: String = startTime                     // 发生(开始)时间
    var endTime: String = endTime                         // 结束时间
    var roadId: String = roadId                           // 路线ID
    var eventType: String = eventType                     // 病害类型
    var equipmentExplain: String = equipmentExplain       // 病害类备注
    var roadCode: String = roadCode                       // 路编
    var directionId: String = directionId                 // 线位（方向）ID
    var pile: String = pile                               // 桩号
    var longitude: String = longitude                     // 经度
    var latitude: String = latitude                       // 纬度
    var problemDescribe: String = problemDescribe         // 问题描述
    var eventSource: String = eventSource                 // 事件来源
    var otherSourceRemarks: String = otherSourceRemarks   // 其他来源备注
    var isTunnel: String = isTunnel                       // 是否隧道

    /**
     * 复制方法
     */
    fun copy(other: DiseaseInfo) {
        // super.copy handles the inherited part first. The receiver is changed in place, and no
        // new object is returned.
        super.copy(other)
        startTime = other.startTime
        endTime = other.endTime
        roadId = other.roadId
        eventType = other.eventType
        equipmentExplain = other.equipmentExplain
        roadCode = other.roadCode
        directionId = other.directionId
        pile = other.pile
        longitude = other.longitude
        latitude = other.latitude
        problemDescribe = other.problemDescribe
        eventSource = other.eventSource
        otherSourceRemarks = other.otherSourceRemarks
        isTunnel = other.isTunnel
    }

    /**
     * 清除与当前来源无关的字段
     * 来源判断使用 RecordInfo 中的 _eventSource
     */
    fun clearUnusedFields() {
        // 清除其他来源备注（如果来源不是"其他"）
        if (_eventSource.dictName != "其他") {
            // The check reads _eventSource.dictName, not this class's eventSource string. A
            // dictName of "其他" keeps the remarks, and any other name, including an empty one,
            // clears them.
            otherSourceRemarks = ""
        }
        // 如果病害类型不是 25406，清除病害类备注
        if (eventType != "25406") {
            // The match is on the exact string: eventType "25406" keeps the remark, while "" or
            // any other code empties it.
            equipmentExplain = ""
        }
    }
}
