/*
 * Reports zero for any intersection list, regardless of its length or contents.
 */
package com.example.recordevent.activity

object RecordBaseIntersectionSelectCount : (List<IntersectionEntity>) -> Int {
    override fun invoke(it: List<IntersectionEntity>): Int = 0
}
