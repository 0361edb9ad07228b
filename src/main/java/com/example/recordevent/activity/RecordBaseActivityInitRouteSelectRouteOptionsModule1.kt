/*
 * Suspends while it fetches road info through RecordBaseApi.fetchRoadInfo, using a
 * RequestRoadInfoEntity built with its defaults. It returns the list of roads wrapped in
 * ServerModel.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.NetworkClient

suspend fun RecordBaseActivityInitRouteSelectRouteOptionsModule1(): ServerModel<List<RoadInfoEntity>> {
    val api = NetworkClient.get(RecordBaseApi::class.java);
    val request = RequestRoadInfoEntity()
    return api.fetchRoadInfo(
        request
    )
}
