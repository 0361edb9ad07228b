package com.example.recordevent.activity

/**
 * Maps a station dictionary entry to its dictName text.
 */
private object StationNameMapper : (DictEntity) -> String {
    override fun invoke(p1: DictEntity): String = p1.dictName
}
