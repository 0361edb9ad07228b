package com.example.recordevent.activity

/**
 * Maps a record-source dictionary entry to its dictName text.
 */
internal object RecordSourceNameMapper : (DictEntity) -> String{
    override fun invoke(p1: DictEntity): String = p1.dictName
}
