/*
 * Declares the queries the base form uses; initNetwork registers it under RECORD_EVENT_BASE_URL,
 * and callers look it up through NetworkClient.cachedAPIs. Each call posts a JSON body and returns
 * a ServerModel. Dictionary queries feed the option lists, and the interchange and ramp queries
 * feed the intersection and ramp pickers.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import retrofit2.http.Body
import retrofit2.http.POST

interface RecordBaseApi {

    /**
     * 字典
     */
    @POST("messageType")
    suspend fun fetchDict(@Body body: RequestDictEntity): ServerModel<ResponseDictEntity>

    /**
     * 查询高速路立交信息
     */
    @POST("queryAllInterchange")
    suspend fun fetchIntersectionInfo(@Body body: RequestIntersectionEntity): ServerModel<List<IntersectionEntity>>

    /**
     * 查询所有高速公路匝道待定数据
     */
    @POST("queryAllInterchangeRamps")
    suspend fun fetchRampInfo(@Body body: RequestRampEntity):ServerModel<List<RampEntity>>
    /**
     * 查询高速路段信息--通过条件
     */
    @POST("queryRoadInfoMaster")
    suspend fun fetchRoadInfo(@Body body: RequestRoadInfoEntity): ServerModel<List<RoadInfoEntity>>

    /**
     * 查询车道数
     */
    @POST("queryLaneCount")
    suspend fun fetchLaneCount(@Body body: RequestLaneCountEntity): ServerModel<ResponseLaneCountEntity>

    /**
     * The request carries the road id held in info when the fetch runs.
     */
    @POST("queryStationInfo")
    suspend fun fetchStationInfo(@Body body: RequestStationEntity): ServerModel<List<StationEntity>>

    /**
     * Takes the same road-scoped request, for service areas.
     */
    @POST("queryServiceAreaInfo")
    suspend fun fetchServiceAreaInfo(@Body body: RequestServiceAreaEntity): ServerModel<List<ServiceAreaEntity>>
}
