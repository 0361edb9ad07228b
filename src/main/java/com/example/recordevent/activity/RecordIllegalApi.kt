/*
 * Declares the POST call that sends a wrapped IllegalInfo and returns the server's event response.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import retrofit2.http.Body
import retrofit2.http.POST

interface RecordIllegalApi{
    @POST("roadIllegallyByExtApp")
    suspend fun submit(@Body data: WrappedRecordInfo<IllegalInfo>): ServerModel<RecordResponseEntity>
}
