/*
 * Labels each dictionary entry with its dictName text, used exactly as stored.
 */
package com.example.recordevent.activity

object RecordBasePlaceSelectLabel : (DictEntity) -> String {
    override fun invoke(it: DictEntity): String = it.dictName
}
