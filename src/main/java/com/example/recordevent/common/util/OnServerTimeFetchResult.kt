/*
 * A callback pair that reports either a fetched server time or a failure.
 */
package com.example.recordevent.common.util

/**
 * 直接輸出伺服器時間
 */
interface OnServerTimeFetchResult {
    fun onServerTimeFetchSuccess(serverNow: Long)
    fun onServerTimeFetchFailure()
}
