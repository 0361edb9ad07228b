/*
 * Fetches the weather-reason dictionary through RecordBaseApi.fetchDict with key "weatherReson" as
 * written; throws IllegalStateException when RecordBaseApi is not in NetworkClient.cachedAPIs.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.NetworkClient

internal suspend fun RecordControlActivity.weatherReasonOptionsModule(): ServerModel<ResponseDictEntity> {
    val api = NetworkClient.cachedAPIs[RecordBaseApi::class.java] as? RecordBaseApi
        ?: throw IllegalStateException("api ${RecordBaseApi::class.java.name} must be prepared before get !")
    return api.fetchDict(RequestDictEntity("weatherReson"))
}
