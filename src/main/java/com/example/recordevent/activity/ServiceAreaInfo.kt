/*
 * Holds mutable fields for a service-area (toll station) event record, extending RecordInfo. copy
 * overwrites every field from another instance. clearUnusedFields blanks the fields that do not
 * apply to the chosen event source or type.
 */
package com.example.recordevent.activity

/**
 * 服务区（收费站）信息
 */
class ServiceAreaInfo(
        var roadId: String = "", var eventType: String = "",
        var roadCode: String = "", // 高速编号
        var directionId: String = "", // 行驶方向
        var serviceAreaIdList: List<String> = arrayListOf(), // 服务区（收费站）
        var serviceAreaDoorway:String = "",//服务区门口
        var eventStartTime: String = "", // 事件开始时间
        var eventEstimateTime: String = "", // 事件预计时间
        var remake: String = "", // 备注
        var eventSource: String = "", // 事件来源
        var otherSourceRemarks: String = "", // 其他事件来源备注
        var stopFacilities: MutableList<String> = arrayListOf() // 停车设施
) : RecordInfo() {

    fun copy(other: ServiceAreaInfo) {
        // The base class copies its own part before the fields declared here are assigned.
        super.copy(other)
        roadId = other.roadId
        eventType = other.eventType
        roadCode = other.roadCode
        directionId = other.directionId
        serviceAreaIdList = other.serviceAreaIdList
        serviceAreaDoorway = other.serviceAreaDoorway
        eventStartTime = other.eventStartTime
        eventEstimateTime = other.eventEstimateTime
        remake = other.remake
        eventSource = other.eventSource
        otherSourceRemarks = other.otherSourceRemarks
        // The list is assigned by reference, so changing its contents through either object shows
        // in both.
        stopFacilities = other.stopFacilities
    }

    /**
     * 事件来源不是“其他”时清空其他来源备注；事件类型不是 10002 时清空停车设施
     */
    fun clearUnusedFields() {
        // Any source whose dictName is not exactly "其他" loses its free-text source remark.
        if (_eventSource.dictName != "其他") otherSourceRemarks = ""
        // A new empty list replaces the old one, so a list shared through copy is not emptied for
        // the other object.
        if (eventType != "10002") stopFacilities = arrayListOf()
    }
}
