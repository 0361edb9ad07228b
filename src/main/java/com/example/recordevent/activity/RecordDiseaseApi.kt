/*
 * Declares one suspending Retrofit POST to equipmentDangerApp that sends a DiseaseInfo body and
 * returns a ServerModel wrapping a RecordResponseEntity.
 */
package com.example.recordevent.activity

import com.example.recordevent.model.ServerModel
import retrofit2.http.Body
import retrofit2.http.POST

interface RecordDiseaseApi {
    @POST("equipmentDangerApp")
    suspend fun submit(@Body body: DiseaseInfo): ServerModel<RecordResponseEntity>
}
