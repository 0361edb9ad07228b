/*
 * Unwraps a dictionary response into its data list, returned without filtering or copying.
 */
package com.example.recordevent.activity

object RecordBasePlaceSelectItems : (ResponseDictEntity) -> List<DictEntity> {
    override fun invoke(it: ResponseDictEntity): List<DictEntity> = it.data
}
