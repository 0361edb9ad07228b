/*
 * Models one accident event record as mutable string fields, all defaulting to empty, on top of
 * RecordInfo. copy makes this record mirror another, base fields first. clearUnusedFields blanks
 * values that do not fit the selected event source and place category, using the _eventSource and
 * _place selections.
 */
package com.example.recordevent.activity

/**
 * 事故事件信息记录项
 */
class AccidentInfo(
    var eventStyle: String = "",
    var startDate: String = "",
    var rescueId: String = "",
    var eventSourceCode: String = "",
    var otherSourceRemarks: String = "",
    var locationMode: String = "",
    var expresswayId: String = "",
    var stationId: String = "",
    var stationPlace: String = "",
    var serviceId: String = "",
    var servicePlace: String = "",
    var overpassId: String = "",
    var inRoadId: String = "",
    var inDirCode: String = "",
    var outRoadId: String = "",
    var outDirCode: String = "",
    var startPileNo: String = "",
    var eventDescrible: String = "",
    var occupyRoadlane: String = "",
    var direction: String = "",
    var updown: String = "",
    var isTunnel: String = "",
    var overpassRampId: String = "",
    var posLongitude: String = "",
    var posLatitude: String = ""
) : RecordInfo() {
    /**
     * Calls super.copy first, then reads each of the 25 own properties from other, which is left
     * unchanged.
     */
    fun copy(other : AccidentInfo) {
        super.copy(other)
        eventStyle = other.eventStyle
        startDate = other.startDate
        rescueId = other.rescueId
        eventSourceCode = other.eventSourceCode
        otherSourceRemarks = other.otherSourceRemarks
        locationMode = other.locationMode
        expresswayId = other.expresswayId
        stationId = other.stationId
        stationPlace = other.stationPlace
        serviceId = other.serviceId
        servicePlace = other.servicePlace
        overpassId = other.overpassId
        inRoadId = other.inRoadId
        inDirCode = other.inDirCode
        outRoadId = other.outRoadId
        outDirCode = other.outDirCode
        startPileNo = other.startPileNo
        eventDescrible = other.eventDescrible
        occupyRoadlane = other.occupyRoadlane
        direction = other.direction
        updown = other.updown
        isTunnel = other.isTunnel
        overpassRampId = other.overpassRampId
        posLongitude = other.posLongitude
        posLatitude = other.posLatitude
    }

    /**
     * Fields such as eventStyle, startDate, isTunnel and the coordinates are never cleared. A
     * place dictId matching no branch leaves every place field as it is. Running it twice gives
     * the same result.
     */
    fun clearUnusedFields() {
        // 跟事件来源相关
        if (_eventSource.dictName != "其他") {
            // Remarks are kept only when the source dictName equals 其他 exactly.
            otherSourceRemarks = ""
        }

        // 跟发生地点相关
        when (_place.dictId) {
            "26301" -> {  // 高速公路上
                // On the expressway, expresswayId, startPileNo, occupyRoadlane, direction and
                // updown are kept. Station, service area and interchange fields are cleared.
                stationId = ""
                serviceId = ""
                stationPlace = ""
                servicePlace = ""
                overpassId = ""
                inRoadId = ""
                inDirCode = ""
                outRoadId = ""
                outDirCode = ""
                overpassRampId = ""
            }
            "26302" -> {  // 收费站
                // At a toll station, stationId, stationPlace, expresswayId, direction and updown
                // are kept. Lane and pile values are cleared.
                serviceId = ""
                servicePlace = ""
                overpassId = ""
                inRoadId = ""
                inDirCode = ""
                outRoadId = ""
                outDirCode = ""
                occupyRoadlane = ""
                startPileNo = ""
                overpassRampId = ""
            }
            "26303" -> {  // 互通立交
                // This is the only branch that clears expresswayId. The interchange, ramp and
                // in/out road and direction fields are kept.
                stationId = ""
                stationPlace = ""
                serviceId = ""
                servicePlace = ""
                occupyRoadlane = ""
                direction = ""
                updown = ""
                startPileNo = ""
                expresswayId = ""
            }
            "26304" -> {  // 服务区
                // Mirrors the toll station branch: service fields are kept and station fields are
                // cleared.
                stationId = ""
                stationPlace = ""
                overpassId = ""
                inRoadId = ""
                inDirCode = ""
                outRoadId = ""
                outDirCode = ""
                occupyRoadlane = ""
                startPileNo = ""
                overpassRampId = ""
            }
        }
    }
}
