/*
 * Stores a weather event record as mutable text fields on top of RecordInfo. copy overwrites this
 * object in place from another instance, base fields first. clearUnusedFields blanks the
 * other-source remark unless the event source is 其他.
 */
package com.example.recordevent.activity

/**
 * Every field defaults to an empty string except Emergencylevel, which starts as general, so a new
 * record has a risk level before one is chosen.
 */
class WeatherInfo(
    var startTime: String = "",//开始时间
    var endTime: String = "",//结束时间
    var code: String = "",//事件编号
    var exceptioncode: String = "",//事件类型编码
    var weatherCase: String = "",//事件类型
    var weatherCasecode: String = "",//事件子类编码
    var eventTitle: String = "",//事件标题
    var roadId: String = "",//路段ID
    var roadCode: String = "",//路段编码
    var directionId: String = "",//方向
    var eventSource: String = "",//事件来源
    var otherSourceRemarks: String = "",//其他来源备注
    var eventDescribe: String = "",//事件描述
    var startPile: String = "",//开始桩号
    var endPile: String = "",//结束桩号
    var Emergencylevel: String = "general",//事件风险等级
    var startLongitude: String = "",//开始经度
    var startLatitude: String = "",//开始纬度
    var endLongitude: String = "",//结束经度
    var endLatitude: String = "",//结束纬度
    var isTunnel: String = "",//是否涉及隧道
) : RecordInfo() {

    /**
     * Writes into this instance instead of returning a new one.
     */
    fun copy(other: WeatherInfo) {
        // The inherited fields are copied first, then every field declared here.
        super.copy(other)
        startTime = other.startTime
        endTime = other.endTime
        code = other.code
        exceptioncode = other.exceptioncode
        weatherCase = other.weatherCase
        weatherCasecode = other.weatherCasecode
        eventTitle = other.eventTitle
        roadId = other.roadId
        roadCode = other.roadCode
        directionId = other.directionId
        eventSource = other.eventSource
        otherSourceRemarks = other.otherSourceRemarks
        eventDescribe = other.eventDescribe
        startPile = other.startPile
        endPile = other.endPile
        Emergencylevel = other.Emergencylevel
        startLongitude = other.startLongitude
        startLatitude = other.startLatitude
        endLongitude = other.endLongitude
        endLatitude = other.endLatitude
        isTunnel = other.isTunnel
    }

    fun clearUnusedFields() {
        // The remark is kept only when dictName is exactly 其他 and cleared for any other value.
        if (_eventSource.dictName != "其他") {
            otherSourceRemarks = ""
        }
    }
}
