/*
 * Request body that names a dictionary type in a single required string.
 */
package com.example.recordevent.activity

data class RequestDictEntity(
    // 字典类型
    val dictType : String
)
