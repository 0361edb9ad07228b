/*
 * Holds one construction or maintenance record as flat string fields, grouped by where the work
 * sits: a road section, a toll station, a service area, an interchange or ramp, or another road.
 * Callers fill the fields, can overwrite a whole record in place from another one with copy, and
 * call clearUnusedFields to prune it. ConstructionClass is the switch: each pair of class codes
 * picks one group to keep, and the fields of the other groups are reset to the empty default. A
 * few fields, such as ways, are read with a different meaning depending on which class is chosen.
 */
package com.example.recordevent.activity

/**
 * Every field defaults to the empty string, so a freshly built record matches no class branch in
 * clearUnusedFields and nothing beyond sourcecont is touched there. ConstructionTypeCode is marked
 * transient, so serializers that honour the JVM transient flag skip it, and copy does not carry it
 * over.
 */
class ConstructionInfo(
    @Transient  var ConstructionTypeCode: String  = "",// 施工类型编码 保存临时值时需要

    // 施工
    var isTunnel: String  = "",  // 是否位于隧道 0 否  1是
    var overpassRampId: String  = "",// 立交匝道编号
    var ConstructionType: String  = "",// 施工类型编码
    var ConstructionClass: String  = "",// 施工类型编码
    var startTime: String  = "",// 开始时间
    var endTime: String  = "",// 结束时间
    var eventRemark: String  = "",// 备注
    var source: String  = "", // 事件来源
    var sourcecont: String  = "", // 事件来源内容
    var startPile: String  = "",// 开始桩号
    var RegulatoryMethods: String  = "",//施工管制方式
    var ways: String  = "",// 具体方式
    var roadCode: String  = "",  // 行驶方向
    var roadId: String  = "",// 路线编号
    var directionId: String  = "",// 方向ID
    var SpecialConstruction: String  = "",// 施工养护名称
    var otherConstructionNameRoad: String  = "",//其他施工养护内容名称
    var constructionMeasureRoad: String  = "",//施工养护内容措施
    var posLongitude: String  = "",// 位置经度
    var posLatitude: String  = "",// 位置纬度
    var endPile: String  = "",// 结束桩号
    var startLongitude: String  = "",// 开始桩号开始经度
    var startLatitude: String  = "",// 开始桩号开始纬度
    var endLongitude: String  = "",// 结束桩号结束经度
    var endLatitude: String  = "",// 结束桩号结束纬度

    // 绕行收费站
    var stationNameStationId: String  = "",//收费站编号
    var stationNameStationNaem: String  = "",//收费站名称
    var rimStation: String  = "",//收费站周边
    var areaStationDescription: String  = "",//事件位置描述
    var specialConstructionStation: String  = "",//施工养护名称
    var otherConstructionNameStation: String  = "",//其他施工养护内容名称
    var TrafficConditions: String  = "",//具体通行情况

    // 绕行服务区 隧道里是隧道名称  隧道口是隧道口名称
    var serviceAreaId: String  = "",//服务区编号
    var areaServiceName: String  = "",//服务区名称
    var occupyRoadlane: String  = "",//占用车道
    var areaServiceDescription: String  = "",//事件位置描述

    // 绕行立交桥
    var overpassId: String  = "",//立交桥/QK编号
    var ramp: String  = "",//是否为匝道口
    var inDirCode: String  = "",//入口方向编码
    var inRoadId: String  = "",//入口路线编号
    var outDirCode: String  = "",//出口方向编码
    var outRoadId: String  = "",//出口路线编号
    var areaOverPassDescription: String  = "",//事件位置描述
    var specialConstructionOverPass: String  = "",//施工养护名称
    var otherConstructionNameOverPass: String  = "",//其他施工养护内容名称
    var passSituation: String  = "",// 通行情况

    // 绕行其他路
    var areaRoadName: String  = "",//其他路段名称
    var areaRoadDescription: String  = "",//事件位置描述
    var stationNameAreaRoadId: String  = "",//收费站编号
    var stationNameAreaRoadName: String  = "",//收费站名称
    var rimAreaRoad: String  = ""//收费站周边

) : RecordInfo() {

    // Overwrites this record in place from other, field by field, after RecordInfo copies its own
    // part first; it returns nothing and builds no new object. Every constructor field except
    // ConstructionTypeCode is assigned, so a temporary type code already on this record survives
    // the copy. A field added to the constructor must also be added here, or it will keep its old
    // value after a copy.
    fun copy(other : ConstructionInfo) {
        super.copy(other)
        this.ConstructionType = other.ConstructionType
        this.ConstructionClass = other.ConstructionClass
        this.startTime = other.startTime
        this.endTime = other.endTime
        this.eventRemark = other.eventRemark
        this.source = other.source
        this.sourcecont = other.sourcecont
        this.startPile  = other.startPile
        this.RegulatoryMethods = other.RegulatoryMethods
        this.ways  = other.ways
        this.roadCode  = other.roadCode
        this.roadId  = other.roadId
        this.directionId  = other.directionId
        this.SpecialConstruction  = other.SpecialConstruction
        this.otherConstructionNameRoad  = other.otherConstructionNameRoad
        this.constructionMeasureRoad  = other.constructionMeasureRoad
        this.posLongitude  = other.posLongitude
        this.posLatitude  = other.posLatitude
        this.isTunnel  = other.isTunnel
        this.overpassRampId  = other.overpassRampId
        this.endPile  = other.endPile
        this.startLongitude  = other.startLongitude
        this.endLongitude  = other.endLongitude
        this.startLatitude  = other.startLatitude
        this.endLatitude  = other.endLatitude
        this.stationNameStationId  = other.stationNameStationId
        this.stationNameStationNaem  = other.stationNameStationNaem
        this.rimStation  = other.rimStation
        this.areaStationDescription  = other.areaStationDescription
        this.specialConstructionStation  = other.specialConstructionStation
        this.otherConstructionNameStation  = other.otherConstructionNameStation
        this.TrafficConditions  = other.TrafficConditions
        this.serviceAreaId  = other.serviceAreaId
        this.areaServiceName  = other.areaServiceName
        this.occupyRoadlane  = other.occupyRoadlane
        this.areaServiceDescription  = other.areaServiceDescription
        this.overpassId  = other.overpassId
        this.ramp  = other.ramp
        this.inDirCode  = other.inDirCode
        this.inRoadId  = other.inRoadId
        this.outDirCode  = other.outDirCode
        this.outRoadId  = other.outRoadId
        this.areaOverPassDescription  = other.areaOverPassDescription
        this.specialConstructionOverPass  = other.specialConstructionOverPass
        this.otherConstructionNameOverPass  = other.otherConstructionNameOverPass
        this.passSituation  = other.passSituation
        this.areaRoadName  = other.areaRoadName
        this.areaRoadDescription  = other.areaRoadDescription
        this.stationNameAreaRoadId  = other.stationNameAreaRoadId
        this.stationNameAreaRoadName  = other.stationNameAreaRoadName
        this.rimAreaRoad  = other.rimAreaRoad
    }

    // 根据事件类型清除大量非当前事件类型的字段使用
    fun clearUnusedFields(){

        // 事件来源
        if(_eventSource.dictName != "其他"){
            // sourcecont is kept only when the event source's dictName equals "其他" exactly; any
            // other source wipes it, whatever the construction class.
            sourcecont = ""
        }

        // 路段施工的事件
        if(this.ConstructionClass == "11001" || this.ConstructionClass == "11101"){
            // Road-section classes 11001 and 11101: ways picks point or segment geometry. For
            // "point" the end pile and both endpoint coordinate pairs are dropped; for "segment"
            // the single position pair is dropped; any other ways value keeps both sets. The class
            // branches test distinct codes, so at most one of them runs per call.
            if(this.ways=="point"){
                this.endPile = ""
                this.startLongitude = ""
                this.startLatitude = ""
                this.endLongitude = ""
                this.endLatitude = ""
            }
            if(this.ways=="segment"){
                this.posLongitude = ""
                this.posLatitude = ""
            }
            // otherConstructionNameRoad survives only when SpecialConstruction is exactly "18004";
            // any other code, including none, clears it.
            if(this.SpecialConstruction != "18004"){
                this.otherConstructionNameRoad= ""
            }

            // 收费站
            this.stationNameStationId = ""
            // Together with stationNameStationId above, every toll-station field is reset; the
            // service area, interchange, other-road and ramp fields below follow the same pattern,
            // while startPile, roadCode, roadId, directionId and occupyRoadlane are left as they
            // are.
            this.stationNameStationNaem = ""
            this.rimStation = ""
            this.areaStationDescription = ""
            this.specialConstructionStation = ""
            this.otherConstructionNameStation = ""
            this.TrafficConditions= ""

            // 服务区
            this.serviceAreaId = ""
            this.areaServiceName = ""
            this.areaServiceDescription = ""

            //互通立交
            this.overpassId = ""
            this.ramp = ""
            this.inDirCode = ""
            this.inRoadId = ""
            this.outDirCode = ""
            this.outRoadId = ""
            this.areaOverPassDescription= ""
            this.specialConstructionOverPass= ""
            this.otherConstructionNameOverPass= ""
            this.passSituation= ""

            //其他路
            this.areaRoadName= ""
            this.areaRoadDescription= ""
            this.stationNameAreaRoadId= ""
            this.stationNameAreaRoadName= ""
            this.rimAreaRoad= ""

            // 互通匝道 匝道桥
            this.overpassRampId = ""
        }

        // 收费站施工的事件
        if(this.ConstructionClass == "11002" || this.ConstructionClass == "11102"){
            // Toll-station classes 11002 and 11102 keep the station group, keep the other-name
            // only with specialConstructionStation "18004", and keep TrafficConditions only when
            // ways is "2"; here ways is compared with "2" rather than "point" or "segment", so its
            // meaning depends on the class.
            if(this.specialConstructionStation != "18004"){
                this.otherConstructionNameStation= ""
            }
            if(this.ways != "2"){
                this.TrafficConditions= ""
            }
            // 路段
            this.startPile = ""
            // Only the road group's piles, name and measure are reset here; ways is kept because
            // the TrafficConditions check above reads it, and RegulatoryMethods and the road and
            // direction ids also stay.
            this.endPile = ""
            this.SpecialConstruction = ""
            this.constructionMeasureRoad = ""

            // 服务区
            this.serviceAreaId = ""
            this.areaServiceName = ""
            this.areaServiceDescription = ""

            //互通立交
            this.overpassId = ""
            this.ramp = ""
            this.inDirCode = ""
            this.inRoadId = ""
            this.outDirCode = ""
            this.outRoadId = ""
            this.areaOverPassDescription= ""
            this.specialConstructionOverPass= ""
            this.otherConstructionNameOverPass= ""
            this.passSituation= ""

            //其他路
            this.areaRoadName= ""
            this.areaRoadDescription= ""
            this.stationNameAreaRoadId= ""
            this.stationNameAreaRoadName= ""
            this.rimAreaRoad= ""

            // 互通匝道 匝道桥
            this.overpassRampId = ""
        }

        // 服务区
        if(this.ConstructionClass == "11003" || this.ConstructionClass == "11103"){
            // Service-area classes 11003 and 11103 drop ways entirely, so a point, segment or "2"
            // choice made under an earlier class cannot linger. The service-area group and
            // occupyRoadlane are kept.
            this.ways = ""// 具体方式
            // 路段
            this.startPile = ""
            this.endPile = ""
            this.SpecialConstruction = ""
            this.constructionMeasureRoad = ""

            // 收费站
            this.stationNameStationId = ""
            this.stationNameStationNaem = ""
            this.rimStation = ""
            this.areaStationDescription = ""
            this.specialConstructionStation = ""
            this.otherConstructionNameStation = ""
            this.TrafficConditions= ""

            //互通立交
            this.overpassId = ""
            this.ramp = ""
            this.inDirCode = ""
            this.inRoadId = ""
            this.outDirCode = ""
            this.outRoadId = ""
            this.areaOverPassDescription= ""
            this.specialConstructionOverPass= ""
            this.otherConstructionNameOverPass= ""
            this.passSituation= ""

            //其他路
            this.areaRoadName= ""
            this.areaRoadDescription= ""
            this.stationNameAreaRoadId= ""
            this.stationNameAreaRoadName= ""
            this.rimAreaRoad= ""

            // 互通匝道 匝道桥
            this.overpassRampId = ""
        }

        // 互通立交 匝道 匝道桥
        if(this.ConstructionClass == "11004" || this.ConstructionClass == "11104"){
            // Interchange classes 11004 and 11104 also drop ways and, unlike every other branch,
            // directionId; they are the only branch that keeps overpassRampId, which each other
            // branch resets.
            this.ways = ""// 具体方式
            // otherConstructionNameOverPass follows the same "18004" rule as the road and station
            // groups; ways is cleared first, but this check does not read it, so the order does
            // not matter.
            if(this.specialConstructionOverPass != "18004"){
                this.otherConstructionNameOverPass= ""
            }
            this.directionId = ""

            // 路段
            this.startPile = ""
            this.endPile = ""
            this.SpecialConstruction = ""
            this.constructionMeasureRoad = ""

            // 收费站
            this.stationNameStationId = ""
            this.stationNameStationNaem = ""
            this.rimStation = ""
            this.areaStationDescription = ""
            this.specialConstructionStation = ""
            this.otherConstructionNameStation = ""
            this.TrafficConditions= ""

            // 服务区
            this.serviceAreaId = ""
            this.areaServiceName = ""
            this.areaServiceDescription = ""

            //其他路
            this.areaRoadName= ""
            this.areaRoadDescription= ""
            this.stationNameAreaRoadId= ""
            this.stationNameAreaRoadName= ""
            this.rimAreaRoad= ""
        }


        // 其他路
        if(this.ConstructionClass=="11005" ||this.ConstructionClass=="11105"){
            // Other-road classes 11005 and 11105 are the only branch that also clears
            // RegulatoryMethods; they keep the areaRoad group and its station fields. No branch
            // clears a field it tests afterwards, so calling the method twice with the same class
            // gives the same result as calling it once.
            this.RegulatoryMethods = ""//施工管制方式
            this.ways = ""// 具体方式
            // 路段
            this.startPile = ""
            this.endPile = ""
            this.SpecialConstruction = ""
            this.constructionMeasureRoad = ""

            // 收费站
            this.stationNameStationId = ""
            this.stationNameStationNaem = ""
            this.rimStation = ""
            this.areaStationDescription = ""
            this.specialConstructionStation = ""
            this.otherConstructionNameStation = ""
            this.TrafficConditions= ""

            // 服务区
            this.serviceAreaId = ""
            this.areaServiceName = ""
            this.areaServiceDescription = ""

            //互通立交
            this.overpassId = ""
            this.ramp = ""
            this.inDirCode = ""
            this.inRoadId = ""
            this.outDirCode = ""
            this.outRoadId = ""
            this.areaOverPassDescription= ""
            this.specialConstructionOverPass= ""
            this.otherConstructionNameOverPass= ""
            this.passSituation= ""

            // 互通匝道 匝道桥
            this.overpassRampId = ""
        }

    }
}
