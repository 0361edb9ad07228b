/*
 * Picks the default record-source index from a dictionary list.
 */
package com.example.recordevent.activity

internal object RecordSourceDefaultIndex : (List<DictEntity>) -> Int {
    /**
     * indexOfFirst gives -1 when no dictName equals the fixed label, and coerceAtLeast lifts that
     * to 0, so a list with no match defaults to its first entry.
     */
    override fun invoke(p1: List<DictEntity>): Int = p1.indexOfFirst { "人工巡查" == it.dictName }.coerceAtLeast(0)
}
