/*
 * Reduces a dictionary entry to a single string: its dictName field.
 */
package com.example.recordevent.activity

object RecordBaseActivityInitRecordSourceSelectRecordSourceOptionsModule3 : (DictEntity) -> String {
    override operator fun invoke(it: DictEntity): String {
        return it.dictName;
    }
}
