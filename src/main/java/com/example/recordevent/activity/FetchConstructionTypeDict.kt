/*
 * Requests the dictionary keyed "constructionType" through the cached RecordBaseApi, suspending
 * until the call returns.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.NetworkClient

suspend fun fetchConstructionTypeDict(): ServerModel<ResponseDictEntity> {
    // Throws IllegalStateException when cachedAPIs holds no RecordBaseApi for this key, so the API
    // must be registered before this runs.
    val api = NetworkClient.cachedAPIs[RecordBaseApi::class.java] as? RecordBaseApi
        ?: throw IllegalStateException("api " + RecordBaseApi::class.java.name + " must be prepared before get !")
    return api.fetchDict(RequestDictEntity("constructionType"))
}
