/*
 * Labels each intersection with its interchange_name field, used exactly as stored.
 */
package com.example.recordevent.activity

object RecordBaseIntersectionSelectLabel : (IntersectionEntity) -> String {
    override fun invoke(it: IntersectionEntity): String = it.interchange_name
}
