/*
 * Fetches the speed-limit dictionary through RecordBaseApi.fetchDict with key "speedType"; throws
 * IllegalStateException when RecordBaseApi is not in NetworkClient.cachedAPIs.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.NetworkClient

internal suspend fun RecordControlActivity.speedOptionsModule(): ServerModel<ResponseDictEntity> {
    val api = NetworkClient.cachedAPIs[RecordBaseApi::class.java] as? RecordBaseApi
        ?: throw IllegalStateException("api ${RecordBaseApi::class.java.name} must be prepared before get !")
    return api.fetchDict(RequestDictEntity("speedType"))
}
