/*
 * Sends an assembled ControlInfo to one of four RecordControlApi submit calls, chosen by facility
 * name; throws IllegalStateException when that API is not in NetworkClient.cachedAPIs.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.NetworkClient

suspend fun RecordControlActivity.onSubmit(info: ControlInfo): ServerModel<RecordResponseEntity> {
    val api = NetworkClient.cachedAPIs[RecordControlApi::class.java] as? RecordControlApi
        ?: throw IllegalStateException("api ${RecordControlApi::class.java.name} must be prepared before get !")
    // Any name other than "主线", "立交" or "收费站", including "服务区", goes to submitService.
    return when (info.controlFacilitiesName) {
        "主线" -> api.submitRoad(info)
        "立交" -> api.submitIntersection(info)
        "收费站" -> api.submitStation(info)
        else -> api.submitService(info)
    }
}
