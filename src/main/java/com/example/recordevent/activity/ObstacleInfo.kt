/*
 * Mutable state of an obstacle event built on RecordInfo, with every value a string that defaults
 * to empty. copy overwrites this instance from another one, and clearUnusedFields blanks the
 * fields that the chosen source or barrier type leaves unused.
 */
package com.example.recordevent.activity

class ObstacleInfo(
    var startTime: String = "",// 发生时间
    var endTime: String = "",// 结束时间
    var roadId: String = "",
    var barrierType: String = "",//障碍物类型
    var eventSource: String = "",//事件来源
    var otherSourceRemarks: String = "",//事件来源其他备注
    var eventTitle: String = "",//事件标题
    var eventDescribe: String = "",//事件描述
    var roadCode: String = "",//路段编码
    var directionId: String = "",//方向编码
    var posLongitude: String = "",//经度
    var posLatitude: String = "",//纬度
    var startPile: String = "", // 桩号
    var isTunnel: String = "", // 是否隧道内
) : RecordInfo() {

    /**
     * Mutates this instance in place, copying the parent fields first; a field added to the
     * constructor must be added here too or it won't be copied.
     */
    fun copy(other: ObstacleInfo) {
        super.copy(other) // 拷贝父类属性
        this.startTime = other.startTime
        this.endTime = other.endTime
        this.roadId = other.roadId
        this.barrierType = other.barrierType
        this.eventSource = other.eventSource
        this.otherSourceRemarks = other.otherSourceRemarks // 事件来源其他备注
        this.eventTitle = other.eventTitle // 事件标题
        this.eventDescribe = other.eventDescribe
        this.roadCode = other.roadCode
        this.directionId = other.directionId
        this.posLongitude = other.posLongitude
        this.posLatitude = other.posLatitude
        this.startPile = other.startPile
        this.isTunnel = other.isTunnel

    }



    /**
     * The source test reads _eventSource.dictName, not the eventSource string.
     */
    fun clearUnusedFields() {
        // 如果不是“其他”来源，清空 otherSourceRemarks
        if (this._eventSource.dictName != "其他") {
            otherSourceRemarks = ""
        }

        // 如果障碍物类型不是 25705，清空 eventTitle
        if (this.barrierType != "25705") {
            // Any other barrierType, even an empty one, drops the title.
            eventTitle = ""
        }


    }




}
