/*
 * Suspending Retrofit POST that sends wrapped obstacle info and returns the record response in a
 * server model.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import retrofit2.http.Body
import retrofit2.http.POST

interface RecordObstacleApi {

    @POST("roadClearingByExtApp")
    suspend fun submit(@Body where : WrappedRecordInfo<ObstacleInfo>) : ServerModel<RecordResponseEntity>

}
