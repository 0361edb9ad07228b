package com.example.recordevent.activity

import com.example.recordevent.model.EventEntity
import com.example.recordevent.model.EventScheduling
import com.example.recordevent.model.RequestSchedulingEntity
import com.example.recordevent.model.RequestUploadFileEntity
import com.example.recordevent.model.ServerModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * Relative paths in the annotations resolve against the Retrofit base URL; calls suspend, so they
 * must run from a coroutine.
 */
interface RecordEventSchedulingListApi {

    //获取时间轴事件
    @POST("getTimeAxisInformationbyPhone")
    suspend fun getTimeAxisInformation(@Body body: RequestSchedulingEntity): ServerModel<List<EventScheduling>>
    @POST("uploadFile")
    suspend fun uploadFile(@Body body: RequestUploadFileEntity)
            : ServerModel<List<EventScheduling>>


    /**
     * Multipart form: eventId and userId go as named text parts, and loadfile carries its own part
     * name and filename.
     */
    @Multipart
    @POST("uploadFilebyPhone")
    suspend fun saveFile(
        @Part("eventId") eventId: RequestBody,
        @Part("userId") userId: RequestBody,
        @Part loadfile: MultipartBody.Part
    ): ServerModel<Any>

    @POST("getMasterSlaveEventByPhone")
    suspend fun getMasterSlaveEventByPhone(@Body body: RequestSchedulingEntity): ServerModel<List<EventEntity>>

    /**
     * The full URL comes from the caller, so any base URL is ignored when the argument is
     * absolute.
     */
    @GET
    suspend fun downloadFile(@Url fileUrl: String): ServerModel<ResponseBody>
}
