/*
 * Chooses the default position as the first entry whose dictName equals the given literal.
 */
package com.example.recordevent.activity

import kotlin.ranges.coerceAtLeast

object RecordBaseActivityInitRecordSourceSelectRecordSourceOptionsModule4 : (List<DictEntity>) -> Int {
    override operator fun invoke(it: List<DictEntity>): Int {
        // indexOfFirst yields -1 when nothing matches, and coerceAtLeast(0) turns that -1 into 0.
        return it.indexOfFirst { it.dictName == "人工巡查" }.coerceAtLeast(0)
    }
}
