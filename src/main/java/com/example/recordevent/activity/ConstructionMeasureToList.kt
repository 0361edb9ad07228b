/*
 * Unwraps a dictionary response into its data list of entries.
 */
package com.example.recordevent.activity

object ConstructionMeasureToList : (ResponseDictEntity) -> List<DictEntity> {

    override fun invoke(it: ResponseDictEntity): List<DictEntity> {
        return it.data
    }

}
