/*
 * Retrofit API that posts an AccidentInfo body and returns the created event.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import retrofit2.http.Body
import retrofit2.http.POST

interface RecordAccidentApi {
    @POST("burstEventInPutApp")
    suspend fun submit(@Body body: AccidentInfo): ServerModel<RecordResponseEntity>
}
