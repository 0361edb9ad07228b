/*
 * Holds the shared response codes and default handlers for callApi. The failure default toasts the
 * server message, or "错误，code = …" when that message is empty. The exception default ignores
 * cancellation and otherwise toasts either the exception text or a poor-network notice, depending
 * on connectivity.
 */
@file:JvmName("NetworkSupportKt")

package com.example.recordevent.network

import com.example.recordevent.common.util.NetworkUtils
import com.example.recordevent.common.util.ToastUtils
import java.util.concurrent.CancellationException

/**
 * Only this code counts as success; any other code goes to the token check and then onFailure.
 */
const val CODE_OK = 0

/**
 * data 字段为 null
 */
const val CODE_DATA_NULL = -2

const val CODE_NOT_AUTHORIZED = 401

const val PARAM_TOKEN = "token"

/*
* 网络请求失败时的默认处理方式
* */
val DEFAULT_ON_FAILURE: (Int, String) -> Unit = { code, msg ->
    val errorMsg = msg.ifEmpty { "错误，code = $code" }
    ToastUtils.toastShort(errorMsg)
}

/*
* 网络请求发送异常时的默认处理方式
* */
val DEFAULT_ON_EXCEPTION: (Exception) -> Unit = { e ->
    if (e !is CancellationException) {
        // 不考虑协程取消异常
        if (NetworkUtils.isNetworkAvailable()) {
            // 网络连通时显示异常
            ToastUtils.toastShort(e.toString())
        } else {
            // 网络不通时显示 "当前设备网络状况不佳"
            ToastUtils.toastShort("当前设备网络状况不佳")
        }
    }

}
