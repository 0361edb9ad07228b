/*
 * Always returns index 0 as the preselected position, even when the list is empty.
 */
package com.example.recordevent.activity

object RecordBaseActivityInitRampSelect4 : (List<RampDetailEntity>) -> Int {
    override operator fun invoke(it: List<RampDetailEntity>): Int {
        return 0
    }
}
