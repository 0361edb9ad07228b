/*
 * Always returns index 0 as the preselected position, even when the list is empty.
 */
package com.example.recordevent.activity

object RecordBaseActivityInitPlaceSelectPlaceOptionsModule5 : (List<DictEntity>) -> Int {
    override operator fun invoke(it: List<DictEntity>): Int {
        return 0
    }
}
