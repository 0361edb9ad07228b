/*
 * Holds one congestion event record as mutable strings on top of the RecordInfo base class. copy
 * overwrites an existing instance field by field from another, so an object can be reused rather
 * than rebuilt. clearUnusedFields then blanks the fields that do not fit the record's
 * CongestionCode, ways and reason ids. It reads those selector fields before clearing anything, so
 * they must be set before it is called.
 */
package com.example.recordevent.activity

/**
 * Every constructor parameter defaults to "", which is the same value clearUnusedFields writes
 * back to mark a field as unused.
 */
class CongestionInfo (
    var eventSource:String="",
    var otherSourceRemarks:String="",
    var startTime:String="",
    var endTime:String="",
    var congestrionMileage:String="",
    var congestrionMileageMx:String="",
    var eventTitle:String="",
    var CongestionType:String="",
    var CongestionReasonId:String="",
    var CongestionReasonCode:String="",
    var DetailedReasonId:String="",
    var DetailedReasonCode:String="",

    var CongestionCode:String="",//类型


    var startPile: String = "",
    var roadCode:String="",
    var roadId:String="",
    var ways:String="",
    var isTunnel:String="",
    var overpassRampId:String="",

    var directionId: String = "",
    var posLongitude: String = "",
    var posLatitude: String = "",
    var startLongitude: String = "",
    var startLatitude: String = "",
    var endLongitude: String = "",
    var endLatitude: String = "",

    var endPile: String = "",
    var interchange: String = "",
    var ramp: String = "",
    var inDirCode: String = "",
    var inRoadId: String = "",
    var outDirCode: String = "",
    var outRoadId: String = "",

    var stationIdList: String = "",
    var directionIdList: String = "",
    var placeIdList: String = "",
    var eventDescribe: String = "",
    var serviceAreaId: String = "",





): RecordInfo() {



    /**
     * Copies each field declared in this class by hand, so a field added to the constructor also
     * needs its own assignment here or it keeps its old value after a copy.
     */
    fun copy(other: CongestionInfo) {
        // The base class copies its own state first, then the congestion fields are assigned.
        super.copy(other)
        this.eventSource=other.eventSource
        this.otherSourceRemarks=other.otherSourceRemarks
        this.startTime=other.startTime
        this.endTime=other.endTime
        this.congestrionMileage=other.congestrionMileage
        this.congestrionMileageMx=other.congestrionMileageMx
        this.eventTitle=other.eventTitle
        this.CongestionType=other.CongestionType
        this.CongestionReasonId=other.CongestionReasonId
        this.CongestionReasonCode=other.CongestionReasonCode
        this.DetailedReasonId=other.DetailedReasonId
        this.DetailedReasonCode=other.DetailedReasonCode

        this.CongestionCode=other.CongestionCode
        this.startPile=other.startPile
        this.roadCode=other.roadCode
        this.roadId=other.roadId
        this.ways=other.ways
        this.isTunnel=other.isTunnel
        this.overpassRampId=other.overpassRampId
        this.directionId=other.directionId
        this.posLongitude=other.posLongitude
        this.posLatitude=other.posLatitude
        this.startLongitude=other.startLongitude
        this.startLatitude=other.startLatitude
        this.endLongitude=other.endLongitude
        this.endLatitude=other.endLatitude

        this.endPile=other.endPile
        this.interchange=other.interchange
        this.ramp=other.ramp
        this.inDirCode=other.inDirCode
        this.inRoadId=other.inRoadId
        this.outDirCode=other.outDirCode
        this.outRoadId=other.outRoadId
        this.stationIdList=other.stationIdList
        this.directionIdList=other.directionIdList
        this.placeIdList=other.placeIdList
        this.eventDescribe=other.eventDescribe
        this.serviceAreaId=other.serviceAreaId

    }




    /**
     * Each CongestionCode block clears the fields that belong to the other location kinds. Codes
     * other than "road", "overpass", "station" and "servicearea" leave every location field as it
     * is. The checks are separate ifs, but they compare against distinct literals, so at most one
     * of them runs.
     */
    fun clearUnusedFields() {
        // otherSourceRemarks is kept only when the base class's _eventSource has the dictName
        // "其他".
        if (this._eventSource.dictName!="其他"){
            otherSourceRemarks=""
        }

        if (CongestionCode=="road"){
            // A point keeps startPile and the single position, and drops the end pile and the
            // start and end coordinates.
            if (ways == "point") {//路段
                endPile = ""
                startLongitude = ""
                startLatitude = ""
                endLongitude = ""
                endLatitude = ""
            }
            // A segment keeps the piles and the start and end coordinates, and drops the single
            // position. Any other ways value keeps both sets.
            if (ways == "segment") {//点
                posLongitude = ""
                posLatitude = ""
            }
            interchange=""
            ramp=""
            inDirCode=""
            inRoadId=""
            outDirCode=""
            outRoadId=""
            // This check uses DetailedReasonId before the last block can clear it. For example, a
            // road record with DetailedReasonId "31102" and CongestionReasonId "31200" keeps
            // stationIdList but loses its detailed reason.
            if (DetailedReasonId!="31102"){
                stationIdList=""
            }

            directionIdList=""
            placeIdList=""
            eventDescribe=""
            serviceAreaId=""
            overpassRampId=""
        }
        // An overpass keeps interchange, ramp, the in and out codes and ids, and overpassRampId,
        // but loses the road, pile, coordinate and station fields.
        if (CongestionCode=="overpass"){
            ways=""
            startPile=""
            endPile=""
            startLongitude=""
            startLatitude=""
            endLongitude=""
            endLatitude=""

            posLongitude=""
            posLatitude=""
            roadId=""
            roadCode=""
            stationIdList=""
            directionIdList=""
            placeIdList=""
            eventDescribe=""
            serviceAreaId=""
            directionId=""
        }
        // A station keeps roadId, roadCode, stationIdList, directionIdList and placeIdList.
        if (CongestionCode=="station"){
            ways=""
            startPile=""
            endPile=""
            startLongitude=""
            startLatitude=""
            endLongitude=""
            endLatitude=""
            posLongitude=""
            posLatitude=""
            interchange=""
            ramp=""
            inDirCode=""
            inRoadId=""
            outDirCode=""
            outRoadId=""

            eventDescribe=""
            serviceAreaId=""
            directionId=""
            overpassRampId=""
        }
        // A service area keeps roadId, roadCode, directionId, eventDescribe and serviceAreaId.
        if (CongestionCode=="servicearea"){
            ways=""
            startPile=""
            endPile=""
            startLongitude=""
            startLatitude=""
            endLongitude=""
            endLatitude=""
            posLongitude=""
            posLatitude=""
            interchange=""
            ramp=""
            inDirCode=""
            inRoadId=""
            outDirCode=""
            outRoadId=""
            stationIdList=""
            directionIdList=""
            placeIdList=""
            overpassRampId=""
        }

        // The detailed reason pair is kept only for reason ids "31100" or "31600", whatever the
        // CongestionCode.
        if (CongestionReasonId!="31100" && CongestionReasonId!="31600"){
            DetailedReasonId=""
            DetailedReasonCode=""
        }

    }
}
