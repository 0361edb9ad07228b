/*
 * Passes the intersection list straight through, returning the very same list instance.
 */
package com.example.recordevent.activity

object RecordBaseIntersectionSelectIdentity : (List<IntersectionEntity>) -> List<IntersectionEntity> {
    override fun invoke(it: List<IntersectionEntity>): List<IntersectionEntity> = it
}
