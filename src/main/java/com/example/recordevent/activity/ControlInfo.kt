/*
 * Holds the form data for a traffic-control event record on top of RecordInfo, keeping
 * dictionary-backed values alongside their codes and display names. copy pulls every field from
 * another instance after the base copy. clearUnusedFields blanks fields that the chosen source,
 * classification, control type, subcategory, action and facility make irrelevant. It reads the
 * display names (controlTypeName, subcategoryName, actionName, controlFacilitiesName), so these
 * must be filled before it runs.
 */
package com.example.recordevent.activity

class ControlInfo(
    var eventSource: String="", // 事件来源：取DICT
    var otherSourceRemarks: String="", // 其他来源备注
    var controlFacilities: String="", // 管控设施：取DICT
    @Transient
    var controlFacilitiesName: String="", // 管控设施：取DICT
    @Transient
    var controlFacilitiesCode: String="", // 管控设施-code

    var controlType: String="", // 管控类型：取DICT
    @Transient
    var controlTypeCode: String="", // 管控类型-code
    @Transient
    var controlTypeName: String="", // 管控类型-name

    var subcategory: String="", // 管控子类：取DICT
    @Transient
    var subcategoryName: String="", // 管控子类：取DICT
    var classificationReason: String="", // 分类原因（取DICT）
    var measures: String="", // 应对措施级别（取DICT）

    var actionType: String="", // 措施类型（取DICT）
    var actionCode: String="", // 措施类型（取DICT-code）
    @Transient
    var actionName: String="", // 措施类型（取DICT-name）

    var reasonType: String="", // 原因类型，仅特定分类原因时使用
    var remake: String="", // 描述文本
    var eventStartTime: String="", // 事件开始时间，格式：“yyyy-MM-dd HH:mm:ss”
    var eventEstimateTime: String="", // 预计恢复时间，格式：“yyyy-MM-dd HH:mm:ss”
    var isTunnel: String = "", // 是否隧道

    var overpassRampId: String = "", // 上（下）高速ID，多个间用“;”分隔

    var roadId: String? = "", // 道路ID
    var roadCode: String? = "", // 道路编号：取外部数据
    var directionId: String? = "", // 方向ID

    var startPile: String? = "", // 起点桩号
    var endPile: String? = "", // 终点桩号

    var startLongitude: String? = "", // 起点经度
    var endLongitude: String? = "", // 终点经度
    var startLatitude: String? = "", // 起点纬度
    var endLatitude: String? = "", // 终点纬度

    var mergeDirectionId: String? = "", // 并道方向ID
    var isMainRoadClose: String? = "", // 主线是否关闭
    var limitType: String? = "", // 封站管控类型(限行、分流)
    var carList: MutableList<String>? = mutableListOf(), // 车型列表，用传参：车型;车型…，页面展示：多个车型间用“,”分隔
    var speed: String? = "", //限速
    var stationDoorway: String? = "", // 收费站出入口
    var stationIdList: List<String>? = emptyList(), // 信息提供：跨高速（联网）收费站id，多个间用“;”分隔，没有则传null

    var overpassId: String? = "", // 信息提供：跨高速立交id
    var overpassRamp: List<String>? = emptyList(), // 立交匝道方向：上匝道、下匝道
    var overpassRampIds: List<String>? = emptyList(), // 立交匝道id
    var serviceAreaId: String? = "", // 信息提供：服务区id
    var serviceAreaDoorway: String? = "", // 服务区出入口
    var limitline: String? = "", //车道列表，用传参：车道编号;车道编号…，页面展示：多个车道间用“;”分隔
) : RecordInfo() {

    // Calls super.copy first so base-record fields come over, then assigns each field; the list
    // fields (carList, stationIdList, overpassRamp, overpassRampIds) are assigned by reference, so
    // afterwards both objects share the same list instances.
    fun copy(other: ControlInfo) {
        super.copy(other)
        this.eventSource = other.eventSource
        this.otherSourceRemarks = other.otherSourceRemarks
        this.controlFacilities = other.controlFacilities
        this.controlFacilitiesName = other.controlFacilitiesName
        this.controlFacilitiesCode = other.controlFacilitiesCode

        this.controlType = other.controlType
        this.controlTypeCode = other.controlTypeCode
        this.controlTypeName = other.controlTypeName

        this.subcategory = other.subcategory
        this.subcategoryName = other.subcategoryName
        this.classificationReason = other.classificationReason
        this.measures = other.measures

        this.actionType = other.actionType
        this.actionCode = other.actionCode
        this.actionName = other.actionName

        this.reasonType = other.reasonType
        this.remake = other.remake
        this.eventStartTime = other.eventStartTime
        this.eventEstimateTime = other.eventEstimateTime
        this.isTunnel = other.isTunnel

        this.overpassRampId = other.overpassRampId

        this.roadId = other.roadId
        this.roadCode = other.roadCode
        this.directionId = other.directionId
        this.startPile = other.startPile
        this.endPile = other.endPile
        this.startLongitude = other.startLongitude
        this.endLongitude = other.endLongitude
        this.startLatitude = other.startLatitude
        this.endLatitude = other.endLatitude

        this.mergeDirectionId = other.mergeDirectionId
        this.isMainRoadClose = other.isMainRoadClose
        this.limitType = other.limitType
        this.carList = other.carList
        this.limitline = other.limitline
        this.speed = other.speed
        this.stationDoorway = other.stationDoorway
        this.stationIdList = other.stationIdList
        this.overpassId = other.overpassId
        this.overpassRamp = other.overpassRamp
        this.overpassRampIds = other.overpassRampIds
        this.serviceAreaId = other.serviceAreaId
        this.serviceAreaDoorway = other.serviceAreaDoorway
    }

    // Steps run top to bottom and later ones overwrite earlier ones: the facility blocks at the
    // end set many fields to null even where an earlier step kept a value or set "", so the last
    // matching rule decides a field's final state.
    fun clearUnusedFields() {
        // 1️⃣ 事件来源
        if (_eventSource.dictName != "其他") {
            // Remarks survive only when the source's dictionary name is exactly "其他".
            otherSourceRemarks = ""
        }

        // 3️⃣ 分类原因
        if (classificationReason != "26503" && classificationReason != "26504") {
            // reasonType is kept only for classificationReason "26503" or "26504"; any other
            // value, including "", clears it.
            reasonType = ""
        }

        // 4️⃣ 限行类型
        if (controlTypeName != "限行" ||
            (!subcategoryName.contains("限行") && !subcategoryName.contains("限速")&& !subcategoryName.contains("间隔放行"))) {
            // limitType survives only when controlTypeName is exactly "限行" and subcategoryName
            // contains 限行, 限速 or 间隔放行; e.g. type 限行 with subcategory 分流 clears it, although the
            // carList rule below accepts 分流.
            limitType = ""
        }


        // 5️⃣ 车型列表、车道列表清空
        if (controlTypeName != "限行" ||
            (!subcategoryName.contains("限行") && !subcategoryName.contains("限速") && !subcategoryName.contains("分流") && !subcategoryName.contains("间隔放行")) ||
            (!actionName.contains("车辆") && !actionName.contains("限速") && !actionName.contains("分流"))) {
            // carList survives only when all three hold: type 限行, subcategory containing
            // 限行/限速/分流/间隔放行, and actionName containing 车辆, 限速 or 分流; e.g. type 限行, subcategory 限速,
            // action containing only 车道 empties carList but keeps limitline. A new list is
            // assigned, so a list shared through copy is left untouched.
            carList = mutableListOf()
        }
        if (controlTypeName != "限行" ||
            (!subcategoryName.contains("限行") && !subcategoryName.contains("限速") && !subcategoryName.contains("分流") && !subcategoryName.contains("间隔放行")) ||
            !actionName.contains("车道")) {
            // Same type and subcategory test as carList, but here the action name must contain 车道.
            limitline = ""
        }
        // 6️⃣ 限速
        if (!subcategoryName.contains("限速")) {
            // Unlike the rules above, speed depends only on the subcategory, not on the control
            // type.
            speed = ""
        }




        // 7️⃣ 并道（主线）
        if (!subcategoryName.contains("并道")) {
            // Both merge fields are kept only for subcategories containing 并道.
            isMainRoadClose = ""
            mergeDirectionId = ""
        }

        // 设施信息：主线、收费站、立交、服务区
        // 主线：收费站、立交、服务区
        if (controlFacilitiesName == "主线") {
            // Facility names are compared exactly, so at most one of the four blocks runs and any
            // other name leaves these fields alone; on the main line endPile is kept only for 并道
            // or 限速 subcategories.
            if (!subcategoryName.contains("并道")&&!subcategoryName.contains("限速")) endPile = ""

            // The main line drops toll, interchange and service-area fields but keeps road, pile
            // and coordinate fields.
            stationDoorway = null
            stationIdList = null

            overpassId = null
            overpassRamp = null
            overpassRampIds = null

            serviceAreaId = null
            serviceAreaDoorway = null

            overpassRampId = ""
        }

        // 收费站：主线、立交、服务区
        if (controlFacilitiesName == "收费站") {
            // A toll station keeps road and station fields; isMainRoadClose and mergeDirectionId
            // become null here even if the merge step already set "".
            startPile = null
            endPile = null

            startLongitude = null
            endLongitude = null
            startLatitude = null
            endLatitude = null

            isMainRoadClose = null
            mergeDirectionId = null

            overpassId = null
            overpassRamp = null
            overpassRampIds = null

            serviceAreaId = null
            serviceAreaDoorway = null
            speed=null
            overpassRampId = ""
        }

        // 立交：主线、收费站、服务区
        if (controlFacilitiesName == "立交") {
            // The interchange block also nulls road and direction, keeps the overpass fields,
            // limitType and carList, and is the only facility block that leaves overpassRampId
            // unchanged.
            startPile = null
            endPile = null

            startLongitude = null
            endLongitude = null
            startLatitude = null
            endLatitude = null

            isMainRoadClose = null
            mergeDirectionId = null

            roadId= null
            roadCode= null
            directionId= null

            stationDoorway = null
            stationIdList = null

            serviceAreaId = null
            serviceAreaDoorway = null

            // Null here replaces the "" that the lane and speed steps may have set.
            limitline = null
            speed=null
        }

        // 服务区：主线、收费站、立交
        if (controlFacilitiesName == "服务区") {
            startPile = null
            endPile = null

            startLongitude = null
            endLongitude = null
            startLatitude = null
            endLatitude = null

            isMainRoadClose = null
            mergeDirectionId = null

            stationDoorway = null
            stationIdList = null

            overpassId = null
            overpassRamp = null
            overpassRampIds = null

            // The service area drops the restriction fields too; carList becomes null rather than
            // empty, so after this method carList may be null, empty or filled.
            limitType = null
            carList = null
            limitline = null
            speed=null
            overpassRampId = ""
        }
    }
}
