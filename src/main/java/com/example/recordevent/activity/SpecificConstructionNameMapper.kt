package com.example.recordevent.activity

/**
 * Maps a specific-construction dictionary entry to its dictName text.
 */
internal object SpecificConstructionNameMapper : (DictEntity) -> String {
    override fun invoke(p1: DictEntity): String = p1.dictName
}
