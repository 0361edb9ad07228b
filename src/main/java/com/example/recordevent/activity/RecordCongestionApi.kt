/*
 * Retrofit API that posts a CongestionInfo wrapped in WrappedRecordInfo and returns the created
 * event.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import retrofit2.http.Body
import retrofit2.http.POST

interface RecordCongestionApi {
    @POST("trafficJamByExtApp")
    suspend fun submit(@Body body: WrappedRecordInfo<CongestionInfo>) : ServerModel<RecordResponseEntity>
}
