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
 * 应急事件处置接口 (both the emergency and the 一路三方 timeAxis bases).
 * Relative paths in the annotations resolve against the Retrofit base URL; calls suspend, so they
 * must run from a coroutine.
 */
interface RecordEventSchedulingListApi {

    /**
     * 获取事时光轴
     * @param body RequestSchedulingEntity
     * @return 获取成功与失败
     * EventScheduling
     */
    @POST("getTimeAxisInformationbyPhone")
    suspend fun getTimeAxisInformation(@Body body: RequestSchedulingEntity): ServerModel<List<EventScheduling>>

    /**
     * 上传文件
     * @param body RequestUploadFileEntity
     * @return 上传成功与失败
     */
    @POST("uploadFile")
    suspend fun uploadFile(@Body body: RequestUploadFileEntity)
            : ServerModel<List<EventScheduling>>


    /**
     * 上传文件http
     * Multipart form: eventId and userId go as named text parts, and loadfile carries its own part
     * name and filename.
     * @param eventId 事件ID
     * @param userId 用户ID
     * @param loadfile 事件报送文件
     * @return 上传成功与失败
     */
    @Multipart
    @POST("uploadFilebyPhone")
    suspend fun saveFile(
        @Part("eventId") eventId: RequestBody,
        @Part("userId") userId: RequestBody,
        @Part loadfile: MultipartBody.Part
    ): ServerModel<Any>

    /**
     * 获取事项
     * @param body RequestSchedulingEntity
     * @return 获取成功与失败
     * EventEntity
     */
    @POST("getMasterSlaveEventByPhone")
    suspend fun getMasterSlaveEventByPhone(@Body body: RequestSchedulingEntity): ServerModel<List<EventEntity>>

    /**
     * The full URL comes from the caller, so any base URL is ignored when the argument is
     * absolute. The body comes back as the file's raw bytes.
     */
    @GET
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody
}
