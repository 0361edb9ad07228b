/*
 * Maps an intersection dictionary entry to its dictName text.
 */
package com.example.recordevent.activity

private object IntersectionNameMapper : (DictEntity) -> String {
    override fun invoke(p1: DictEntity): String = p1.dictName
}
