/*
 * Loads selectable options from a server and passes their display strings to the dialog kept by
 * the base options module. updateStrings reuses the parsed options when caching is on; otherwise
 * it runs fetchOptions through callApi, parses the response into options and recomputes strings. A
 * failure or exception runs the caller's handler, or the default when none was given, and clears
 * the dialog's strings. The onSuccess callback runs only after strings are ready.
 */
package com.example.recordevent.base

import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.DEFAULT_ON_EXCEPTION
import com.example.recordevent.network.DEFAULT_ON_FAILURE

/**
 * 从服务器获取选项的Module
 *
 * @param fetchOptions 用于获取服务器数据的回调
 * @param parseOptions 用于解析数据，得到选项列表的回调
 */
class ServerOptionsModule<V : IBaseView, OPTION, RESPONSE>(
    private val fetchOptions: (suspend () -> ServerModel<RESPONSE>),
    private val parseOptions: (RESPONSE) -> List<OPTION>,

    private val onFetchFailure: ((Int, String) -> Unit)? = null,
    private val onFetchException: ((Exception) -> Unit)? = null,
    option2String: (OPTION) -> String,
    getInitialSelectedIndex: ((List<OPTION>) -> Int)? = null,
    private val useCache: Boolean = false
) : BaseOptionsModule<V, OPTION>(null, option2String, getInitialSelectedIndex) {

    override fun updateStrings(onSuccess: () -> Unit) {
        // Only a successful fetch assigns options, so with caching on, every call fetches until
        // one fetch succeeds.
        if (useCache && options != null) {
            calculateStrings()
            dialog?.updateStrings(strings, lastSelectedIndex)
            onSuccess()
            return
        }
        // onSuccess is not called on failure or exception, and the dialog gets null strings but
        // keeps lastSelectedIndex.
        callApi(
            action = fetchOptions,
            onSuccess = {
                options = parseOptions(it)
                calculateStrings()
                dialog?.updateStrings(strings, lastSelectedIndex)
                onSuccess()
            },
            onFailure = { errorCode: Int, errorMsg: String ->
                onFetchFailure?.invoke(errorCode, errorMsg) ?: DEFAULT_ON_FAILURE(errorCode, errorMsg)
                dialog?.updateStrings(null, lastSelectedIndex)
            },
            onException = { e: Exception ->
                onFetchException?.invoke(e) ?: DEFAULT_ON_EXCEPTION(e)
                dialog?.updateStrings(null, lastSelectedIndex)
            }
        )
    }
}
