/*
 * Holds one dictionary entry; all seven fields default to an empty string or zero.
 */
package com.example.recordevent.activity

data class DictEntity(
    val dictId: String = "",
    val dictName: String = "",
    val parentId: String = "",
    val sort: Int = 0,
    val code: String = "",
    val state: Int = 0,
    val dictType: String = ""
)
