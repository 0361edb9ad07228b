/*
 * Suspends while asking the network client's RecordBaseApi for intersection info, sending a newly
 * built default request on each call and returning the server model as received.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.NetworkClient

object RecordBaseIntersectionSelectOptions
    : suspend () -> ServerModel<List<IntersectionEntity>> {
    override suspend fun invoke(): ServerModel<List<IntersectionEntity>> =
        NetworkClient.get(RecordBaseApi::class.java).fetchIntersectionInfo(RequestIntersectionEntity())
}
