/*
 * Declares Retrofit suspend calls that post one ControlInfo body to one of four facility-specific
 * endpoints, each returning RecordResponseEntity inside ServerModel, plus a dictionary lookup
 * keyed by a facility code.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths lack a leading slash, so Retrofit resolves them against the base URL's path; each call
 * suspends and must run in a coroutine, and the dictionary code goes as a query parameter despite
 * POST.
 */
interface RecordControlApi {

    //路口
    @POST("interchangeControlApp")
    suspend fun submitIntersection(@Body body: ControlInfo): ServerModel<RecordResponseEntity>

    //道路
    @POST("roadControlApp")
    suspend fun submitRoad(@Body body: ControlInfo): ServerModel<RecordResponseEntity>

    //服务区
    @POST("serviceControlApp")
    suspend fun submitService(@Body body: ControlInfo): ServerModel<RecordResponseEntity>

    //收费站
    @POST("stationControlApp")
    suspend fun submitStation(@Body body: ControlInfo): ServerModel<RecordResponseEntity>
    //管控设施下的管理类型字典
    @POST("getControlMgmtTypeDict")
    suspend fun getControlMgmtTypeDict(@Query("controlFacilitiesCode") controlFacilitiesCode: String): ServerModel<ResponseDictEntity>
}
