/*
 * Loads the trafficJamPlace dictionary through the cached RecordBaseApi, which must be registered
 * in NetworkClient before this runs.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.NetworkClient

object StationPlaceOptionsLoader : suspend () -> ServerModel<ResponseDictEntity> by {
    val api = NetworkClient.cachedAPIs[RecordBaseApi::class.java] as? RecordBaseApi
        ?: throw IllegalStateException("api " + RecordBaseApi::class.java.name + " must be prepared before get !")
    /**
     * This is the dictionary type key sent to fetchDict.
     */
    val request = RequestDictEntity("trafficJamPlace")
    api.fetchDict(request)
}
