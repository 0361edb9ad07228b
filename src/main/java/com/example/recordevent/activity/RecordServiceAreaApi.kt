/*
 * Suspending Retrofit POST that sends service-area info unwrapped and returns the shared record
 * response type.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import retrofit2.http.Body
import retrofit2.http.POST

interface RecordServiceAreaApi {

    @POST("serviceAreaApp")
    suspend fun submit(@Body where : ServiceAreaInfo) : ServerModel<RecordResponseEntity>

}
