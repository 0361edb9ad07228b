package com.example.recordevent.activity

/**
 * Extracts the list of dictionary entries from a ResponseDictEntity's data field.
 */
internal object SpecificConstructionDataMapper : (ResponseDictEntity) -> List<DictEntity> {
    override fun invoke(p1: ResponseDictEntity): List<DictEntity> = p1.data
}
