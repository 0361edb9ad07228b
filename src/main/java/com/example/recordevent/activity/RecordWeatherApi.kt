/*
 * Suspending Retrofit POST that sends wrapped weather info and returns the shared record response.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import retrofit2.http.Body
import retrofit2.http.POST

interface RecordWeatherApi {

    @POST("abnormalWeatherByExtApp")
    suspend fun submit(@Body where : WrappedRecordInfo<WeatherInfo>) : ServerModel<RecordResponseEntity>

}
