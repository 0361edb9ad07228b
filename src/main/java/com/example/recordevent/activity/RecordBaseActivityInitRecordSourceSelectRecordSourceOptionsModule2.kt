/*
 * Unwraps a dictionary response by returning its data field, the list of DictEntity entries.
 */
package com.example.recordevent.activity

object RecordBaseActivityInitRecordSourceSelectRecordSourceOptionsModule2 : (ResponseDictEntity) -> List<DictEntity> {
    override operator fun invoke(it: ResponseDictEntity): List<DictEntity> {
        return it.data;
    }
}
