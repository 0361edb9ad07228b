/*
 * Fetches the classificationReson dictionary from the server through the RecordBaseApi cached in
 * NetworkClient.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.NetworkClient

suspend fun loadCategoryReasonDict():ServerModel<ResponseDictEntity>{
    // Throws IllegalStateException if nothing is cached under RecordBaseApi or the cached object
    // is not a RecordBaseApi.
    val api = NetworkClient.cachedAPIs[RecordBaseApi::class.java] as? RecordBaseApi
        ?: throw IllegalStateException("api ${RecordBaseApi::class.java.name} must be prepared before get !")
    val entity = RequestDictEntity("classificationReson")
    return api.fetchDict(entity)
}
