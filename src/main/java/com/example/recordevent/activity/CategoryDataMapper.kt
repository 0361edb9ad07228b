/*
 * Unwraps a dictionary response by returning its data list as is.
 */
package com.example.recordevent.activity

object CategoryDataMapper:(ResponseDictEntity)-> List<DictEntity>{
    override fun invoke(it: ResponseDictEntity): List<DictEntity> {
        return it.data
    }
}
