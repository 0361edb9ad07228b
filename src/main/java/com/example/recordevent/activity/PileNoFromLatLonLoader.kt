/*
 * Fetches the pile number for the stored longitude and latitude through the cached MasterDataApi,
 * and fails fast when that API was not registered beforehand.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.NetworkClient

internal class PileNoFromLatLonLoader(private val latestLongitude: String, private val latestLatitude: String) {
    suspend operator fun invoke(): ServerModel<ResponsePileFromLatLonEntity> {
        val request = RequestPileNoFromLatLonEntity(latestLongitude, latestLatitude)
        // Throws IllegalStateException unless NetworkClient already holds a MasterDataApi.
        val api = NetworkClient.cachedAPIs[MasterDataApi::class.java] as? MasterDataApi
            ?: throw IllegalStateException("api " + MasterDataApi::class.java.name + " must be prepared before get !")
        return api.fetchPileNoFromLatLon(request)
    }
}
