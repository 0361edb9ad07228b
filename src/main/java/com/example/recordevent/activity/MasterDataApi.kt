/*
 * Retrofit API with one suspend POST that sends a coordinate request body and gets a pile-number
 * reply wrapped in ServerModel.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import retrofit2.http.Body
import retrofit2.http.POST

interface MasterDataApi  {

    @POST("dimmdmconvertstation/lonandlat")
    suspend fun fetchPileNoFromLatLon(@Body request: RequestPileNoFromLatLonEntity): ServerModel<ResponsePileFromLatLonEntity>
}
