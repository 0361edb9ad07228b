/*
 * Wraps a record as controlParams, with publish flag 0 and source app by default.
 */
package com.example.recordevent.activity

data class WrappedRecordInfo<T : RecordInfo>(
    val controlParams: T,
    val isPublish: Int = 0,
    val sourceType: String = "app"
)
