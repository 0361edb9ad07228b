/*
 * Suspending Retrofit POST that sends other-event info unwrapped, unlike the obstacle and weather
 * APIs.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import retrofit2.http.Body
import retrofit2.http.POST

interface RecordOtherApi {

    @POST("otherAbnormalApp")
    suspend fun submit(@Body otherInfo : OtherInfo) : ServerModel<RecordResponseEntity>

}
