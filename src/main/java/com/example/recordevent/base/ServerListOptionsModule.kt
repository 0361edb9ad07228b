/*
 * Fills an option list from a server request. updateStrings fetches the response, converts it with
 * parseOptions, stores the result in the inherited options and only then calls onSuccess so the
 * base list can show it. When useCache is set and options already exist, no request is made.
 */
package com.example.recordevent.base

import androidx.recyclerview.widget.RecyclerView
import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.DEFAULT_ON_EXCEPTION
import com.example.recordevent.network.DEFAULT_ON_FAILURE

/**
 * @describe 需要网络请求并转化为options，并展示的列表
 * @param option2String 将选择的内容转化为String
 * @param getInitialSelectedIndex 根据options得到初始选择项的索引
 * @param useCache 已有options时是否直接使用，不再请求
 */
class ServerListOptionsModule<V : IBaseView, OPTION, RESPONSE>(
    rvFinder: () -> RecyclerView,
    spanCount: Int,
    multiSelect: Boolean = false,
    private val fetchOptions: suspend () -> ServerModel<RESPONSE>,
    private val parseOptions: (response: RESPONSE) -> List<OPTION>,
    private val onFetchFailure: ((Int, String) -> Unit)? = null,
    private val onFetchException: ((Exception) -> Unit)? = null,
    option2String: (OPTION) -> String,
    getInitialSelectedIndex: ((List<OPTION>) -> Int)? = null,
    private val useCache: Boolean = false
) : BaseListOptionsModule<V, OPTION>(
    rvFinder,
    spanCount,
    multiSelect,
    null,
    option2String,
    getInitialSelectedIndex
) {

    override fun updateStrings(onSuccess: () -> Unit) {
        // Only a non-null options value counts as cached, so an empty list parsed earlier also
        // skips the request.
        if (useCache && options != null) {
            onSuccess.invoke()
            return
        }

        // On failure or exception, options stay unchanged and onSuccess is not called; only the
        // supplied handler runs, or the default handler when none is given.
        callApi(
            action = fetchOptions,
            onSuccess = {
                options = parseOptions.invoke(it)
                onSuccess.invoke()
            },
            onFailure = { code, msg ->
                //添加给错误，加默认处理
                onFetchFailure?.let { onFetchFailure.invoke(code, msg) } ?: DEFAULT_ON_FAILURE.invoke(code, msg)

            },
            onException = { e ->
                //添加给错误，加默认处理
                onFetchException?.let { onFetchException.invoke(e) } ?: DEFAULT_ON_EXCEPTION.invoke(e)
            }
        )
    }

}
