/*
 * Suspends while it requests the eventSource dictionary through RecordBaseApi.fetchDict, then
 * returns the response wrapped in ServerModel. It must be called from a coroutine.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.NetworkClient

suspend fun RecordBaseActivityInitRecordSourceSelectRecordSourceOptionsModule1(): ServerModel<ResponseDictEntity> {
    val api = NetworkClient.get(RecordBaseApi::class.java);
    val request = RequestDictEntity(
        dictType = "eventSource",
    )
    return api.fetchDict(
        request,
    )
}
