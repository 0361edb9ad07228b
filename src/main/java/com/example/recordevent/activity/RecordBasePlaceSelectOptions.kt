/*
 * Suspends while fetching the "controlFacilities" dictionary through the network client's
 * RecordBaseApi, returning the server model as received without checking it.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.NetworkClient

object RecordBasePlaceSelectOptions : suspend () -> ServerModel<ResponseDictEntity> {
    override suspend fun invoke(): ServerModel<ResponseDictEntity> =
        NetworkClient.get(RecordBaseApi::class.java).fetchDict(RequestDictEntity("controlFacilities"))
}
