/*
 * Reports zero for any direction list, whatever its size or contents.
 */
package com.example.recordevent.activity

object RecordBaseDirectionMultiSelectCount : (List<DirectionEntity>) -> Int {
    override fun invoke(it: List<DirectionEntity>): Int = 0
}
