package com.example.recordevent.network

import com.example.recordevent.model.ServerModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Requests run on the main dispatcher, so every callback and hideLoading run on the main thread;
 * the supervisor job keeps one failed request from cancelling the others.
 */
abstract class NetworkSupport : CoroutineScope {
    protected val networkJob: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext = Dispatchers.Main + networkJob

    /**
     * 校验网络请求结果，请求成功后回调
     * （协程内 finally 执行 hideLoading 方法）
     * @param action 要执行的网络请求
     * @param onSuccess 请求的 data 部分非空时回调
     * @param onSuccessNoData 请求的 data 部分为空时回调
     *
     * @param onFailure 请求结果非成功：1. Token 过期 -> 交由 onTokenExpired 处理，不回调
     *                             2. code 为 0，但 data 为空且未传入 onSuccessNoData：code 为 [CODE_DATA_NULL]
     *                             3. code 返回非 0：默认 toast 错误描述 msg，若 msg 为空，则描述为 "错误，code = $code"
     * @param onException 请求结果异常：默认判断网络状况。若无网络，toast "当前设备网络状况不佳"；
     *                               若网络正常，toast 异常信息 Exception.toString()
     */
    fun <T> callApi(
        action: suspend () -> ServerModel<T>,
        onSuccess: ((data: T) -> Unit)? = {},
        onSuccessNoData: (() -> Unit)? = null,
        onFailure: (code: Int, msg: String) -> Unit = DEFAULT_ON_FAILURE,
        onException: (e: Exception) -> Unit = DEFAULT_ON_EXCEPTION
    ) {
        // Returns at once; results arrive later through the callbacks, and cancelling networkJob
        // stops any request still in flight.
        launch {
            try {
                val result = action.invoke()
                if (result.code == CODE_OK) {
                    // data 非空, 回调 onSuccess
                    result.data?.let {
                        onSuccess?.invoke(it)
                        Unit
                        // data 为空, 回调 onSuccessNoData
                    } ?: onSuccessNoData?.invoke()
                    // data 为空，回调 onFailure
                    ?: onFailure(CODE_DATA_NULL, "data 为 null")
                } else {
                    // Only checked when code is not CODE_OK, so a successful response is never
                    // treated as an expired token.
                    if (isTokenExpired(result)) {
                        // token 过期，交由 onTokenExpired 处理，不调用回调
                        onTokenExpired()
                    } else {
                        // 非成功也非 token 过期，回调 onFailure
                        onFailure.invoke(result.code, result.msg)
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown by the success or failure callbacks land here too, not only
                // those from the request itself.
                onException.invoke(e)
            } finally {
                // Runs on success, failure, exception and cancellation alike, so the loading state
                // is always cleared.
                hideLoading()
            }
        }

    }


    protected abstract fun hideLoading()

    /**
     * 跳转 Token 过期界面/逻辑
     */
    protected abstract fun onTokenExpired()

    /**
     * Token 是否过期，返回 true 时，中断程序，不回调 onSuccess 和 onFailure 回调
     */
    protected abstract fun isTokenExpired(response: ServerModel<*>): Boolean
}
