/*
 * Wraps a list of DictEntity items, which is empty rather than null when not supplied.
 */
package com.example.recordevent.activity

data class ResponseDictEntity(
    val data: List<DictEntity> = emptyList()
)
