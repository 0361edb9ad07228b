/*
 * Mutable state of a generic event built on RecordInfo, with every value a string that defaults to
 * empty. copy overwrites this instance from another one, and clearUnusedFields blanks the source
 * remark when it is unused.
 */
package com.example.recordevent.activity

class OtherInfo(
    var startTime: String = "",// 发生时间
    var endTime: String = "",// 结束时间
    var roadId: String = "",
    var eventTitle: String = "",//事件标题
    var roadCode: String = "",
    var directionId: String = "",
    var pile : String = "",
    var longitude: String = "",//经度
    var latitude: String = "",//纬度
    var eventDescribe: String = "",
    var eventSource: String = "",//事件来源
    var otherSourceRemarks: String = "",//事件来源其他备注
    var isTunnel: String = "", // 是否隧道内
) : RecordInfo() {
    /**
     * Mutates this instance, copying the parent fields first; a field added to the constructor
     * must also be copied here.
     */
    fun copy(other: OtherInfo) {
        super.copy(other) // 拷贝父类属性
        this.startTime = other.startTime
        this.endTime = other.endTime
        this.roadId = other.roadId
        this.eventTitle = other.eventTitle //事件标题
        this.roadCode = other.roadCode
        this.directionId = other.directionId
        this.pile = other.pile
        this.longitude = other.longitude
        this.latitude = other.latitude
        this.eventDescribe = other.eventDescribe
        this.eventSource = other.eventSource
        this.otherSourceRemarks = other.otherSourceRemarks // 事件来源其他备注
       this.isTunnel = other.isTunnel

    }

    fun clearUnusedFields() {
        // 如果不是“其他”来源，清空 otherSourceRemarks
        if (this._eventSource.dictName != "其他") {
            // The remark is kept only when _eventSource.dictName equals "其他"; the eventSource
            // string is not checked.
            otherSourceRemarks = ""
        }

    }




}
