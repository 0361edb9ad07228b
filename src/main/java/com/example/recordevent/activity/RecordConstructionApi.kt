/*
 * Retrofit interface whose submit call posts a wrapped construction record as the request body to
 * the relative path buildConstructionByExtApp and suspends until the ServerModel reply is parsed.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel

import retrofit2.http.Body
import retrofit2.http.POST

interface RecordConstructionApi {
    @POST("buildConstructionByExtApp")
    suspend fun submit(@Body body: WrappedRecordInfo<ConstructionInfo>): ServerModel<RecordResponseEntity>
}
