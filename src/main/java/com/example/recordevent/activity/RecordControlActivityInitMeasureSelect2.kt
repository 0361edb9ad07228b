/*
 * Parses a measure dictionary response by returning its data list unchanged.
 */
package com.example.recordevent.activity

internal val RecordControlActivity.initMeasureSelect2: (p: ResponseDictEntity) -> List<DictEntity>
    get() = {
        it.data
    }
