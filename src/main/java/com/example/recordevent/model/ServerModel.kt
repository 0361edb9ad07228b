package com.example.recordevent.model

/**
 * 用来定义服务器返回的数据
 */
data class ServerModel<Data>(
    var code: Int = 0,
    var msg: String = "",
    var data: Data? = null
)
