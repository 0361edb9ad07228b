/*
 * Declares one suspending Retrofit POST to disPosalListbyPhone that sends a RequestEventListEntity
 * and returns a ServerModel wrapping a list of EventEntity. Its base URL is supplied by
 * initNetwork.
 */
package com.example.recordevent.activity

import com.example.recordevent.fragment.EventEntity
import com.example.recordevent.fragment.RequestEventListEntity
import com.example.recordevent.model.ServerModel
import retrofit2.http.Body
import retrofit2.http.POST

interface RecordEventListApi {
    @POST("disPosalListbyPhone")
    suspend fun fetchEventList(@Body body: RequestEventListEntity): ServerModel<List<EventEntity>>
}
