/*
 * Fetches the control_type dictionary from the server through the RecordBaseApi cached in
 * NetworkClient.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.NetworkClient

suspend fun loadControlTypeDict():ServerModel<ResponseDictEntity>{
    // Throws IllegalStateException if nothing is cached under RecordBaseApi or the cached object
    // is not a RecordBaseApi.
    val api = NetworkClient.cachedAPIs[RecordBaseApi::class.java] as? RecordBaseApi
        ?: throw IllegalStateException("api ${RecordBaseApi::class.java.name} must be prepared before get !")
    val entity = RequestDictEntity("control_type")
    return api.fetchDict(entity)
}
